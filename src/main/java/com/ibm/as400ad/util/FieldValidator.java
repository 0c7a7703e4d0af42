package com.ibm.as400ad.util;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.StringTokenizer;

/**
 * FieldValidator.<br>
 * Checks the value of an AS/400 field against its validity check: a comparison
 * with one value, a range (minimum and maximum) or a list of values (the
 * comparison value, blank separated). Numeric fields are compared as numbers,
 * the others as text without trailing blanks.
 */
public class FieldValidator
{
	private short s_DataLength = 0;				//!< Field length.
	private short s_DecimalPlaces = 0;			//!< Decimal places.
	private short s_DataType = 0;				//!< Data type (0 numeric).
	private short s_ComparisonType = FieldAttributes.comparison_type_none;
	private short s_ValidityCheckType = FieldAttributes.validity_type_none;
	private String str_ComparisonValue = null;	//!< Comparison value or list of values.
	private String str_RangeMinimum = null;		//!< Lowest valid value.
	private String str_RangeMaximum = null;		//!< Highest valid value.
	private char c_DecimalSymbol = '.';			//!< Decimal symbol of the check values.

/**
 * Creates the validator of a field.
 */
public FieldValidator(short len, short dec, short type, short compType, short validityType,
	String compValue, String min, String max, char decimalSymbol)
{
	s_DataLength = len;
	s_DecimalPlaces = dec;
	s_DataType = type;
	s_ComparisonType = compType;
	s_ValidityCheckType = validityType;
	str_ComparisonValue = compValue;
	str_RangeMinimum = min;
	str_RangeMaximum = max;
	c_DecimalSymbol = decimalSymbol;
}

/**
 * Compares the value with a check value: below zero when the value is lower.
 * Returns null when the check value is missing or not a number.
 */
private Integer compare(String str_Value, String str_Check)
{
	if (str_Check == null)
		return null;

	if (s_DataType == FieldAttributes.data_type_numeric)
	{
		BigDecimal bd_Value = toNumber(str_Value, c_DecimalSymbol);
		BigDecimal bd_Check = toNumber(str_Check, c_DecimalSymbol);
		if (bd_Value == null || bd_Check == null)
			return null;
		return new Integer(bd_Value.compareTo(bd_Check));
	}

	return new Integer(trimRight(str_Value).compareTo(trimRight(str_Check)));
}

/**
 * Returns whether the value passes the validity check of the field.
 */
public boolean isValid(String str_Value)
{
	if (str_Value == null)
		str_Value = "";

	Integer i_Result = null;

	switch (s_ValidityCheckType)
	{
		case FieldAttributes.validity_type_comparison:
			i_Result = compare(str_Value, str_ComparisonValue);
			if (i_Result == null)
				return true;
			int i = i_Result.intValue();
			switch (s_ComparisonType)
			{
				case FieldAttributes.comparison_type_eq:
					return i == 0;
				case FieldAttributes.comparison_type_ne:
					return i != 0;
				case FieldAttributes.comparison_type_lt:
					return i < 0;
				case FieldAttributes.comparison_type_nl:
				case FieldAttributes.comparison_type_ge:
					return i >= 0;
				case FieldAttributes.comparison_type_gt:
					return i > 0;
				case FieldAttributes.comparison_type_ng:
				case FieldAttributes.comparison_type_le:
					return i <= 0;
				default:
					return true;
			}

		case FieldAttributes.validity_type_range:
			i_Result = compare(str_Value, str_RangeMinimum);
			if (i_Result != null && i_Result.intValue() < 0)
				return false;
			i_Result = compare(str_Value, str_RangeMaximum);
			if (i_Result != null && i_Result.intValue() > 0)
				return false;
			return true;

		case FieldAttributes.validity_type_values:
			if (str_ComparisonValue == null || str_ComparisonValue.trim().length() == 0)
				return true;
			StringTokenizer st_Values = new StringTokenizer(str_ComparisonValue);
			while (st_Values.hasMoreTokens())
			{
				i_Result = compare(str_Value, st_Values.nextToken());
				if (i_Result != null && i_Result.intValue() == 0)
					return true;
			}
			return false;

		default:
			return true;
	}
}

/**
 * Reads a number: digits, the decimal symbol given or that of the locale,
 * and a '-' or "CR" anywhere for a negative value; other characters
 * (thousand separators, currency symbols, '+') are ignored. Returns null when
 * the text holds a character that has no place in a number.
 */
static BigDecimal toNumber(String str_Number, char c_DecimalSymbol)
{
	char c_LocalDecimal = new DecimalFormatSymbols().getDecimalSeparator();
	String str_Upper = str_Number.trim().toUpperCase();
	boolean b_Negative = false;
	if (str_Upper.endsWith("CR"))
	{
		b_Negative = true;
		str_Upper = str_Upper.substring(0, str_Upper.length() - 2);
	}

	StringBuffer sb_Number = new StringBuffer();
	boolean b_Point = false;
	for (int i = 0; i < str_Upper.length(); i++)
	{
		char c = str_Upper.charAt(i);
		if (c >= '0' && c <= '9')
			sb_Number.append(c);
		else if ((c == c_DecimalSymbol || c == c_LocalDecimal) && !b_Point)
		{
			sb_Number.append('.');
			b_Point = true;
		}
		else if (c == '-')
			b_Negative = true;
		else if (Character.isLetter(c))
			return null;
	}

	if (sb_Number.length() == 0 || sb_Number.toString().equals("."))
		return new BigDecimal(0);

	BigDecimal bd_Number = new BigDecimal(sb_Number.toString());
	return b_Negative ? bd_Number.negate() : bd_Number;
}

/**
 * Drops trailing blanks.
 */
private static String trimRight(String str)
{
	int i_End = str.length();
	while (i_End > 0 && Character.isWhitespace(str.charAt(i_End - 1)))
		i_End--;
	return str.substring(0, i_End);
}

}
