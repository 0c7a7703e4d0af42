/*
 * Holds a timer part's position, visibility, link settings, interval and multiplier, read in that
 * order from a serialized string. It then restores its action links on the part object. getStyles
 * always returns 0.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PTimer implements IPControl
{	
	
	public String str_PartName = null;
	public String str_ParentName = null;
	public int i_Id = 0;
	public int i_MajorVersion = 0;
	public int i_MinorVersion = 0;
	public int i_OriginX = 0;
	public int i_OriginY = 0;
	public boolean b_Visible = true;
	public String str_AddLink = null;
	public boolean b_AllowLink = false;
	/**
	 * These are only defaults, and restore always replaces both with the saved values.
	 */
	public int i_Interval = 1000;
	public int i_Multiplier = 1;
	public int i_NumberOfActionLinks = 0;
		
	public PTimer()
	{
		
		/* default constructor */
	}	
	
	public int getStyles( )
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
		// Only an origin is read, with no extent, and it is followed directly by the visibility
		// flag.
		i_OriginX = p_Parser.intValue( );
		i_OriginY = p_Parser.intValue( );
		b_Visible = p_Parser.booleanValue( );
		str_AddLink = p_Parser.stringValue( );
		b_AllowLink = p_Parser.booleanValue( );
		i_Interval = p_Parser.intValue( );
		i_Multiplier = p_Parser.intValue( );
		
		/* Restore action links */
		i_NumberOfActionLinks = p_Parser.restoreActionLinks(p_Object);		
	}	
}
