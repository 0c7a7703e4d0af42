/*
 * Converts between Java numbers and eight-byte AS/400 floats by moving the IEEE 754 bit pattern as
 * an eight-byte binary through BinaryConverter. The Object overloads first convert any Number with
 * doubleValue.
 */
package com.ibm.as400.evarpg;

/**
 * The AS/400 eight-byte IEEE floating point type (Java Double).
 */
public class AS400Float8 implements AS400DataType
{
	public AS400Float8()
	{
	}

	public int getByteLength()
	{
		return 8;
	}

	public byte[] toBytes(Object javaValue)
	{
		return toBytes(((Number)javaValue).doubleValue());
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		return toBytes(((Number)javaValue).doubleValue(), as400Value, offset);
	}

	public byte[] toBytes(double doubleValue)
	{
		byte[] b = new byte[8];
		toBytes(doubleValue, b, 0);
		return b;
	}

	public int toBytes(double doubleValue, byte[] as400Value, int offset)
	{
		// doubleToLongBits folds every NaN into one pattern. As an example, 1.0 is written as the
		// bits 0x3FF0000000000000.
		BinaryConverter.longToByteArray(Double.doubleToLongBits(doubleValue), as400Value, offset);
		return 8;
	}

	public double toDouble(byte[] as400Value)
	{
		return toDouble(as400Value, 0);
	}

	public double toDouble(byte[] as400Value, int offset)
	{
		// Reverses toBytes: the eight bytes, read back as a long, are taken as the raw IEEE bits.
		return Double.longBitsToDouble(BinaryConverter.byteArrayToLong(as400Value, offset));
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return new Double(toDouble(as400Value, offset));
	}
}
