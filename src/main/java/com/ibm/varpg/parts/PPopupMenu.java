/*
 * Restores a popup menu's properties from a token string by reading them in a fixed stream order
 * through PParser. The action links come last and are registered on the part object. getStyles
 * then reports the style word taken from the stream.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PPopupMenu implements IPControl
{
	public String str_PartName;
	public String str_ParentName;
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public int i_Styles;
	public int i_StylesExtended;
	public boolean b_Enabled		= true;
	public boolean b_Visible		= true;
	public boolean b_DefaultBackColor = true;
	public int i_BackColor;
	public boolean b_DefaultForeColor = true;
	public int i_ForeColor;
	public boolean b_DefaultFont = true;
	
	// if default textfont = 0 then:
	public String str_FontName	= null;
	public boolean b_FontBold	= false;
	public boolean b_FontItalic = false;
	public int i_FontSize		= 0;
	public boolean b_FontStrike = false;
	public boolean b_FontUnder	= false;
	public boolean b_FontOutline= false;
	public boolean b_FontBitmap = false;
	public boolean b_FontFixed	= false;
	// end hard value font
	
	
	public int i_NumberOfActionLinks;
	/**
 * PPopupMenu constructor.
 */
public PPopupMenu() {
	super();
	str_PartName = null;
	str_ParentName = null;
	i_Id = 0;
	i_MajorVersion = 0;
	i_MinorVersion = 0;
	i_Styles = 0;
	i_StylesExtended = 0;
	i_NumberOfActionLinks = 0;
}
/**
 * Returns 0 until restore has stored the style word read from the stream.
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
	// Two reserved tokens are consumed and discarded so that the style words line up.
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
	b_DefaultFont = parser.booleanValue();
	// The font name and the eight font attributes below are read whatever b_DefaultFont holds, so
	// the stream must carry them even when the default font is used.
	str_FontName = parser.stringValue();		

	b_FontBold = parser.booleanValue();	
	b_FontItalic = parser.booleanValue();	
	i_FontSize= parser.intValue();	
	b_FontStrike= parser.booleanValue();	
	b_FontUnder= parser.booleanValue();	
	b_FontOutline= parser.booleanValue();	
	b_FontBitmap= parser.booleanValue();	
	b_FontFixed= parser.booleanValue();	
	// The action-link count and its entries are the last tokens; the count that is returned is
	// kept.
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
		
	
}}
