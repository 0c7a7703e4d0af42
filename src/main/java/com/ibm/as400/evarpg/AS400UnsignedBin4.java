/*
 * Converts between Java numbers and four-byte unsigned AS/400 binaries, held as long on the Java
 * side because values above 2147483647 do not fit an int. Writes check the range and store the low
 * 32 bits, and reads mask them back into 0-4294967295.
 */
package com.ibm.as400.evarpg;

import java.math.BigDecimal;

/**
 * The AS/400 four-byte unsigned binary type (0 to 4294967295); toObject gives a BigDecimal
 * as RpgRemoteCall reads it.
 */
public class AS400UnsignedBin4 implements AS400DataType
{
	public AS400UnsignedBin4()
	{
	}

	public int getByteLength()
	{
		return 4;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[4];
		toBytes(javaValue, b, 0);
		return b;
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		return toBytes(((Number)javaValue).longValue(), as400Value, offset);
	}

	public byte[] toBytes(long longValue)
	{
		byte[] b = new byte[4];
		toBytes(longValue, b, 0);
		return b;
	}

	public int toBytes(long longValue, byte[] as400Value, int offset)
	{
		// The check runs on the long before the cast, so 4294967296L or -1 is refused rather than
		// wrapping.
		if (longValue < 0 || longValue > 0xFFFFFFFFL)
			throw new ExtendedIllegalArgumentException("javaValue (" + longValue + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
		BinaryConverter.intToByteArray((int)longValue, as400Value, offset);
		return 4;
	}

	public long toLong(byte[] as400Value, int offset)
	{
		// The mask widens without sign extension: the bytes of 4294967295 read as the int -1, and
		// -1 & 0xFFFFFFFFL gives 4294967295.
		return BinaryConverter.byteArrayToInt(as400Value, offset) & 0xFFFFFFFFL;
	}

	public Object toObject(byte[] as400Value)
	{
		return toObject(as400Value, 0);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return BigDecimal.valueOf(toLong(as400Value, offset));
	}
}
