package com.ibm.as400.evarpg;

/**
 * The description of one field of a record format: its name and its AS/400 data type.
 * The subclasses name the kind of field (character, hex, packed, zoned, binary, float).
 */
public abstract class FieldDescription implements java.io.Serializable
{
	protected AS400DataType dataType_;
	protected String str_FieldName;

	protected FieldDescription(AS400DataType dataType, String fieldName)
	{
		if (dataType == null || fieldName == null)
			throw new NullPointerException(dataType == null ? "dataType" : "fieldName");
		dataType_ = dataType;
		str_FieldName = fieldName.trim().toUpperCase();
	}

	/** Returns the data type that converts the field's bytes. */
	public AS400DataType getDataType()
	{
		return dataType_;
	}

	/** Returns the name of the field. */
	public String getFieldName()
	{
		return str_FieldName;
	}

	/** Returns the number of bytes the field takes in the record (the length bytes of a varying field included). */
	int getByteLength()
	{
		return dataType_.getByteLength();
	}
}
