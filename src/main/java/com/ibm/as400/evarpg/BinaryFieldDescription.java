package com.ibm.as400.evarpg;

/**
 * The description of a binary field: 2 bytes (AS400Bin2, Short values) or 4 bytes (AS400Bin4, Integer values).
 */
public class BinaryFieldDescription extends FieldDescription
{
	public BinaryFieldDescription(AS400Bin2 dataType, String fieldName)
	{
		super(dataType, fieldName);
	}

	public BinaryFieldDescription(AS400Bin4 dataType, String fieldName)
	{
		super(dataType, fieldName);
	}
}
