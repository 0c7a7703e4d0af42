package com.ibm.as400ad.util;

import java.awt.Color;

/**
 * SubfileCell.<br>
 * The value of one field in one subfile record: its unformatted bytes (zoned
 * for numeric fields), its formatted text and numeric text, its colours
 * (null: those of the record or subfile) and whether it may be edited. The
 * column's AS400Field formats and checks the value.
 */
public class SubfileCell
{
	public Color color_Background = null;		//!< Cell background colour.
	public Color color_Foreground = null;		//!< Cell foreground colour.
	public boolean _bAllowEdit = true;			//!< Cell may be edited.

	private SubfileColumn subfile_Column = null;	//!< Column of the cell.
	private byte[] ba_Value = new byte[0];		//!< Unformatted value.
	private String str_Formatted = "";			//!< Formatted value.
	private String str_Numeric = null;			//!< Numeric text (numeric fields).

/**
 * Creates an empty cell of a column, with the column's colours.
 */
SubfileCell(SubfileColumn column)
{
	subfile_Column = column;
	color_Background = column.color_Background;
	color_Foreground = column.color_Foreground;
	FieldAttributes l_Attributes = column.as400_Field.field_Attributes;
	_bAllowEdit = l_Attributes._bAllowEdit && !l_Attributes.b_ReadOnly;
	setValue(new byte[0]);
}

/**
 * Copies the value the column's field now holds.
 */
private void copyFromField()
{
	AS400Field l_Field = subfile_Column.as400_Field;
	str_Formatted = l_Field.str_Formatted;
	str_Numeric = l_Field.str_Numeric;
	ba_Value = l_Field.getByteArrayValue();
}

/**
 * Returns the formatted and edited value.
 */
String getFormattedValue()
{
	return str_Formatted;
}

/**
 * Returns the numeric text of a numeric cell, the text of another.
 */
String getStringValue()
{
	return (subfile_Column.as400_Field.field_Attributes.s_DataType == FieldAttributes.data_type_numeric) ?
		str_Numeric : str_Formatted;
}

/**
 * Returns the unformatted value, padded with blanks to the field length
 * (zoned digits for a numeric field).
 */
byte[] getValue()
{
	int i_Length = subfile_Column.as400_Field.field_Attributes.s_DataLength;
	if (ba_Value.length >= i_Length)
		return ba_Value;

	byte[] ba_Padded = new byte[i_Length];
	System.arraycopy(ba_Value, 0, ba_Padded, 0, ba_Value.length);
	for (int i = ba_Value.length; i < i_Length; i++)
		ba_Padded[i] = (byte) ' ';
	return ba_Padded;
}

/**
 * Returns whether the value passes the column's validity check.
 */
public boolean isValid()
{
	return subfile_Column.isValid(getStringValue());
}

/**
 * Sets the value from unformatted bytes.
 */
void setValue(byte[] _value)
{
	subfile_Column.as400_Field.setValue(_value);
	copyFromField();
}

/**
 * Sets the value from text (formatted or not).
 */
void setValue(String _value)
{
	subfile_Column.as400_Field.setValue(_value == null ? "" : _value);
	copyFromField();
}
}
