package com.ibm.as400.evarpg;

import java.util.Vector;

/**
 * The record format of a file: its name, its field descriptions in record order
 * (each field following the one before it) and the names of its key fields in key order.
 * Makes the Records of the format from their bytes.
 */
public class RecordFormat implements java.io.Serializable
{
	private String str_Name = "";
	private Vector v_Fields = new Vector();
	private Vector v_KeyFields = new Vector();

	public RecordFormat(String name)
	{
		setName(name);
	}

	public String getName()
	{
		return str_Name;
	}

	public void setName(String name)
	{
		str_Name = name.trim().toUpperCase();
	}

	/** Adds a field after the fields already described. */
	public void addFieldDescription(FieldDescription field)
	{
		if (field == null)
			throw new NullPointerException("field");
		v_Fields.addElement(field);
	}

	/** Makes the field of this name the next key field. */
	public void addKeyFieldDescription(String fieldName)
	{
		int index = getIndexOfFieldName(fieldName);
		if (index < 0)
			throw new ExtendedIllegalArgumentException("fieldName (" + fieldName + ")", ExtendedIllegalArgumentException.FIELD_NOT_VALID);
		v_KeyFields.addElement(getFieldDescription(index));
	}

	public int getNumberOfFields()
	{
		return v_Fields.size();
	}

	public int getNumberOfKeyFields()
	{
		return v_KeyFields.size();
	}

	public FieldDescription getFieldDescription(int index)
	{
		return (FieldDescription)v_Fields.elementAt(index);
	}

	/** Returns the index of the field of this name, or -1. */
	public int getIndexOfFieldName(String fieldName)
	{
		String str_Field = fieldName.trim().toUpperCase();
		for (int i = 0; i < v_Fields.size(); i++)
			if (getFieldDescription(i).getFieldName().equals(str_Field))
				return i;
		return -1;
	}

	/** Returns the key field descriptions in key order (an empty array for an arrival sequence file). */
	public FieldDescription[] getKeyFieldDescriptions()
	{
		FieldDescription[] keys = new FieldDescription[v_KeyFields.size()];
		v_KeyFields.copyInto(keys);
		return keys;
	}

	/** Returns the offset of a field in the record bytes. */
	public int getFieldOffset(int index)
	{
		int offset = 0;
		for (int i = 0; i < index; i++)
			offset += getFieldDescription(i).getByteLength();
		return offset;
	}

	/** Returns the length of the record in bytes. */
	public int getRecordLength()
	{
		return getFieldOffset(v_Fields.size());
	}

	/**
	 * Makes a record of this format from its bytes (cut or zero filled to the record length).
	 * @param contents the record in AS/400 bytes.
	 * @param recordName the name of the record.
	 */
	public Record getNewRecord(byte[] contents, String recordName)
	{
		byte[] b = new byte[getRecordLength()];
		System.arraycopy(contents, 0, b, 0, Math.min(contents.length, b.length));
		return new Record(this, b, recordName);
	}
}
