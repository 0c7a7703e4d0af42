/*
 * Converts between Java numbers and two-byte unsigned AS/400 binaries. Every write path ends in
 * the private long overload, which checks the range and then stores the low 16 bits as a short.
 * Reads widen the short back into the range 0-65535.
 */
package com.ibm.as400.evarpg;

import java.math.BigDecimal;

/**
 * The AS/400 two-byte unsigned binary type (0 to 65535); toObject gives a BigDecimal
 * as RpgRemoteCall reads it.
 */
public class AS400UnsignedBin2 implements AS400DataType
{
	public AS400UnsignedBin2()
	{
	}

	public int getByteLength()
	{
		return 2;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[2];
		toBytes(javaValue, b, 0);
		return b;
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		// longValue truncates a fraction, so a Double 1.9 is written as 1.
		return toBytes(((Number)javaValue).longValue(), as400Value, offset);
	}

	public byte[] toBytes(int intValue)
	{
		byte[] b = new byte[2];
		toBytes(intValue, b, 0);
		return b;
	}

	public int toBytes(int intValue, byte[] as400Value, int offset)
	{
		return toBytes((long)intValue, as400Value, offset);
	}

	private int toBytes(long value, byte[] as400Value, int offset)
	{
		// The check runs on the long, so 65536 or -1 is refused rather than wrapping when cast to
		// short.
		if (value < 0 || value > 0xFFFF)
			throw new ExtendedIllegalArgumentException("javaValue (" + value + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
		BinaryConverter.shortToByteArray((short)value, as400Value, offset);
		return 2;
	}

	public int toInt(byte[] as400Value)
	{
		return toInt(as400Value, 0);
	}

	public int toInt(byte[] as400Value, int offset)
	{
		// The mask undoes sign extension: the bytes of 65535 read as the short -1, and -1 & 0xFFFF
		// gives 65535.
		return BinaryConverter.byteArrayToShort(as400Value, offset) & 0xFFFF;
	}

	public Object toObject(byte[] as400Value)
	{
		return toObject(as400Value, 0);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return BigDecimal.valueOf(toInt(as400Value, offset));
	}
}
