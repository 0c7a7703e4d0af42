package com.ibm.as400.evarpg;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The AS/400 zoned decimal type (Java BigDecimal): one EBCDIC digit (0xF0-0xF9) a byte,
 * the zone of the last byte holds the sign (0xF positive, 0xD negative; 0xB and 0xD read as negative).
 */
public class AS400ZonedDecimal implements AS400DataType
{
	private int i_Digits;
	private int i_Decimals;

	/**
	 * @param numDigits the number of digits (1-31).
	 * @param numDecimalPositions the number of those digits after the decimal point.
	 */
	public AS400ZonedDecimal(int numDigits, int numDecimalPositions)
	{
		i_Digits = numDigits;
		i_Decimals = numDecimalPositions;
	}

	public int getByteLength()
	{
		return i_Digits;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[i_Digits];
		toBytes(javaValue, b, 0);
		return b;
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		String str_Digits = digitsOf(javaValue, i_Digits, i_Decimals);
		boolean b_Negative = ((BigDecimal)AS400PackedDecimal.toDecimal(javaValue)).setScale(i_Decimals, BigDecimal.ROUND_DOWN).signum() < 0;
		for (int i = 0; i < i_Digits; i++)
			as400Value[offset + i] = (byte)(0xF0 | (str_Digits.charAt(i) - '0'));
		if (b_Negative)
			as400Value[offset + i_Digits - 1] = (byte)(0xD0 | (as400Value[offset + i_Digits - 1] & 0x0F));
		return i_Digits;
	}

	public Object toObject(byte[] as400Value)
	{
		return toObject(as400Value, 0);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		StringBuffer sb = new StringBuffer(i_Digits);
		for (int i = 0; i < i_Digits; i++)
		{
			int nibble = as400Value[offset + i] & 0x0F;
			if (nibble > 9)
				throw new NumberFormatException("Zoned decimal digit not valid: " + Integer.toHexString(as400Value[offset + i] & 0xFF));
			sb.append((char)('0' + nibble));
		}
		int zone = (as400Value[offset + i_Digits - 1] >> 4) & 0x0F;
		BigInteger unscaled = new BigInteger(sb.toString());
		if (zone == 0x0D || zone == 0x0B)
			unscaled = unscaled.negate();
		return new BigDecimal(unscaled, i_Decimals);
	}

	/**
	 * Returns the absolute value as exactly numDigits digits (decimals beyond numDecimals cut off).
	 * @exception ExtendedIllegalArgumentException the value has more integer digits than fit.
	 */
	static String digitsOf(Object javaValue, int numDigits, int numDecimals)
	{
		BigDecimal value = ((BigDecimal)AS400PackedDecimal.toDecimal(javaValue)).setScale(numDecimals, BigDecimal.ROUND_DOWN);
		String str_Digits = value.unscaledValue().abs().toString();
		if (str_Digits.length() > numDigits)
			throw new ExtendedIllegalArgumentException("javaValue (" + javaValue + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
		StringBuffer sb = new StringBuffer(numDigits);
		for (int i = str_Digits.length(); i < numDigits; i++)
			sb.append('0');
		return sb.append(str_Digits).toString();
	}
}
