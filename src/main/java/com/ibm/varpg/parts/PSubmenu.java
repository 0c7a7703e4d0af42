/*
 * Holds a submenu's identity, version and parent id, read from a serialized string, then restores
 * its action links on the given part object.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PSubmenu implements IPControl
{
	
	/* Line 1 common to all parts */
	public String str_PartName = null;
	public String str_ParentName = null;	
	public int i_Id = 0;
	public int i_MajorVersion = 0;
	public int i_MinorVersion = 0;
	
	/**
	 * restore never sets these color fields, so they keep the defaults shown.
	 */
	public boolean b_DefaultBackColor = true;
	public int i_BackColor = 0;
	public boolean b_DefaultForeColor = true;
	public int i_ForeColor = 0;
	
	public int i_ParentId = 0;	
	public int i_NumberOfActionLinks = 0;
	
         	
	public PSubmenu()
	{
		/* default constructor */
	}	

	public int getStyles()
	{
		return 0;
	}

	public void restore( PartObject p_Object, String str_Data, OimRC p_ReturnCode )
	{
		PParser p_Parser = new PParser( str_Data );
		
		str_PartName = p_Parser.wordValue( );
		str_ParentName = p_Parser.wordValue( );
		i_Id = p_Parser.intValue( );
		i_MajorVersion = p_Parser.intValue( );
		i_MinorVersion = p_Parser.intValue( );
		
		// The parent id comes straight after the five common values, and no color values are read
		// from the data.
		i_ParentId = p_Parser.intValue( );		
		
		/* Restore action links */
		i_NumberOfActionLinks = p_Parser.restoreActionLinks(p_Object);		
	}	
}
