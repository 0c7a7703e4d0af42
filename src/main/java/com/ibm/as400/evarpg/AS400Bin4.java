/*
 * Converts between Java numbers and four-byte signed AS/400 binaries. The Object overloads narrow
 * any Number with intValue and pass it to the int overloads, which go through BinaryConverter.
 */
package com.ibm.as400.evarpg;

/**
 * The AS/400 four-byte signed binary type (Java Integer).
 */
public class AS400Bin4 implements AS400DataType
{
	public AS400Bin4()
	{
	}

	public int getByteLength()
	{
		return 4;
	}

	public byte[] toBytes(Object javaValue)
	{
		// intValue keeps only the low 32 bits of a Long, so 4294967296L is written as 0. A value
		// that is not a Number throws ClassCastException.
		return toBytes(((Number)javaValue).intValue());
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		return toBytes(((Number)javaValue).intValue(), as400Value, offset);
	}

	public byte[] toBytes(int intValue)
	{
		byte[] b = new byte[4];
		toBytes(intValue, b, 0);
		return b;
	}

	public int toBytes(int intValue, byte[] as400Value, int offset)
	{
		BinaryConverter.intToByteArray(intValue, as400Value, offset);
		return 4;
	}

	public int toInt(byte[] as400Value)
	{
		return toInt(as400Value, 0);
	}

	public int toInt(byte[] as400Value, int offset)
	{
		return BinaryConverter.byteArrayToInt(as400Value, offset);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return new Integer(toInt(as400Value, offset));
	}
}
