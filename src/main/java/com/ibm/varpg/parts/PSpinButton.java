/*
 * Restores a spin button's properties from a token string by reading them in a fixed order through
 * PParser. The order is identity, tooltip, geometry, styles, colors, a link string with its flag,
 * the font block, the read-only flag and the button type. The action links come last and are added
 * to the part object.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PSpinButton implements IPControl
{
	public String str_PartName	= null;
	public String str_ParentName	= null;	
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public String str_ToolTip = null;
	public int i_OriginX;
	public int i_OriginY;
	public int i_ExtentX;
	public int i_ExtentY;
	
	public int i_Styles;
	public int i_StylesExtended;
	

	public boolean b_Enabled;
	public boolean b_Visible;

	public boolean b_DefaultBackColor	= true;
	public int i_BackColor;

	public boolean b_DefaultForeColor	= true;
	public int i_ForeColor;

	public String str_AddLink = null;
	public boolean b_AllowLink;


	public boolean b_DefaultFont	= true;

	// if default textfont = 0 then:
	public String str_FontName	= null;
	public boolean b_FontBold ;
	public boolean b_FontItalic ;
	public int i_FontSize;
	public boolean b_FontStrike ;
	public boolean b_FontUnder ;
	public boolean b_FontOutline;
	public boolean b_FontBitmap ;
	public boolean b_FontFixed ;
	// end hard value font

	public boolean b_ReadOnly;

	public int i_ButtonType;
	public int i_NumberOfActionLinks;
	/**
 * PSpinButton constructor.
 */
public PSpinButton() {
	// These assignments repeat the field initializers and set values for the remaining fields;
	// restore overwrites every one of them.
	super();
	str_FontName = null;
	str_PartName = null;
	str_ParentName = null;
	i_Id = 0;
	i_MajorVersion = 0;
	i_MinorVersion = 0;
	str_ToolTip = null;
	i_OriginX = 0;
	i_OriginY = 0;
	i_ExtentX = 0;
	i_ExtentY = 0;
	i_Styles = 0;
	i_StylesExtended = 0;
	i_BackColor = 0;
	i_ForeColor = 0;
	str_AddLink = null;
	i_FontSize = 0;
	i_ButtonType = 0;
	i_NumberOfActionLinks = 0;
	b_FontBold = false;
	b_FontItalic = false;
	b_FontStrike = false;
	b_FontUnder = false;
	b_FontOutline = false;
	b_FontBitmap = false;
	b_FontFixed = false;
	b_Enabled = true;
	b_Visible = true;
	b_DefaultBackColor = true;
	b_DefaultForeColor = true;
	b_AllowLink = false;
	b_DefaultFont = true;
	b_ReadOnly = false;
}
/**
 * Returns the style word from the stream, or 0 before restore.
 */
public int getStyles() {
	return i_Styles;
}
public void restore(PartObject po, String longString, OimRC oimrc) {
	PParser parser = new PParser(longString);
	str_PartName = parser.wordValue();		
	str_ParentName = parser.wordValue();	
	i_Id = parser.intValue();			
	i_MajorVersion = parser.intValue();	
	i_MinorVersion = parser.intValue();	
	str_ToolTip = parser.stringValue();
	i_OriginX = parser.intValue();
	i_OriginY = parser.intValue();
	i_ExtentX = parser.intValue();
	i_ExtentY = parser.intValue();
	// Two reserved tokens are skipped so that the style words line up.
	int i_Reserved = parser.intValue();	// 0x00000000
	i_Reserved = parser.intValue();	// 0x00000000
	i_Styles = parser.intValue();
	i_StylesExtended = parser.intValue();
	b_Enabled = parser.booleanValue();
	b_Visible = parser.booleanValue();
	b_DefaultBackColor = parser.booleanValue();
	i_BackColor = parser.intValue();
	b_DefaultForeColor = parser.booleanValue();
	i_ForeColor = parser.intValue();
    // The link string and its flag sit between the fore color and the font flag; reading them
    // anywhere else would shift the font block.
    str_AddLink = parser.stringValue();
    b_AllowLink = parser.booleanValue();

	b_DefaultFont = parser.booleanValue();
	// The nine font tokens are read whatever b_DefaultFont holds.
	str_FontName = parser.stringValue();		

	b_FontBold = parser.booleanValue();	
	b_FontItalic = parser.booleanValue();	
	i_FontSize= parser.intValue();	
	b_FontStrike= parser.booleanValue();	
	b_FontUnder= parser.booleanValue();	
	b_FontOutline= parser.booleanValue();	
	b_FontBitmap= parser.booleanValue();	
	b_FontFixed= parser.booleanValue();	
	
	// The read-only flag is true only when its token is the number 1.
	b_ReadOnly = parser.booleanValue();
	i_ButtonType= parser.intValue();			
	// The action-link count and its entries are the last tokens read.
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
}}
