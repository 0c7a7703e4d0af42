package com.ibm.as400ad.util;

import java.util.Vector;

/**
 * Display, edit and validity-check attributes of a field. All members are public and mutable; each
 * constructor fills only what it takes, and the rest keep the defaults declared below.
 */
public class FieldAttributes
{
/**
* Heading Alignment Values
*/
	public static final short heading_alignment_left   = 0;
	public static final short heading_alignment_right  = 1;
	public static final short heading_alignment_center = 2;

/**
* Data Alignment Values
*/

	public static final short data_alignment_left   = 0;
	public static final short data_alignment_right  = 1;
	public static final short data_alignment_center = 2;

/**
* Data Field Type Values
*/

	public static final short data_type_numeric    = 0;
	/**
	 * AS400TextField compares s_DataType against these numbers directly: 0 numeric, 2 DBCS only, 3
	 * DBCS either, 4 mixed. Renumbering them changes its validation.
	 */
	public static final short data_type_character  = 1;
	public static final short data_type_dbcsonly   = 2;
	public static final short data_type_dbcseither = 3;
	public static final short data_type_dbcsmixed  = 4;

/**
* Edit Type Values
*/

	public static final short edit_type_none    = 0;
	public static final short edit_type_editcode = 1;
	public static final short edit_type_editword = 2;

/**
* Validity Check Type Values
*/

	public static final short validity_type_none        = 0;
	public static final short validity_type_comparison  = 1;
	public static final short validity_type_range       = 2;
	public static final short validity_type_values      = 3;

/**
* Parameter Position Type Values for Edit Codes
*/

	public static final short editcode_parameter_type_none     = 0;
	public static final short editcode_parameter_type_asterisk = 1;
	public static final short editcode_parameter_type_currency = 2;

/**
* Comparison Type Values
*/

	public static final short comparison_type_none = -1;
	/**
	 * comparison_type_none is -1, outside the range of real comparisons, which start at 0 with eq.
	 */
	public static final short comparison_type_eq   = 0;
	public static final short comparison_type_ne   = 1;
	public static final short comparison_type_lt   = 2;
	public static final short comparison_type_nl   = 3;
	public static final short comparison_type_gt   = 4;
	public static final short comparison_type_ng   = 5;
	public static final short comparison_type_le   = 6;
	public static final short comparison_type_ge   = 7;

/**
* Member Variables
*/

