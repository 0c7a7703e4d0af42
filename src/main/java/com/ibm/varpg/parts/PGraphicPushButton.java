/*
 * Restores a graphic push button part's header, tooltip, geometry, styles, state, help setting,
 * file name and validation flag from a serialized property string. Several tokens in the sequence
 * are read and discarded so that the later fields line up. The boolean fields have no
 * initializers, so they read false until restore sets them.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PGraphicPushButton implements IPControl{

    public String str_PartName  = null ;      	// Part's name.
    public String str_ParentName  = null ;    	// Parent's name.
    public String str_FileName  = null ;    	// File name.

    public String str_ToolTip ;      	// ToolTip
	public int i_Id ;                   	// Id
    public int i_MajorVersion ;         	// Major version
    public int i_MinorVersion ;         	// Minor version

    public int i_OriginX ;              	// x origin position
    public int i_OriginY ;              	// y origin position
    public int i_ExtentX ;              	// x dimension
    public int i_ExtentY ;              	// y dimension

    public int i_Styles ;
    public int i_StylesExtended ;

    public int i_NumberOfActionLinks ;
    public boolean b_Visible ;
    public boolean b_Enabled ;
    public boolean b_Validate ;
    public boolean b_HelpEnable;
             
    /**
     * Returns the style bits set by restore, or 0 before it runs.
     */
    public int getStyles() {

        return(i_Styles) ;

    }
    public void restore( PartObject owner, String str_Properties, OimRC oimrc ) {

        PParser pparser = new PParser( str_Properties );

        str_PartName = pparser.wordValue() ;
        str_ParentName = pparser.wordValue() ;

        i_Id = pparser.intValue() ;
        i_MajorVersion = pparser.intValue() ;
        i_MinorVersion  = pparser.intValue() ;
        str_ToolTip = pparser.stringValue() ;
        i_OriginX  = pparser.intValue() ;
        i_OriginY  = pparser.intValue() ;
        i_ExtentX  = pparser.intValue() ;
        i_ExtentY  = pparser.intValue() ;
        // Two integers are discarded so the style tokens line up.
        pparser.intValue() ;		// ignored
        pparser.intValue() ;		// ignored

        i_Styles = pparser.intValue() ;
        i_StylesExtended = pparser.intValue() ;
        b_Enabled = pparser.booleanValue() ;
        b_Visible = pparser.booleanValue() ;

        // One string and two booleans sit between the visibility flag and the help flag. They are
        // consumed without being kept.
        pparser.stringValue() ; // ignored

        pparser.booleanValue() ; // ignored
        pparser.booleanValue() ; // ignored
        b_HelpEnable = pparser.booleanValue() ;
        // The file name follows the help flag and comes before the validation flag.
        str_FileName = pparser.stringValue() ;    	// File name.
        b_Validate = pparser.booleanValue() ;
	// Action links are read last, and the count that is returned is stored.
	i_NumberOfActionLinks = pparser.restoreActionLinks(owner);       
    }
}
