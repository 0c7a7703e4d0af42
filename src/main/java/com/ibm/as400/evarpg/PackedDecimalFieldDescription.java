package com.ibm.as400.evarpg;

/**
 * The description of a packed decimal field (BigDecimal values).
 */
public class PackedDecimalFieldDescription extends FieldDescription
{
	public PackedDecimalFieldDescription(AS400PackedDecimal dataType, String fieldName)
	{
		super(dataType, fieldName);
	}
}
