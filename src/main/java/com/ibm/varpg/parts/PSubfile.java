/*
 * Holds the saved settings of a subfile control and fills them from one serialized string. restore
 * hands the string to a PParser and reads values in a fixed order. The order runs from identity
 * and version, through geometry, styles, colors, link and separator options, navigation-button
 * settings and tip texts, to the body and heading fonts. The action links attached to the part
 * object come last. Every public field keeps the default shown until restore runs, and getStyles
 * reports the style bits read.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PSubfile implements IPControl
{
	
	/**
	 * Part and parent names are read with wordValue, while the tooltip, link and tip texts are
	 * read with stringValue.
	 */
	public String str_PartName = null;
	public String str_ParentName = null;
	public int i_Id = 0;
	public int i_MajorVersion = 0;
	public int i_MinorVersion = 0;
	public String str_ToolTip = null;
	public int i_OriginX = 0;
	public int i_OriginY = 0;
	public int i_ExtentX = 0;
	public int i_ExtentY = 0;		
	/**
	 * Returned by getStyles, and zero until restore has run.
	 */
	public int i_Styles = 0;
    	
	public int i_StylesExtended = 0;
	public boolean b_Enabled = true;
	public boolean b_Visible = true;
	public boolean b_DefaultBackColor = true;
	public int i_BackColor = 0;
	public boolean b_DefaultForeColor = true;
	public int i_ForeColor = 0;
	public boolean b_Heading_DefaultBackColor = true;
	public int i_Heading_BackColor = 0;
	public boolean b_Heading_DefaultForeColor = true;
	public int i_Heading_ForeColor = 0;    
	public String str_AddLink = null;
	public boolean b_AllowLink = false;
	
	public int i_Selection = 0;
	public boolean b_ColumnHeading = true;
	public boolean b_HorizontalSeparator = true;
	/**
	 * The vertical and item-horizontal flags come from one packed int in the data rather than two
	 * booleans.
	 */
	public boolean b_VerticalSeparator = true;
	public boolean b_ItemHorizontalSeparator = false;
	public boolean b_LeadingColumnSpace = true;
	public boolean b_DefaultFont = true;
	public String str_FontName = null;
	public boolean b_FontBold = false;
	public boolean b_FontItalic = false;
	public int i_FontSize = 0;
	public boolean b_FontStrike = false;
	public boolean b_FontUnder = false;
	public boolean b_FontOutline = false;
	public boolean b_FontBitmap = false;
	public boolean b_FontFixed = false;
	public boolean b_Heading_DefaultFont = true;
	public String str_Heading_FontName = null;
	public boolean b_Heading_FontBold = false;
	public boolean b_Heading_FontItalic = false;
	public int i_Heading_FontSize = 0;
	public boolean b_Heading_FontStrike = false;
	public boolean b_Heading_FontUnder = false;
	public boolean b_Heading_FontOutline = false;
	public boolean b_Heading_FontBitmap = false;
	public boolean b_Heading_FontFixed = false;
	public boolean b_ShowButtons = false;
	public boolean b_EnableButtonsSelection = false;
	public boolean b_SizeToFit = false;
	public int i_Buttons = 0;
	public String str_FirstRecTipText = null;
	public String str_PageUpTipText = null;
	public String str_PrevRecTipText = null;
	public String str_NextRecTipText = null;
	public String str_PageDownTipText = null;
	public String str_LastRecTipText = null;
	/**
	 * Set from the count that the parser's action-link restore returns, and zero until restore
	 * runs.
	 */
	public int i_NumberOfActionLinks = 0;
    	
	
	public PSubfile()
	{		
		/* default constructor */
	}	
	
	/**
	 * Reports the style bits read by restore, so before restore it returns 0.
	 */
	public int getStyles( )
	{
		return i_Styles;
	}
	
	/**
	 * Each read takes the next value in sequence, so the calls must stay in the same order as the
	 * saved data. Adding, removing or reordering one read shifts every field after it.
	 */
	public void restore( PartObject p_Object, String str_Data, OimRC p_ReturnCode )
	{				
		PParser p_Parser = new PParser( str_Data );		
		
		str_PartName = p_Parser.wordValue( );
		str_ParentName = p_Parser.wordValue( );
		i_Id = p_Parser.intValue( );
		i_MajorVersion = p_Parser.intValue( );
		i_MinorVersion = p_Parser.intValue( );				
			
		str_ToolTip = p_Parser.stringValue( );
		i_OriginX = p_Parser.intValue( );
		i_OriginY = p_Parser.intValue( );
		i_ExtentX = p_Parser.intValue( );
		i_ExtentY = p_Parser.intValue( );
		// Two int values sit between the extent and the style bits. They are read and dropped so
		// that i_Styles receives the right value.
		p_Parser.intValue( );
		p_Parser.intValue( );
		i_Styles = p_Parser.intValue();
		
		i_StylesExtended = p_Parser.intValue( );		
		b_Enabled = p_Parser.booleanValue( );
		b_Visible = p_Parser.booleanValue( );
		b_DefaultBackColor = p_Parser.booleanValue( );
		i_BackColor = p_Parser.intValue( );
		b_DefaultForeColor = p_Parser.booleanValue( );
		i_ForeColor = p_Parser.intValue( );
		b_Heading_DefaultBackColor = p_Parser.booleanValue( );
		i_Heading_BackColor = p_Parser.intValue( );
		b_Heading_DefaultForeColor = p_Parser.booleanValue( );
		i_Heading_ForeColor = p_Parser.intValue( );
		
		str_AddLink = p_Parser.stringValue( );
		b_AllowLink = p_Parser.booleanValue( );
			
		// The selection value follows the link settings directly.
		i_Selection = p_Parser.intValue( );
		b_ColumnHeading = p_Parser.booleanValue( );
		b_HorizontalSeparator = p_Parser.booleanValue( );
		/* separator flags: bit 0 vertical, bit 1 item horizontal */
		int i_TemporaryInt4 = p_Parser.intValue( );		
		// A value of 3 turns both separators on, 1 turns on only the vertical one, and 0 turns
		// both off, overriding the vertical default of true.
		b_VerticalSeparator = ( i_TemporaryInt4 & 0x01 ) != 0;
		b_ItemHorizontalSeparator = ( i_TemporaryInt4 & 0x02 ) != 0;
		b_LeadingColumnSpace= p_Parser.booleanValue( );
		b_ShowButtons = p_Parser.booleanValue( );
		b_EnableButtonsSelection = p_Parser.booleanValue( );
		b_SizeToFit = p_Parser.booleanValue( );
		// The button setting is read as an int, then six tip texts follow in first, page up,
		// previous, next, page down, last order.
		i_Buttons = p_Parser.intValue( );
		str_FirstRecTipText = p_Parser.stringValue( );
		str_PageUpTipText = p_Parser.stringValue( );
		str_PrevRecTipText = p_Parser.stringValue( );
		str_NextRecTipText = p_Parser.stringValue( );
		str_PageDownTipText = p_Parser.stringValue( );
		str_LastRecTipText = p_Parser.stringValue( );
		// The body font and the heading font each take the same run of ten values: default flag,
		// name, bold, italic, size, strike, underline, outline, bitmap and fixed.
		b_DefaultFont = p_Parser.booleanValue( );
		str_FontName = p_Parser.stringValue( );
		b_FontBold = p_Parser.booleanValue( );
		b_FontItalic = p_Parser.booleanValue( );
		i_FontSize = p_Parser.intValue( );		
		b_FontStrike = p_Parser.booleanValue( );
		b_FontUnder = p_Parser.booleanValue( );
		b_FontOutline = p_Parser.booleanValue( );
		b_FontBitmap = p_Parser.booleanValue( );
		b_FontFixed = p_Parser.booleanValue( );
		b_Heading_DefaultFont = p_Parser.booleanValue( );
		str_Heading_FontName = p_Parser.stringValue( );
		b_Heading_FontBold = p_Parser.booleanValue( );
		b_Heading_FontItalic = p_Parser.booleanValue( );
		i_Heading_FontSize = p_Parser.intValue( );		
		b_Heading_FontStrike = p_Parser.booleanValue( );
		b_Heading_FontUnder = p_Parser.booleanValue( );
		b_Heading_FontOutline = p_Parser.booleanValue( );
		b_Heading_FontBitmap = p_Parser.booleanValue( );
		// This is the last fixed value before the action links are restored from the same parser,
		// so any new fixed field must be read above that call to keep the two in step.
		b_Heading_FontFixed = p_Parser.booleanValue( );
		
		/* Restore action links */
		i_NumberOfActionLinks = p_Parser.restoreActionLinks( p_Object );		
	}	
}