  /** Values to compare against 	 */
	public String str_ComparisonValue = null;
 /** The Edit Word String	 */
	public String str_EditWord = null;
 /** Valid Range Minimum Value	 */
	public String str_RangeMinimum = null;
 /** Valid Range Maximum Value	 */
	public String str_RangeMaximum = null;
  /** Field is read only?	 */
	public boolean b_ReadOnly = true;
  /** User can edit field?	 */
	public boolean _bAllowEdit = true;
  /** Convert to upper case? 	 */
	public boolean b_UpperCase = false;
  /** Select entire field? 	 */
	public boolean b_AutoSelect = false;
  /** The Currency Symbol value	 */
	public char c_CurrencySymbol = '$';
  /** The Decimal Symbol value	 */
	public char c_DecimalSymbol = '.';
  /** The Edit Code value	 */
	public char c_EditCode = ' ';
  /** The Thousand Separator value	 */
	public char c_ThousandSeparator = ',';
	/**  The comparison type 	 */
	public short s_ComparisonType = comparison_type_none;
  /** The length	 */
	public short s_DataLength = 10;
  /** The type	 */
	public short s_DataType = data_type_character;
  /** The number of decimal places	 */
	public short s_DecimalPlaces = 0;
  /** The edit code parameter type	 */
	public short s_EditCodeParmType = editcode_parameter_type_none;
  /** The edit type	 */
	public short s_EditType = edit_type_none;
  /** The validity check type	 */
	public short s_ValidityCheckType = validity_type_none;
  /** The Currency Symbol	 */
	public String str_OutputCurrencySymbol = new String("");
  /** List of values	 */
	public Vector vector_Values = null;

/**
*  FieldAttributes - constructor
*  @param String aString
*  @param char aChar
*  @param char secondChar
*  @param char thirdChar
*  @param char fourthChar
*  @param int aInt
*  @param int secondInt
*  @param int thirdInt
*  @param int fourthInt
*  @param int fifthInt
*  @param String stringToo
*/
public FieldAttributes(String aString, char aChar, char secondChar, char thirdChar, char fourthChar, int aInt, int secondInt, int thirdInt, int fourthInt, int fifthInt, String stringToo)
{
	// Leaves the comparison, range and validity members at their defaults. Int arguments are
	// narrowed to short, so a value above 32767 wraps: 70000 becomes 4464. String arguments are
	// stored as passed, null included.
	str_EditWord           = aString;
	c_CurrencySymbol 	      = aChar;
	c_DecimalSymbol        = secondChar;
	c_EditCode             = thirdChar;
	c_ThousandSeparator    = fourthChar;
	s_DataLength           = (short)aInt;
	s_DataType             = (short)secondInt;
	s_DecimalPlaces        = (short)thirdInt;
	s_EditCodeParmType     = (short)fourthInt;
	s_EditType             = (short)fifthInt;
	str_OutputCurrencySymbol = stringToo;
}

/**
*  FieldAttributes - constructor
*  @param String aString
*  @param String str_Value
*  @param char aChar
*  @param char secondChar
*  @param char thirdChar
*  @param String fourthStr_Value
*  @param String fifthStr_Value
*  @param char sixthChar
*  @param int aInt
*  @param int secondInt
*  @param int thirdInt
*  @param int fourthInt
*  @param int fifthInt
*  @param int sixthInt
*  @param int seventhInt
*  @param boolean aBoolean
*  @param boolean secondBoolean
*  @param String stringToo
*/
public FieldAttributes(String aString, String str_Value, char aChar, char secondChar, char thirdChar, String fourthStr_Value, String fifthStr_Value, char sixthChar, int aInt, int secondInt, int thirdInt, int fourthInt, int fifthInt, int sixthInt, int seventhInt, boolean aBoolean, boolean secondBoolean, String stringToo)
{
	// Every string argument except stringToo must be non-null, or this throws
	// NullPointerException. Empty comparison and range strings leave those members null, so null
	// means no value was given.
	str_EditWord           = aString.toString();
	if (str_Value.length() > 0)
		str_ComparisonValue    = str_Value.toString();
	if (fourthStr_Value.length() > 0)
		str_RangeMinimum       = fourthStr_Value.toString();
	if (fifthStr_Value.length() > 0)
		str_RangeMaximum       = fifthStr_Value.toString();
	// The argument order differs from the other constructor: the thousand separator comes after
	// the range strings, and the comparison type is the first int. Neither constructor sets
	// _bAllowEdit, b_AutoSelect or vector_Values.
	c_CurrencySymbol 	      = aChar;
	c_DecimalSymbol        = secondChar;
	c_EditCode             = thirdChar;
	c_ThousandSeparator    = sixthChar;
	s_ComparisonType       = (short)aInt;
	s_DataLength           = (short)secondInt;
	s_DataType             = (short)thirdInt;
	s_DecimalPlaces        = (short)fourthInt;
	s_EditCodeParmType     = (short)fifthInt;
	s_EditType             = (short)sixthInt;
	s_ValidityCheckType    = (short)seventhInt;
	b_ReadOnly             = aBoolean;
	b_UpperCase            = secondBoolean;
	str_OutputCurrencySymbol = stringToo;
}

///////////////////////////////////////
//// trace
///////////////////////////////////////
public void trace()
{
	Trace.booleanValue("b_ReadOnly         ", b_ReadOnly);
	Trace.booleanValue("b_UpperCase        ", b_UpperCase);
	Trace.value("s_DataLength       ", s_DataLength);
	Trace.value("s_DecimalPlaces    ", s_DecimalPlaces);
	Trace.charValue("c_EditCode         ", c_EditCode);
	Trace.charValue("c_CurrencySymbol   ", c_CurrencySymbol);
	Trace.charValue("c_DecimalSymbol    ", c_DecimalSymbol);
	Trace.charValue("c_ThousandSeparator", c_ThousandSeparator);
	Trace.stringValue("str_ComparisonValue", str_ComparisonValue);
	Trace.stringValue("str_RangeMinimum   ", str_RangeMinimum);
	Trace.stringValue("str_RangeMaximum   ", str_RangeMaximum);
	Trace.stringValue("str_OutputCurrencySymbol ", str_OutputCurrencySymbol);

	// Each switch prints the name of the matching constant, or an "invalid" line for a value that
	// has no case.
	switch ( s_ComparisonType ) {
		case comparison_type_none:
			Trace.string("comparison_type_none");
			break;
		case comparison_type_eq:
			Trace.string("comparison_type_eq");
			break;
		case comparison_type_ne:
			Trace.string("comparison_type_ne");
			break;
		case comparison_type_lt:
			Trace.string("comparison_type_lt");
			break;
		case comparison_type_nl:
			Trace.string("comparison_type_nl");
			break;
		case comparison_type_gt:
			Trace.string("comparison_type_gt");
			break;
		case comparison_type_ng:
			Trace.string("comparison_type_ng");
			break;
		case comparison_type_le:
			Trace.string("comparison_type_le");
			break;
		case comparison_type_ge:
			Trace.string("comparison_type_ge");
			break;
		default:
			Trace.string("invalid comparison type");
			break;
	}

	switch ( s_DataType ) {
		case data_type_numeric:
			Trace.string("data_type_numeric");
			break;
		case data_type_character:
			Trace.string("data_type_character");
			break;
		case data_type_dbcsonly:
			Trace.string("data_type_dbcsonly");
			break;
		case data_type_dbcseither:
			Trace.string("data_type_dbcseither");
			break;
		case data_type_dbcsmixed:
			Trace.string("data_type_dbcsmixed");
			break;
		default:
			Trace.string("invalid data type");
			break;
	}

	switch ( s_EditCodeParmType ) {
		case editcode_parameter_type_none:
			Trace.string("editcode_parameter_type_none");
			break;
		case editcode_parameter_type_asterisk:
			Trace.string("editcode_parameter_type_asterisk");
			break;
		case editcode_parameter_type_currency:
			Trace.string("editcode_parameter_type_currency");
			break;
		default:
			Trace.string("invalid editcode parameter type");
			break;
	}

	switch ( s_EditType ) {
		case edit_type_none:
			Trace.string("edit_type_none");
			break;
		case edit_type_editcode:
			Trace.string("edit_type_editcode");
			break;
		case edit_type_editword:
			Trace.string("edit_type_editword");
			break;
		default:
			Trace.string("invalid edit type");
			break;
	}

	switch ( s_ValidityCheckType ) {
		case validity_type_none:
			Trace.string("validity_type_none");
			break;
		case validity_type_comparison:
			Trace.string("validity_type_comparison");
			break;
		case validity_type_range:
			Trace.string("validity_type_range");
			break;
		default:
			Trace.string("invalid validity type");
			break;
	}
}
}
