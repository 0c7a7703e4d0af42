/*
 * Restores a notebook page's settings from a token string. PParser reads the name, parent, id,
 * versions, height and tab text in a fixed order, and the action links that follow are added to
 * the part object.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PNotebookPage implements IPControl
{
	public String str_PartName	= null;
	public String str_ParentName	= null;
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public int i_Height;
	public String str_TabText = null;
	public int i_NumberOfActionLinks;
	
/**
 * Constructor for PNotebookPage.
 */
public PNotebookPage() {
	super();
}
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
	// Three reserved values are read only to skip them. Each read consumes one token, so dropping
	// one would shift the height and every later field.
	int i_Reserved = parser.intValue();	// 0x00000000
	i_Reserved = parser.intValue();	// 0x00000000
	i_Reserved = parser.intValue();	// 0x00000000
	i_Height = parser.intValue();		// 200
	str_TabText = parser.stringValue();		
	String str = parser.stringValue();		// ".bmp" null
	int skip_versions_thru = parser.intValue(); 		// 0 a bit vector including major/minor part version, icon, symbol etc.
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
}

}
