package com.ibm.as400ad.util;

import java.text.DecimalFormatSymbols;

import com.ibm.varpg.rpgruntime.RpgZoned;

/**
 * ZonedDecimal.<br>
 * Holds the value of an AS/400 zoned decimal field of a given length and
 * number of decimal places. The value is kept as ASCII zoned bytes (one digit
 * a byte, the sign in the zone of the last byte: 0x3_ positive, 0x7_ negative,
 * as RpgZoned writes it). It can be set from edited text (thousand separators,
 * currency symbols and a leading or trailing sign or CR are dropped) or from
 * zoned bytes, and hands back the zoned bytes or the plain numeric text
 * (digits, the decimal point of the locale and a trailing sign) that EditWord
 * formats.
 */
public class ZonedDecimal
{
	private int i_Length = 0;					//!< Number of digits.
	private int i_Decimals = 0;					//!< Number of decimal places.
	private byte[] ba_Value = null;				//!< Zoned value.
	private char c_Decimal = '.';				//!< Decimal point of the numeric text.

/**
 * Creates a zoned decimal of len digits with dec decimal places, set to zero.
 */
public ZonedDecimal(int len, int dec)
{
	i_Length = len;
	i_Decimals = dec;
	c_Decimal = new DecimalFormatSymbols().getDecimalSeparator();
	setDigits("", "", false);
}

/**
 * Returns the value as plain numeric text: the digits without leading zeros,
 * the decimal point and decimal places, then the sign ('+' or '-').
 */
public String getNumeric()
{
	StringBuffer sb_Buffer = new StringBuffer(i_Length + 2);
	int i_Integers = i_Length - i_Decimals;
	int i = 0;

	while (i < i_Integers - 1 && (ba_Value[i] & 0x0F) == 0)
		i++;
	for (; i < i_Integers; i++)
		sb_Buffer.append((char) ('0' + (ba_Value[i] & 0x0F)));
	if (sb_Buffer.length() == 0)
		sb_Buffer.append('0');

	if (i_Decimals > 0)
	{
		sb_Buffer.append(c_Decimal);
		for (i = i_Integers; i < i_Length; i++)
			sb_Buffer.append((char) ('0' + (ba_Value[i] & 0x0F)));
	}

	sb_Buffer.append(isNegative() ? '-' : '+');
	return sb_Buffer.toString();
}

/**
 * Returns a copy of the zoned bytes.
 */
public byte[] getValue()
{
	byte[] ba_Copy = new byte[ba_Value.length];
	System.arraycopy(ba_Value, 0, ba_Copy, 0, ba_Value.length);
	return ba_Copy;
}

/**
 * True when the sign zone of the last digit is a negative one.
 */
private boolean isNegative()
{
	return ba_Value.length > 0 && RpgZoned.extractZonedSign(ba_Value) == RpgZoned.ZONED_NEGATIVE;
}

/**
 * True when the bytes are zoned digits: digits (or blanks) with a sign zone
 * on the last one.
 */
private static boolean isZoned(byte[] _value)
{
	for (int i = 0; i < _value.length - 1; i++)
		if ((_value[i] < '0' || _value[i] > '9') && _value[i] != ' ')
			return false;

	int i_Last = _value[_value.length - 1] & 0xFF;
	return (i_Last & 0x0F) <= 9 && (i_Last >> 4) >= 3;
}

/**
 * Stores the integer and fraction digits, aligned on the decimal point:
 * excess high-order and low-order digits are dropped.
 */
private void setDigits(String str_Integer, String str_Fraction, boolean b_Negative)
{
	int i_Integers = i_Length - i_Decimals;
	StringBuffer sb_Digits = new StringBuffer(i_Length);

	if (str_Integer.length() > i_Integers)
		str_Integer = str_Integer.substring(str_Integer.length() - i_Integers);
	for (int i = str_Integer.length(); i < i_Integers; i++)
		sb_Digits.append('0');
	sb_Digits.append(str_Integer);

	if (str_Fraction.length() > i_Decimals)
		str_Fraction = str_Fraction.substring(0, i_Decimals);
	sb_Digits.append(str_Fraction);
	for (int i = str_Fraction.length(); i < i_Decimals; i++)
		sb_Digits.append('0');

	ba_Value = sb_Digits.toString().getBytes();

	// a zero value is never negative
	boolean b_Zero = true;
	for (int i = 0; i < ba_Value.length; i++)
		if (ba_Value[i] != '0')
			b_Zero = false;
	if (b_Negative && !b_Zero)
		RpgZoned.setZonedSign(ba_Value, RpgZoned.ZONED_NEGATIVE);
}

/**
 * Sets the value from zoned bytes; the last byte carries the sign. A value
 * that is not zoned (text such as "12.50") is read as text.
 */
public void setValue(byte[] _value)
{
	if (_value == null || _value.length == 0)
	{
		setDigits("", "", false);
		return;
	}

	if (!isZoned(_value))
	{
		setValue(new String(_value));
		return;
	}

	StringBuffer sb_Digits = new StringBuffer(_value.length);
	for (int i = 0; i < _value.length; i++)
		sb_Digits.append(_value[i] == ' ' ? '0' : (char) ('0' + (_value[i] & 0x0F)));

	boolean b_Negative = RpgZoned.extractZonedSign(_value) == RpgZoned.ZONED_NEGATIVE;

	// the decimal places are the last digits of the bytes
	String str_Digits = sb_Digits.toString();
	int i_Split = str_Digits.length() - i_Decimals;
	if (i_Split < 0)
	{
		StringBuffer sb_Pad = new StringBuffer();
		for (int i = i_Split; i < 0; i++)
			sb_Pad.append('0');
		str_Digits = sb_Pad.append(str_Digits).toString();
		i_Split = 0;
	}
	setDigits(str_Digits.substring(0, i_Split), str_Digits.substring(i_Split), b_Negative);
}

/**
 * Sets the value from text, which may be formatted or edited: digits before
 * the decimal point are the integer part, digits after it the decimal places;
 * a '-' or "CR" anywhere makes the value negative; any other character is
 * ignored.
 */
public void setValue(String _value)
{
	if (_value == null)
		_value = "";

	StringBuffer sb_Integer = new StringBuffer();
	StringBuffer sb_Fraction = new StringBuffer();
	boolean b_Fraction = false;
	boolean b_Negative = _value.indexOf('-') != -1 || _value.toUpperCase().indexOf("CR") != -1;

	for (int i = 0; i < _value.length(); i++)
	{
		char c = _value.charAt(i);
		if (c >= '0' && c <= '9')
		{
			if (b_Fraction)
				sb_Fraction.append(c);
			else
				sb_Integer.append(c);
		}
		else if (c == c_Decimal)
			b_Fraction = true;
	}

	setDigits(sb_Integer.toString(), sb_Fraction.toString(), b_Negative);
}

}
