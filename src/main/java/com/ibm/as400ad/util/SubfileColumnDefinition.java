package com.ibm.as400ad.util;

/**
 * SubfileColumnDefinition.<br>
 * The layout of one subfile column: up to three heading lines, whether the
 * column is hidden, the alignment of its heading and data, its validation
 * message and its width in pixels (the width of the formatted field, or of
 * the longest heading line, when no width is given).
 */
public class SubfileColumnDefinition
{
	public String str_Heading1 = "";					//!< First heading line.
	public String str_Heading2 = "";					//!< Second heading line.
	public String str_Heading3 = "";					//!< Third heading line.
	public boolean b_Hidden = false;					//!< Column is hidden.
	public short s_HeadingAlignment = FieldAttributes.heading_alignment_left;
	public short s_DataAlignment = FieldAttributes.data_alignment_left;
	public String str_ValidationMessage = null;		//!< Shown when a cell value is not valid.
	public boolean b_DefaultColumnWidth = true;		//!< Width follows the field and headings.
	public int i_ColumnWidth = 0;						//!< Assigned width in pixels.
	public int i_ColWidthBeforeHidden = 0;			//!< Width the column had before it was hidden.

/**
 * Creates a column definition; a width below 1 selects the default width.
 */
public SubfileColumnDefinition(String heading1, String heading2, String heading3, boolean hidden,
	short headingAlignment, short dataAlignment, String validationMessage, int width)
{
	str_Heading1 = (heading1 == null) ? "" : heading1;
	str_Heading2 = (heading2 == null) ? "" : heading2;
	str_Heading3 = (heading3 == null) ? "" : heading3;
	b_Hidden = hidden;
	s_HeadingAlignment = headingAlignment;
	s_DataAlignment = dataAlignment;
	str_ValidationMessage = validationMessage;
	if (width > 0)
	{
		b_DefaultColumnWidth = false;
		i_ColumnWidth = width;
	}
}
}
