package com.ibm.as400.evarpg;

/**
 * The conversion between a Java object and the bytes of one AS/400 data type
 * (text, binary, float, packed or zoned decimal) in a record or a program parameter.
 */
public interface AS400DataType
{
	/**
	 * Returns the number of bytes the AS/400 value takes.
	 */
	public int getByteLength();

	/**
	 * Converts a Java object to its AS/400 bytes.
	 */
	public byte[] toBytes(Object javaValue);

	/**
	 * Converts a Java object to its AS/400 bytes, stored into as400Value at offset.
	 * @return the number of bytes written.
	 */
	public int toBytes(Object javaValue, byte[] as400Value, int offset);

	/**
	 * Converts the AS/400 bytes at offset to a Java object.
	 */
	public Object toObject(byte[] as400Value, int offset);
}
