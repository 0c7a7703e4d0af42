/*
 * Describes the fixed record layout named QWHFDACP as a RecordFormat, so that a record in this
 * layout can be read as named fields. The constructor builds one text converter for each length it
 * needs, all in the caller's CCSID, and one packed-decimal converter. It then adds thirty-one
 * field descriptions one after another, mostly character fields with four packed ones among them.
 */
package com.ibm.as400.evarpg;

class QWHFDACPFormat extends RecordFormat
{
  QWHFDACPFormat (int ccsid)
  {
    super ("QWHFDACP");
    // Each converter is shared by every field of its length, so the ccsid argument governs how all
    // character fields here are converted. Giving one field a different length needs a converter
    // of that length, not an edit to a shared one.
    AS400Text A1c    = new AS400Text (1, ccsid);
    AS400Text A3c    = new AS400Text (3, ccsid);
    AS400Text A4c    = new AS400Text (4, ccsid);
    AS400Text A6c    = new AS400Text (6, ccsid);
    AS400Text A8c    = new AS400Text (8, ccsid);
    AS400Text A10c   = new AS400Text (10, ccsid);
    // Three digits with no decimal places hold values from -999 to 999. Packed, the three digits
    // plus a sign nibble make four nibbles, which is two bytes.
    AS400PackedDecimal A3p0 = new AS400PackedDecimal (3, 0);
    // The descriptions are added in record order, so inserting, removing or resizing one of them
    // moves the position of every field after it.
    addFieldDescription (new CharacterFieldDescription (A1c, "APRCEN"));
    addFieldDescription (new CharacterFieldDescription (A6c, "APRDAT"));
    addFieldDescription (new CharacterFieldDescription (A6c, "APRTIM"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APFILE"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APLIB"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APFTYP"));
    addFieldDescription (new CharacterFieldDescription (A4c, "APFILA"));
    addFieldDescription (new CharacterFieldDescription (A3c, "APMXD"));
    addFieldDescription (new CharacterFieldDescription (A6c, "APFATR"));
    addFieldDescription (new CharacterFieldDescription (A8c, "APSYSN"));
    // This is the first of the four packed fields. All four reuse the single A3p0 converter, so
    // each holds a whole number of at most three digits.
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "APASP"));
    addFieldDescription (new CharacterFieldDescription (A4c, "APRES"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APMANT"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APUNIQ"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APKEYO"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APSELO"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APACCP"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "APNSCO"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APBDF"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APBOL"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APBOLF"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "APNKYF"));
    addFieldDescription (new CharacterFieldDescription (A10c, "APKEYF"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APKSEQ"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APKSIN"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APKZD"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APKASQ"));
    addFieldDescription (new PackedDecimalFieldDescription (A3p0, "APKEYN"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APJOIN"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APACPJ"));
    addFieldDescription (new CharacterFieldDescription (A1c, "APRIKY"));
  }
  private static String getCopyright()
  {
    return "(C)Copyright IBM Corp. 1997, 1998";
  }
}
