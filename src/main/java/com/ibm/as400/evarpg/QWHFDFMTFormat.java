/*
 * Describes the fixed record layout named QWHFDFMT as a RecordFormat, so that a record in this
 * layout can be read as named fields. The constructor prepares text converters of eight lengths in
 * the caller's CCSID and packed-decimal converters for several digit and scale pairs. It then
 * appends forty-one field descriptions in sequence, mixing character and packed fields. Each
 * description pairs a field name with the converter that matches that field's size and type.
 */
package com.ibm.as400.evarpg;

class QWHFDFMTFormat extends RecordFormat
{
  QWHFDFMTFormat (int ccsid)
  {
    super ("QWHFDFMT");
    // As in the other converters, one instance serves every character field of its length, and the
    // ccsid argument applies to all of them.
    AS400Text A1c    = new AS400Text (1, ccsid);
    AS400Text A3c    = new AS400Text (3, ccsid);
    AS400Text A4c    = new AS400Text (4, ccsid);
    AS400Text A6c    = new AS400Text (6, ccsid);
    AS400Text A8c    = new AS400Text (8, ccsid);
    AS400Text A10c   = new AS400Text (10, ccsid);
    AS400Text A13c   = new AS400Text (13, ccsid);
    AS400Text A50c   = new AS400Text (50, ccsid);
    AS400PackedDecimal A1p0 = new AS400PackedDecimal (1, 0);
    AS400PackedDecimal A3p0 = new AS400PackedDecimal (3, 0);
    // Three digits, one of them after the decimal point, so the largest value is 99.9. Packed with
    // its sign nibble, it still fits in two bytes.
    AS400PackedDecimal A3p1 = new AS400PackedDecimal (3, 1);
    // Four digits with one decimal place reach 999.9. Four digit nibbles plus the sign nibble make
    // five, which round up to three bytes.
    AS400PackedDecimal A4p1 = new AS400PackedDecimal (4, 1);
    AS400PackedDecimal A4p0 = new AS400PackedDecimal (4, 0);
    // Five whole digits reach 99999. With the sign nibble that makes six nibbles, or three bytes
    // packed.
    AS400PackedDecimal A5p0 = new AS400PackedDecimal (5, 0);
    // The descriptions are appended in record order, so inserting, removing or resizing one of
    // them changes where every later field falls.
    addFieldDescription (new CharacterFieldDescription (A1c, "RFRCEN"));
    addFieldDescription (new CharacterFieldDescription (A6c, "RFRDAT"));
    addFieldDescription (new CharacterFieldDescription (A6c, "RFRTIM"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFILE"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFLIB"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFFTYP"));
    addFieldDescription (new CharacterFieldDescription (A4c, "RFFILA"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFMXDD"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFMXDC"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFMXDB"));
    addFieldDescription (new CharacterFieldDescription (A6c, "RFFATR"));
    addFieldDescription (new CharacterFieldDescription (A8c, "RFSYSN"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "RFASP"));
    addFieldDescription (new CharacterFieldDescription (A4c, "RFRES"));
    addFieldDescription (new PackedDecimalFieldDescription (A4p0, "RFTOTF"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFNAME"));
    addFieldDescription (new PackedDecimalFieldDescription (A5p0, "RFFLDN"));
    addFieldDescription (new PackedDecimalFieldDescription (A5p0, "RFLEN"));
    addFieldDescription (new CharacterFieldDescription (A13c, "RFID"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFTYPE"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFASFN"));
    // At fifty characters this is the widest field, converted with the same CCSID as all the other
    // text fields.
    addFieldDescription (new CharacterFieldDescription (A50c, "RFFTXT"));
    addFieldDescription (new PackedDecimalFieldDescription (A4p0, "RFHIGH"));
    addFieldDescription (new PackedDecimalFieldDescription (A5p0, "RFWIDE"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFONT"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "RFPGRT"));
    // This field and the next two share the A3p1 converter, so each carries exactly one decimal
    // place.
    addFieldDescription (new PackedDecimalFieldDescription (A3p1, "RFLPI"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p1, "RFCHWD"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p1, "RFCHHI"));
    // This is the only field in four-digit, one-decimal packed form.
    addFieldDescription (new PackedDecimalFieldDescription (A4p1, "RFPNTS"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFWIN"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFCSN"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFCSL"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFCPN"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFFCPL"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFCDFN"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFCDFL"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFDCDF"));
    addFieldDescription (new CharacterFieldDescription (A10c, "RFDCDL"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFMNB"));
    addFieldDescription (new CharacterFieldDescription (A1c, "RFPLD"));
  }
  private static String getCopyright()
  {
    return "(C)Copyright IBM Corp. 1997, 1998";
  }
}
