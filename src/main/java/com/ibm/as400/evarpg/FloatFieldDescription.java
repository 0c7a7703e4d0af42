package com.ibm.as400.evarpg;

/**
 * The description of a floating point field: single (AS400Float4, Float values) or double (AS400Float8, Double values).
 */
public class FloatFieldDescription extends FieldDescription
{
	public FloatFieldDescription(AS400Float4 dataType, String fieldName)
	{
		super(dataType, fieldName);
	}

	public FloatFieldDescription(AS400Float8 dataType, String fieldName)
	{
		super(dataType, fieldName);
	}
}
