package com.ibm.as400.evarpg;

/**
 * The AS/400 hex type: a fixed number of bytes taken as they are (Java byte[]),
 * padded with zero bytes when the value is shorter.
 */
public class AS400ByteArray implements AS400DataType
{
	private int i_Length;

	public AS400ByteArray(int length)
	{
		if (length < 0)
			throw new ExtendedIllegalArgumentException("length (" + length + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
		i_Length = length;
	}

	public int getByteLength()
	{
		return i_Length;
	}

	public byte[] toBytes(Object javaValue)
	{
		byte[] b = new byte[i_Length];
		toBytes(javaValue, b, 0);
		return b;
	}

	public int toBytes(Object javaValue, byte[] as400Value, int offset)
	{
		byte[] b = (byte[])javaValue;
		int n = Math.min(b.length, i_Length);
		System.arraycopy(b, 0, as400Value, offset, n);
		for (int i = n; i < i_Length; i++)
			as400Value[offset + i] = 0;
		return i_Length;
	}

	public Object toObject(byte[] as400Value, int offset)
	{
		byte[] b = new byte[i_Length];
		System.arraycopy(as400Value, offset, b, 0, i_Length);
		return b;
	}
}
