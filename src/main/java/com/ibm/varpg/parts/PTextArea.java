/*
 * Holds a multi-line text control's saved settings and fills them from a serialized string.
 * restore reads them in a fixed order: identity and version, tooltip and geometry, style and
 * extended style bits, state and colors, font, drag and drop flags, read-only flag, text limit and
 * word wrap. It then restores the action links on the part object. getStyles returns the style
 * bits read.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PTextArea implements IPControl
{
	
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

	public int i_ExtendedStyles = 0;
		
	public boolean b_Enabled = true;        
	public boolean b_Visible = true;
	public boolean b_DefaultBackColor = true;
	public int i_BackColor = 0;
	public boolean b_DefaultForeColor = true;
	public int i_ForeColor = 0;
	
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
	public boolean b_DragEnable = true;
	public boolean b_DropEnable = true;
    	public boolean b_ReadOnly = false;
	public int i_TextLimit = 0;
	public boolean b_WordWrap = false;
	public int i_NumberOfActionLinks = 0;
	
	public PTextArea()
	{		
		/* default constructor */
	}	
	
	public int getStyles()
	{
		return i_Styles;
	}
	
	/**
	 * Every value is positional, so changing the order or the number of reads shifts all later
	 * fields.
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
		// Two ints between the extent and the styles are read and dropped so the style bits land
		// in i_Styles.
		p_Parser.intValue( );
		p_Parser.intValue( );
		i_Styles = p_Parser.intValue();
		i_ExtendedStyles = p_Parser.intValue();
		b_Enabled = p_Parser.booleanValue( );
		b_Visible = p_Parser.booleanValue( );
		b_DefaultBackColor = p_Parser.booleanValue( );
		i_BackColor = p_Parser.intValue( );
		b_DefaultForeColor = p_Parser.booleanValue( );
		i_ForeColor = p_Parser.intValue( );
		// The font takes ten values: default flag, name, bold, italic, size, strike, underline,
		// outline, bitmap and fixed.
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
		b_DragEnable = p_Parser.booleanValue( );
		b_DropEnable = p_Parser.booleanValue( );
		b_ReadOnly = p_Parser.booleanValue( );
		i_TextLimit = p_Parser.intValue( );
		b_WordWrap = p_Parser.booleanValue( );
		
		// At a major version of 600 or more, the data holds one more int after word wrap. It is
		// read and dropped so the action-link restore starts after it. Below 600 nothing is read
		// here.
		if( i_MajorVersion >= 600 )
		{
			p_Parser.intValue( );
		}
		
		/* Restore action links */
		i_NumberOfActionLinks = p_Parser.restoreActionLinks(p_Object);		
	}	
		
}
