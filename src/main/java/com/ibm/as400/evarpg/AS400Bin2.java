/*
 * Converts between Java numbers and two-byte signed AS/400 binaries. The Object overloads narrow
 * any Number to short and pass it to the short overloads, which write or read the bytes through
 * BinaryConverter.
 */
package com.ibm.as400.evarpg;

/**
 * The AS/400 two-byte signed binary type (Java Short).
 */
public class AS400Bin2 implements AS400DataType
{
	public AS400Bin2()
	{
	}

	public int getByteLength()
	{
		return 2;
	}

	public byte[] toBytes(Object javaValue)
	{
		// shortValue narrows with no range check, so an Integer 70000 is written as 4464 (70000 -
		// 65536). A value that is not a Number throws ClassCastException.
		return toBytes(((Number)javaValue).shortValue());
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		return toBytes(((Number)javaValue).shortValue(), as400Value, offset);
	}

	public byte[] toBytes(short shortValue)
	{
		byte[] b = new byte[2];
		toBytes(shortValue, b, 0);
		return b;
	}

	public int toBytes(short shortValue, byte[] as400Value, int offset)
	{
		BinaryConverter.shortToByteArray(shortValue, as400Value, offset);
		return 2;
	}

	public short toShort(byte[] as400Value)
	{
		return toShort(as400Value, 0);
	}

	public short toShort(byte[] as400Value, int offset)
	{
		return BinaryConverter.byteArrayToShort(as400Value, offset);
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return new Short(toShort(as400Value, offset));
	}
}
