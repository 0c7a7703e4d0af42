package com.ibm.as400ad.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;

import javax.swing.JComponent;

/**
 * SubfileHeading.<br>
 * The column headings above the records of a subfile: up to three lines a
 * column, aligned as the column definition says, scrolled sideways with the
 * records. Mouse presses on it are the subfile's column selections.
 */
public class SubfileHeading extends JComponent
{
	public Color color_Background = null;		//!< Heading background (null: control colour).
	public Color color_Foreground = null;		//!< Heading text colour (null: control text).
	public int i_FontHeight = 0;				//!< Height of a heading line.
	public int i_FontBaseline = 0;			//!< Baseline within a heading line.
	public int i_CharacterWidth = 0;			//!< Width of 'W' in the heading font.

	private Subfile sub_File = null;

/**
 * Creates the heading of a subfile.
 */
public SubfileHeading(Subfile subfile)
{
	sub_File = subfile;
	setOpaque(true);
}

/**
 * Paints the heading lines of the visible columns.
 */
public void paintComponent(Graphics g)
{
	Dimension d_Size = getSize();
	g.setColor(color_Background != null ? color_Background : SystemColor.control);
	g.fillRect(0, 0, d_Size.width, d_Size.height);

	if (sub_File.array_ptFieldXCoordinates == null)
		return;

	Font l_Font = sub_File.getFont(Subfile.HEADING);
	if (l_Font == null)
		l_Font = sub_File.getFont(Subfile.LIST);
	g.setFont(l_Font);
	FontMetrics l_Metrics = g.getFontMetrics();
	Color l_Text = (color_Foreground != null) ? color_Foreground : SystemColor.controlText;

	for (int i_View = 0; i_View < sub_File.array_ptFieldXCoordinates.length; i_View++)
	{
		Point l_Field = sub_File.array_ptFieldXCoordinates[i_View];
		int i_Data = sub_File.getDataColumn(i_View);
		if (l_Field == null || i_Data >= sub_File.vector_SubfileColumns.size())
			continue;
		SubfileColumnDefinition l_Definition = ((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_Data)).column_Definition;
		if (l_Definition.b_Hidden || l_Field.y == 0)
			continue;

		int i_X = l_Field.x + sub_File.i_ViewOriginX;
		if (i_X > d_Size.width || i_X + l_Field.y < 0)
			continue;

		String[] stra_Lines = { l_Definition.str_Heading1, l_Definition.str_Heading2, l_Definition.str_Heading3 };
		Graphics l_Clip = g.create(i_X, 0, l_Field.y, d_Size.height);
		l_Clip.setColor(l_Text);
		for (int i_Line = 0; i_Line < sub_File.i_NumberOfHeadingLines && i_Line < 3; i_Line++)
		{
			String str_Line = stra_Lines[i_Line];
			int i_Width = l_Metrics.stringWidth(str_Line);
			int i_TextX = sub_File.i_FieldPixelsLeading;
			if (l_Definition.s_HeadingAlignment == FieldAttributes.heading_alignment_right)
				i_TextX = l_Field.y - sub_File.i_FieldPixelsTrailing - i_Width;
			else if (l_Definition.s_HeadingAlignment == FieldAttributes.heading_alignment_center)
				i_TextX = (l_Field.y - i_Width) / 2;
			l_Clip.drawString(str_Line, i_TextX, i_Line * i_FontHeight + i_FontBaseline + 1);
		}
		l_Clip.dispose();

		if (sub_File.b_SeparatorRuleVert)
		{
			g.setColor(SystemColor.controlShadow);
			g.drawLine(i_X + l_Field.y - 1, 0, i_X + l_Field.y - 1, d_Size.height - 1);
		}
	}

	if (sub_File.b_SeparatorHorzHeading)
	{
		g.setColor(SystemColor.controlShadow);
		g.drawLine(0, d_Size.height - 1, d_Size.width, d_Size.height - 1);
	}
}
}
