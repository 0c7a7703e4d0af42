package com.ibm.as400ad.util;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;

/**
 * SubfileRecord.<br>
 * One record of a subfile: a cell for each field (in data column order),
 * whether the user changed or selected it, and its colours (null: the
 * subfile's). The record data RPG adds, updates and reads is the fields'
 * unformatted values one after the other, each as long as its field.
 */
public class SubfileRecord
{
	public SubfileCell[] array_SubfileCells = null;	//!< Cells, by data column.
	public boolean b_Changed = false;					//!< Changed by the user since the last update.
	public boolean b_Selected = false;				//!< Record is selected.
	public Color color_Background = null;				//!< Record background colour.
	public Color color_Foreground = null;				//!< Record foreground colour.

	private Subfile sub_File = null;

/**
 * Creates a record from record data.
 */
public SubfileRecord(Subfile subfile, byte[] data, int nFields)
{
	sub_File = subfile;
	createCells(nFields);
	setRecordData(data);
}

/**
 * Creates a record from one string a field.
 */
public SubfileRecord(Subfile subfile, String[] data, int nFields)
{
	sub_File = subfile;
	createCells(nFields);
	setRecordData(data);
}

/**
 * Creates an empty cell for each column.
 */
private void createCells(int nFields)
{
	array_SubfileCells = new SubfileCell[nFields];
	for (int i = 0; i < nFields; i++)
		array_SubfileCells[i] = new SubfileCell((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i));
}

/**
 * Returns the record data: each field's unformatted value, field after field.
 */
public byte[] getRecordData()
{
	byte[][] baa_Fields = new byte[array_SubfileCells.length][];
	int i_Length = 0;
	for (int i = 0; i < array_SubfileCells.length; i++)
	{
		baa_Fields[i] = array_SubfileCells[i].getValue();
		i_Length += baa_Fields[i].length;
	}

	byte[] ba_Data = new byte[i_Length];
	int i_Offset = 0;
	for (int i = 0; i < baa_Fields.length; i++)
	{
		System.arraycopy(baa_Fields[i], 0, ba_Data, i_Offset, baa_Fields[i].length);
		i_Offset += baa_Fields[i].length;
	}
	return ba_Data;
}

/**
 * Returns each field's value as text (numeric text for numeric fields).
 */
public String[] getRecordDataAsStrings()
{
	String[] stra_Data = new String[array_SubfileCells.length];
	for (int i = 0; i < array_SubfileCells.length; i++)
		stra_Data[i] = array_SubfileCells[i].getStringValue();
	return stra_Data;
}

/**
 * Returns whether every cell holds a valid value.
 */
public boolean isValid()
{
	for (int i = 0; i < array_SubfileCells.length; i++)
		if (!array_SubfileCells[i].isValid())
			return false;
	return true;
}

/**
 * Paints the visible cells of the record in one row.
 * @param g graphics of the list, its font set
 * @param firstCol first visible view column
 * @param lastCol last visible view column
 * @param frontOffset x of the first visible column
 * @param y top of the row
 * @param width width of the list
 * @param charWidth character width
 * @param fontHeight row height
 * @param highlight background of a selected record
 * @param focus the record has the focus
 * @param focusCol view column that has the focus
 */
public void paint(Graphics g, int firstCol, int lastCol, int frontOffset, int y, int width,
	int charWidth, int fontHeight, Color highlight, boolean focus, int focusCol)
{
	FontMetrics l_Metrics = g.getFontMetrics();

	if (b_Selected)
	{
		g.setColor(highlight);
		g.fillRect(0, y, width, fontHeight);
	}
	else if (color_Background != null)
	{
		g.setColor(color_Background);
		g.fillRect(0, y, width, fontHeight);
	}

	for (int i_View = firstCol; i_View <= lastCol && i_View < array_SubfileCells.length; i_View++)
	{
		Point l_Field = sub_File.array_ptFieldXCoordinates[i_View];
		int i_Data = sub_File.getDataColumn(i_View);
		SubfileColumn l_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_Data);
		if (l_Column.column_Definition.b_Hidden || l_Field.y == 0)
			continue;

		SubfileCell l_Cell = array_SubfileCells[i_Data];
		int i_X = l_Field.x + sub_File.i_ViewOriginX;

		// cell background
		if (!b_Selected && l_Cell.color_Background != null)
		{
			g.setColor(l_Cell.color_Background);
			g.fillRect(i_X, y, l_Field.y, fontHeight);
		}

		// cell text, aligned within the column
		Color l_Text;
		if (b_Selected)
			l_Text = SystemColor.textHighlightText;
		else if (l_Cell.color_Foreground != null)
			l_Text = l_Cell.color_Foreground;
		else if (color_Foreground != null)
			l_Text = color_Foreground;
		else
			l_Text = sub_File.color_Foreground;

		String str_Text = l_Cell.getFormattedValue();
		int i_TextWidth = l_Metrics.stringWidth(str_Text);
		int i_TextX = i_X + sub_File.i_FieldPixelsLeading;
		switch (l_Column.column_Definition.s_DataAlignment)
		{
			case FieldAttributes.data_alignment_right:
				i_TextX = i_X + l_Field.y - sub_File.i_FieldPixelsTrailing - i_TextWidth;
				break;
			case FieldAttributes.data_alignment_center:
				i_TextX = i_X + (l_Field.y - i_TextWidth) / 2;
				break;
			default:
				break;
		}

		Graphics l_Clip = g.create(i_X, y, l_Field.y, fontHeight);
		l_Clip.setColor(l_Text);
		l_Clip.drawString(str_Text, i_TextX - i_X, sub_File.i_FontBaseline + 1);
		l_Clip.dispose();

		if (sub_File.b_SeparatorRuleVert)
		{
			g.setColor(SystemColor.controlShadow);
			g.drawLine(i_X + l_Field.y - 1, y, i_X + l_Field.y - 1, y + fontHeight - 1);
		}

		if (focus && i_View == focusCol)
		{
			g.setColor(sub_File.color_Foreground);
			g.drawRect(i_X, y, l_Field.y - 1, fontHeight - 1);
		}
	}

