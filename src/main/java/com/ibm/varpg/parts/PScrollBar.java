/*
 * Restores a scroll bar's geometry, state flags, range and orientation from a token string, read
 * in a fixed order through PParser, then adds its action links to the part object. getStyles turns
 * the restored group flag into a style bit.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

// Scrollbar properties
public class PScrollBar implements IPControl
{
	public String str_PartName = null;
	public String str_ParentName = null;
	public int i_Id = 0;
	public int i_MajorVersion= 0;
	public int i_MinorVersion= 0;
	public int i_OriginX= 0;
	public int i_OriginY= 0;
	public int i_ExtentX= 0;
	public int i_ExtentY= 0;
	public boolean b_Enabled	= true;
	public boolean b_Visible	= true;
	public boolean b_TabStop	= true;
	public boolean b_Group	= false;
	public int i_Range	= 100;
	public int i_VisibleItems= 10;
	public boolean b_Vertical	= true;

	public int i_NumberOfActionLinks	= 0;
/**
 * PScrollBar constructor.
 */
public PScrollBar() {
	super();
}
public int getStyles() {
	// When the group flag was read as 1, this returns 131072 (0x20000); any other token gives 0.
	if (b_Group)
		return 131072; // WS_GROUP
	return 0;
}
public void restore(PartObject po, String longString, OimRC oimrc) {
	PParser parser = new PParser(longString);
	str_PartName= parser.wordValue();		// spcScrollBar Default
	str_ParentName= parser.wordValue();		// root
	i_Id= parser.intValue();			// 1000
	i_MajorVersion= parser.intValue();	// 400
	i_MinorVersion= parser.intValue();	// 400
	i_OriginX= parser.intValue();		// 0
	i_OriginY= parser.intValue();		// 0
	i_ExtentX= parser.intValue();		// 0
	i_ExtentY= parser.intValue();		// 0
	b_Enabled= parser.booleanValue();
	b_Visible= parser.booleanValue();
	b_TabStop= parser.booleanValue();
	// booleanValue yields true only for the number 1, so a token of 2 leaves the part ungrouped.
	b_Group= parser.booleanValue();
	// The range and the visible-item count replace the defaults of 100 and 10.
	i_Range= parser.intValue();
	i_VisibleItems= parser.intValue();
	b_Vertical= parser.booleanValue();
	i_NumberOfActionLinks = parser.restoreActionLinks(po);

	
}}
