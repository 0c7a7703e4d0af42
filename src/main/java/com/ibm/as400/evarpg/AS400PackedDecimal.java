package com.ibm.as400.evarpg;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The AS/400 packed decimal type (Java BigDecimal): two digits a byte, the last
 * half byte is the sign (0xF positive, 0xD negative; 0xB and 0xD read as negative).
 */
public class AS400PackedDecimal implements AS400DataType
{
	private int i_Digits;
	private int i_Decimals;

	/**
	 * @param numDigits the number of digits (1-31).
	 * @param numDecimalPositions the number of those digits after the decimal point.
	 */
	public AS400PackedDecimal(int numDigits, int numDecimalPositions)
	{
		i_Digits = numDigits;
		i_Decimals = numDecimalPositions;
	}

	public int getByteLength()
	{
		return i_Digits / 2 + 1;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[getByteLength()];
		toBytes(javaValue, b, 0);
		return b;
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		String str_Digits = AS400ZonedDecimal.digitsOf(javaValue, i_Digits, i_Decimals);
		boolean b_Negative = ((BigDecimal)toDecimal(javaValue)).setScale(i_Decimals, BigDecimal.ROUND_DOWN).signum() < 0;
		int len = getByteLength();
		// an even digit count leaves a zero in the first half byte
		if (i_Digits % 2 == 0)
			str_Digits = "0" + str_Digits;
		for (int i = 0; i < len; i++)
		{
			int high = str_Digits.charAt(2 * i) - '0';
			int low = (i == len - 1) ? (b_Negative ? 0x0D : 0x0F) : str_Digits.charAt(2 * i + 1) - '0';
			as400Value[offset + i] = (byte)((high << 4) | low);
		}
		return len;
	}

	public Object toObject(byte[] as400Value)
	{
		return toObject(as400Value, 0);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		int len = getByteLength();
		StringBuffer sb = new StringBuffer(2 * len);
		for (int i = 0; i < len; i++)
		{
			int b = as400Value[offset + i] & 0xFF;
			sb.append(digit(b >> 4));
			if (i < len - 1)
				sb.append(digit(b & 0x0F));
		}
		int sign = as400Value[offset + len - 1] & 0x0F;
		BigInteger unscaled = new BigInteger(sb.toString());
		if (sign == 0x0D || sign == 0x0B)
			unscaled = unscaled.negate();
		return new BigDecimal(unscaled, i_Decimals);
	}

	private static char digit(int nibble)
	{
		if (nibble > 9)
			throw new NumberFormatException("Packed decimal digit not valid: " + Integer.toHexString(nibble));
		return (char)('0' + nibble);
	}

	static Object toDecimal(Object javaValue)
	{
		return (javaValue instanceof BigDecimal) ? javaValue : new BigDecimal(javaValue.toString());
	}
}
