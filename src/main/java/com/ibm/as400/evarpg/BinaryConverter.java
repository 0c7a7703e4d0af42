package com.ibm.as400.evarpg;

/**
 * Static conversions between Java numbers and the AS/400 big-endian binary layout.
 */
public class BinaryConverter
{

	/** Stores a 16-bit value at offset. */
	public static void shortToByteArray(short value, byte[] bytes, int offset)
	{
		bytes[offset] = (byte)(value >> 8);
		bytes[offset + 1] = (byte)value;
	}

	/** Reads a signed 16-bit value at offset. */
	public static short byteArrayToShort(byte[] bytes, int offset)
	{
		return (short)(((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF));
	}

	/** Stores a 32-bit value at offset. */
	public static void intToByteArray(int value, byte[] bytes, int offset)
	{
		bytes[offset] = (byte)(value >> 24);
		bytes[offset + 1] = (byte)(value >> 16);
		bytes[offset + 2] = (byte)(value >> 8);
		bytes[offset + 3] = (byte)value;
	}

	/** Reads a signed 32-bit value at offset. */
	public static int byteArrayToInt(byte[] bytes, int offset)
	{
		return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
			| ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
	}

	/** Stores a 64-bit value at offset. */
	public static void longToByteArray(long value, byte[] bytes, int offset)
	{
		intToByteArray((int)(value >> 32), bytes, offset);
		intToByteArray((int)value, bytes, offset + 4);
	}

	/** Reads a signed 64-bit value at offset. */
	public static long byteArrayToLong(byte[] bytes, int offset)
	{
		return ((long)byteArrayToInt(bytes, offset) << 32) | (byteArrayToInt(bytes, offset + 4) & 0xFFFFFFFFL);
	}
}
