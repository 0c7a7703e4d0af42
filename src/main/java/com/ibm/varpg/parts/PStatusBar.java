/*
 * Restores a status bar's identity, top-position flag and five panel values from a token string
 * through PParser, then adds its action links to the part object. getStyles reports the position
 * as a style bit.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PStatusBar implements IPControl
{

	public String str_PartName;
	public String str_ParentName;
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public boolean b_PositionTop;
	public int[] i_Panel = new int[5];
	public int i_NumberOfActionLinks = 0;
/**
 * PStatusBar constructor.
 */
public PStatusBar() {
	super();
	str_PartName = null;
	str_ParentName = null;
	i_Id = 0;
	i_MajorVersion = 0;
	i_MinorVersion = 0;
	b_PositionTop = false;
	for(int i = 0; i < 5; i++)
		i_Panel[i] = 0;
	i_NumberOfActionLinks = 0;
}
public int getStyles() {
	// Returns 1 when the position flag was read as 1, and 0 otherwise.
	if (b_PositionTop) 
		return 1;

	return 0;

}
public void restore(PartObject po, String longString, OimRC oimrc) {
	PParser parser = new PParser(longString);
	str_PartName = parser.wordValue();		
	str_ParentName = parser.wordValue();	
	i_Id = parser.intValue();			
	i_MajorVersion = parser.intValue();	
	i_MinorVersion = parser.intValue();	
	b_PositionTop = parser.booleanValue();	
	// Exactly five panel values are read, matching the array size, before the action links.
	for(int i = 0; i < 5; i++){
		i_Panel[i] = parser.intValue();
	}
	
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
}}
