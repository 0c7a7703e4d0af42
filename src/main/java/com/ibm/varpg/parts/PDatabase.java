/*
 * Restores a database part's header, position, size and visibility from a serialized property
 * string, with trace entry and exit records around the work. Tokens are read in a fixed order, and
 * the action links come last.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PDatabase implements IPControl{

    public String str_PartName = null ;      // Part's name.
    public String str_ParentName = null ;    // Parent's name.

    public int i_Id = 0 ;                   // Id
    public int i_MajorVersion = 0 ;         // Major version
    public int i_MinorVersion = 0 ;         // Minor version

    public String str_ToolTip = null ;      // ToolTip
    public int i_OriginX = 0 ;              // x origin position
    public int i_OriginY = 0 ;              // y origin position
    public int i_ExtentX = 0 ;              // x dimension
    public int i_ExtentY = 0 ;              // y dimension

    public String str_Driver = null ;
    public String str_DbaseURL = null ;
    public String str_DBDirectory = null ;

    public boolean b_Visible = true ;
    public int i_NumberOfActionLinks = 0 ;

    /**
     * This part keeps no style bits, so the method always returns 0.
     */
    public int getStyles() {

        return(0) ;

    }
    public void restore( PartObject owner, String str_Properties, OimRC oimrc ) {

        // The exit record is written only when every read completes, because an exception thrown
        // while parsing skips the functionExit call below.
        Trace.functionEntry( this, "restore" ) ;

        PParser pparser = new PParser( str_Properties );

        str_PartName = pparser.wordValue() ;

        str_ParentName = pparser.wordValue() ;
        i_Id = pparser.intValue() ;
        i_MajorVersion = pparser.intValue() ;
        i_MinorVersion  = pparser.intValue() ;
        i_OriginX  = pparser.intValue() ;
        i_OriginY  = pparser.intValue() ;
        i_ExtentX  = pparser.intValue() ;
        i_ExtentY  = pparser.intValue() ;

        // In this part's sequence the visibility flag follows the extents directly, with no
        // discarded integers or style values between them.
        b_Visible = pparser.booleanValue() ;
        i_NumberOfActionLinks = pparser.restoreActionLinks(owner);

        Trace.functionExit( this, "restore" ) ;

    }
}
