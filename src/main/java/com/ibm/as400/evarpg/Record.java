package com.ibm.as400.evarpg;

import java.io.UnsupportedEncodingException;

/**
 * One record of a file: its bytes as the AS/400 holds them, laid out by its RecordFormat,
 * its record number in the member, and which of its fields are null. The fields are
 * converted to Java objects by the data types of their descriptions.
 */
public class Record implements java.io.Serializable
{
	private RecordFormat recordFormat_;
	private byte[] contents_;
	private String str_RecordName;
	private int i_RecordNumber = 0;
	private boolean[] b_NullFields;

	Record(RecordFormat recordFormat, byte[] contents, String recordName)
	{
		recordFormat_ = recordFormat;
		contents_ = contents;
		str_RecordName = (recordName == null) ? recordFormat.getName() : recordName;
		b_NullFields = new boolean[recordFormat.getNumberOfFields()];
	}

	/** Returns the name of the record (the name of its format unless another was given). */
	public String getRecordName()
	{
		return str_RecordName;
	}

	/** Returns a copy of the record's bytes. */
	public byte[] getContents()
	{
		byte[] b = new byte[contents_.length];
		System.arraycopy(contents_, 0, b, 0, b.length);
		return b;
	}

	/** Returns the relative record number of the record in its member, 0 if it was not read from one. */
	public int getRecordNumber()
	{
		return i_RecordNumber;
	}

	void setRecordNumber(int recordNumber)
	{
		i_RecordNumber = recordNumber;
	}

	public int getNumberOfFields()
	{
		return recordFormat_.getNumberOfFields();
	}

	public boolean isNullField(int index)
	{
		return b_NullFields[index];
	}

	/** Returns the value of a field (null for a null field). */
	public Object getField(int index)
	{
		if (b_NullFields[index])
			return null;
		FieldDescription fd = recordFormat_.getFieldDescription(index);
		int offset = recordFormat_.getFieldOffset(index);
		if (fd.getByteLength() != fd.getDataType().getByteLength())
		{
			// a varying field: the length, then the data
			int len = ((contents_[offset] & 0xFF) << 8) | (contents_[offset + 1] & 0xFF);
			len = Math.min(len, fd.getDataType().getByteLength());
			if (fd.getDataType() instanceof AS400Text)
				return new AS400Text(len, ((AS400Text)fd.getDataType()).getCcsid()).toObject(contents_, offset + 2);
			return new AS400ByteArray(len).toObject(contents_, offset + 2);
		}
		return fd.getDataType().toObject(contents_, offset);
	}

	/**
	 * Sets the value of a field; null makes the field null.
	 */
	public void setField(int index, Object value)
	{
		if (value == null)
			b_NullFields[index] = true;
		else
		{
			FieldDescription fd = recordFormat_.getFieldDescription(index);
			int offset = recordFormat_.getFieldOffset(index);
			if (fd.getByteLength() != fd.getDataType().getByteLength())
			{
				int len = (value instanceof byte[]) ? ((byte[])value).length : fd.getDataType().toBytes(value).length;
				if (value instanceof String)
					len = ((String)value).length();
				len = Math.min(len, fd.getDataType().getByteLength());
				contents_[offset] = (byte)(len >> 8);
				contents_[offset + 1] = (byte)len;
				offset += 2;
			}
			fd.getDataType().toBytes(value, contents_, offset);
			b_NullFields[index] = false;
		}
	}

	/** Returns the values of the key fields, in key order. */
	public Object[] getKeyFields() throws UnsupportedEncodingException
	{
		FieldDescription[] keys = recordFormat_.getKeyFieldDescriptions();
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++)
			values[i] = getField(recordFormat_.getIndexOfFieldName(keys[i].getFieldName()));
		return values;
	}
}
