/*
 * Converts between Java numbers and four-byte AS/400 floats by moving the IEEE 754 bit pattern as
 * a four-byte binary. The Object overloads first narrow any Number with floatValue.
 */
package com.ibm.as400.evarpg;

/**
 * The AS/400 four-byte IEEE floating point type (Java Float).
 */
public class AS400Float4 implements AS400DataType
{
	public AS400Float4()
	{
	}

	public int getByteLength()
	{
		return 4;
	}

	public byte[] toBytes(Object javaValue)
	{
		return toBytes(((Number)javaValue).floatValue());
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		return toBytes(((Number)javaValue).floatValue(), as400Value, offset);
	}

	public byte[] toBytes(float floatValue)
	{
		byte[] b = new byte[4];
		toBytes(floatValue, b, 0);
		return b;
	}

	public int toBytes(float floatValue, byte[] as400Value, int offset)
	{
		// floatToIntBits folds every NaN into one canonical pattern, so a NaN payload is not kept.
		// As an example, 1.0f is written as the bits 0x3F800000.
		BinaryConverter.intToByteArray(Float.floatToIntBits(floatValue), as400Value, offset);
		return 4;
	}

	public float toFloat(byte[] as400Value)
	{
		return toFloat(as400Value, 0);
	}

	public float toFloat(byte[] as400Value, int offset)
	{
		return Float.intBitsToFloat(BinaryConverter.byteArrayToInt(as400Value, offset));
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		return new Float(toFloat(as400Value, offset));
	}
}
