package com.ibm.as400ad.util;

import java.awt.Color;

/**
 * SubfileColumn.<br>
 * One column (field) of a subfile: its layout definition, the AS/400 field
 * that formats and checks its values, and its colours (null: the subfile's).
 */
public class SubfileColumn
{
	public SubfileColumnDefinition column_Definition = null;	//!< Headings, width, alignment.
	public AS400Field as400_Field = null;						//!< Formats and validates the values.
	public Color color_Background = null;						//!< Column background colour.
	public Color color_Foreground = null;						//!< Column foreground colour.

/**
 * Returns the message shown when a value of the column is not valid.
 */
public String getValidationMessage()
{
	return column_Definition.str_ValidationMessage;
}

/**
 * Returns whether a value (numeric text for a numeric column, the text
 * otherwise) passes the column's validity check. A column checked against a
 * list of values compares with each entry of the list.
 */
boolean isValid(String str_Value)
{
	FieldAttributes l_Attributes = as400_Field.field_Attributes;

	if (l_Attributes.s_ValidityCheckType == FieldAttributes.validity_type_values &&
		l_Attributes.vector_Values != null && l_Attributes.vector_Values.size() > 0)
	{
		for (int i = 0; i < l_Attributes.vector_Values.size(); i++)
		{
			FieldValidator l_Validator = new FieldValidator(l_Attributes.s_DataLength, l_Attributes.s_DecimalPlaces,
				l_Attributes.s_DataType, FieldAttributes.comparison_type_eq, FieldAttributes.validity_type_comparison,
				(String) l_Attributes.vector_Values.elementAt(i), null, null, l_Attributes.c_DecimalSymbol);
			if (l_Validator.isValid(str_Value))
				return true;
		}
		return false;
	}

	return as400_Field.field_Validator.isValid(str_Value);
}
}
