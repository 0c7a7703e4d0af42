package com.ibm.as400.evarpg;

/**
 * The description of a zoned decimal field (BigDecimal values).
 */
public class ZonedDecimalFieldDescription extends FieldDescription
{
	public ZonedDecimalFieldDescription(AS400ZonedDecimal dataType, String fieldName)
	{
		super(dataType, fieldName);
	}
}
