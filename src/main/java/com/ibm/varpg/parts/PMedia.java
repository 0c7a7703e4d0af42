/*
 * Holds the restored properties of a media part and fills them in restore from one serialized
 * record through a PParser. The layout is short: names, id, version, position and extent, two
 * skipped values, the file name, the visible flag and then the action links. getStyles always
 * returns 0, and restore leaves the style fields at 0.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PMedia implements IPControl 
{
	public String str_PartName = null;
	public String str_ParentName = null;
	public String str_FileName = null;
	public int i_Id;
	public int i_MajorVersion;
	public int i_MinorVersion;
	public int i_OriginX;
	public int i_OriginY;
	public int i_ExtentX;
	public int i_ExtentY;
	public int i_Styles;
	public int i_StylesExtended;
	public int i_NumberOfActionLinks;
	public boolean b_Visible;

	/**
	 * Returns 0 whatever i_Styles holds, and restore never assigns i_Styles.
	 */
	@Override
	public int getStyles() { return 0; }

	@Override
	public void restore(PartObject po_GUIpart, String str_Data, OimRC oim_this) 
	{
		PParser pp_PartParser = new PParser( str_Data );

		str_PartName           = pp_PartParser.wordValue();
		str_ParentName         = pp_PartParser.wordValue();
		i_Id                   = pp_PartParser.intValue();
		i_MajorVersion         = pp_PartParser.intValue();
		i_MinorVersion         = pp_PartParser.intValue();
		i_OriginX              = pp_PartParser.intValue();
		i_OriginY              = pp_PartParser.intValue();
		i_ExtentX              = pp_PartParser.intValue();
		i_ExtentY              = pp_PartParser.intValue();
		                         // A word and a flag follow the extent and are read and dropped so
		                         // that the file name lines up.
		                         pp_PartParser.wordValue();
		                         pp_PartParser.booleanValue();
		str_FileName           = pp_PartParser.stringValue();
		b_Visible              = pp_PartParser.booleanValue();
		i_NumberOfActionLinks  = pp_PartParser.restoreActionLinks( po_GUIpart );
	}
}