	if (sub_File.b_SeparatorRuleHorz)
	{
		g.setColor(SystemColor.controlShadow);
		g.drawLine(0, y + fontHeight - 1, width, y + fontHeight - 1);
	}

	// the focus record without a focus cell is outlined as a whole
	if (focus && (focusCol < firstCol || focusCol > lastCol))
	{
		g.setColor(sub_File.color_Foreground);
		g.drawRect(0, y, width - 1, fontHeight - 1);
	}
}

/**
 * Allows or disallows editing of every cell.
 */
public void setAllowEdit(boolean b_AllowEdit)
{
	for (int i = 0; i < array_SubfileCells.length; i++)
		array_SubfileCells[i]._bAllowEdit = b_AllowEdit;
}

/**
 * Allows or disallows editing of one cell.
 */
public void setAllowEdit(int i_Column, boolean b_AllowEdit)
{
	if (i_Column >= 0 && i_Column < array_SubfileCells.length)
		array_SubfileCells[i_Column]._bAllowEdit = b_AllowEdit;
}

/**
 * Sets the record from record data; fields the data is too short for are
 * left empty. An update clears the changed flag.
 */
public void setRecordData(byte[] data)
{
	if (data == null)
		data = new byte[0];

	int i_Offset = 0;
	for (int i = 0; i < array_SubfileCells.length; i++)
	{
		SubfileColumn l_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i);
		int i_Length = l_Column.as400_Field.field_Attributes.s_DataLength;
		int i_Available = Math.max(0, Math.min(i_Length, data.length - i_Offset));
		byte[] ba_Field = new byte[i_Available];
		System.arraycopy(data, Math.min(i_Offset, data.length), ba_Field, 0, i_Available);
		array_SubfileCells[i].setValue(ba_Field);
		i_Offset += i_Length;
	}
	b_Changed = false;
}

/**
 * Sets the record from one string a field. An update clears the changed flag.
 */
public void setRecordData(String[] data)
{
	for (int i = 0; i < array_SubfileCells.length; i++)
		array_SubfileCells[i].setValue((data != null && i < data.length) ? data[i] : "");
	b_Changed = false;
}
}
