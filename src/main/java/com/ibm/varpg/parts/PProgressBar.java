/*
 * Restores a progress bar's name, parent, id, versions and position from a token string read in a
 * fixed order by PParser, then registers its action links on the part object.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PProgressBar implements IPControl
{
	public String str_PartName;
	public String str_ParentName;
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public int i_OriginX;
	public int i_OriginY;
	public int i_ExtentX;
	public int i_ExtentY;
	public boolean b_Visible;
	public int i_Maximum = 100;
	public int i_StepSize = 10;
	public int i_NumberOfActionLinks;
	/**
 * PProgressBar constructor.
 */
public PProgressBar() {
	super();
	str_PartName = null;
	str_ParentName = null;
	i_Id = 0;
	i_MajorVersion = 0;
	i_MinorVersion = 0;
	i_OriginX = 0;
	i_OriginY = 0;
	i_ExtentX = 0;
	i_ExtentY = 0;
	// restore does not read visibility, maximum or step size, so these values stay in effect after
	// it.
	b_Visible = true;
	i_Maximum = 100;
	i_StepSize = 10;
	i_NumberOfActionLinks = 0;
}
/**
 * This part derives no style bits.
 */
public int getStyles() {
	return 0;
}
public void restore(PartObject po, String longString, OimRC oimrc) {
	PParser parser = new PParser(longString);
	str_PartName = parser.wordValue();		
	str_ParentName = parser.wordValue();		// root
	i_Id = parser.intValue();			// 1000
	i_MajorVersion = parser.intValue();	// 400
	i_MinorVersion = parser.intValue();	// 400
	i_OriginX = parser.intValue();		// 0
	i_OriginY = parser.intValue();		// 0
	i_ExtentX = parser.intValue();		// 0
	i_ExtentY = parser.intValue();		// 0
	// In this stream the action-link count follows the extent directly.
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
	
	
}}
