/*
 * Restores a frame part's header, geometry, styles, font, label, close behaviour, centring and
 * help settings from one serialized property string. restore consumes parser tokens in a fixed
 * sequence, so each field's position depends on every read before it. getStyles returns the style
 * bits read during restore. Action links are read last and their count is kept.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PFrame implements IPControl{

    public String str_PartName = null ;        // Part's name.
    public String str_ParentName = null ;    // Parent's name.

    public int i_Id = 0 ;                   // Id
    public int i_MajorVersion = 0 ;         // Major version
    public int i_MinorVersion = 0 ;         // Minor version

    public int i_OriginX = 0 ;              // x origin position
    public int i_OriginY = 0 ;              // y origin position
    public int i_ExtentX = 0 ;              // x dimension
    public int i_ExtentY = 0 ;              // y dimension

    public int i_Styles = 0 ;
    public int i_StylesExtended = 0 ;

    public boolean b_Enabled = true ;
    public boolean b_Visible = true ;

    public boolean b_DefaultFont = true ;
    public String str_FontName = null ;
    public boolean b_FontBold = false ;
    public boolean b_FontItalic = false ;
    public int i_FontSize = 0 ;
    public boolean b_FontStrike = false ;
    public boolean b_FontUnder = false ;
    public boolean b_FontOutline = false ;
    public boolean b_FontBitmap = false ;
    public boolean b_FontFixed = false ;

    public String str_Label = null ;
    public boolean b_Immediate = true ;
    public boolean b_TerminateOnClose = true ;
    
	public boolean b_Center = false	;
	public boolean b_HelpContext = false ;
	public boolean b_HelpPopup = false ;    

    public int i_NumberOfActionLinks  = 0 ;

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
         i_OriginX  = pparser.intValue() ;
         i_OriginY  = pparser.intValue() ;
         i_ExtentX  = pparser.intValue() ;
         i_ExtentY  = pparser.intValue() ;
         // Two integers are read and discarded to keep the following style tokens aligned.
         pparser.intValue() ;           // ignored
         pparser.intValue() ;           // ignored
         i_Styles = pparser.intValue() ;
         i_StylesExtended = pparser.intValue() ;
         b_Enabled = pparser.booleanValue() ;
         b_Visible = pparser.booleanValue() ;

         // The font block is read in the same order as in the combo box and container parts: the
         // default flag, name, bold, italic, size, then the five remaining attribute flags.
         b_DefaultFont = pparser.booleanValue() ;
         str_FontName = pparser.stringValue() ;
         b_FontBold = pparser.booleanValue() ;
         b_FontItalic = pparser.booleanValue() ;
         i_FontSize = pparser.intValue() ;
         b_FontStrike = pparser.booleanValue() ;
         b_FontUnder = pparser.booleanValue() ;
         b_FontOutline = pparser.booleanValue() ;
         b_FontBitmap = pparser.booleanValue() ;
         b_FontFixed = pparser.booleanValue() ;

         // The label and close-behaviour flags come after the font block. The centring and help
         // flags follow them and come before the action links.
         str_Label = pparser.stringValue() ;
         b_Immediate = pparser.booleanValue() ;
         b_TerminateOnClose = pparser.booleanValue() ;
         
         b_Center = pparser.booleanValue();
         b_HelpContext = pparser.booleanValue();
         b_HelpPopup = pparser.booleanValue();
         
			// This read must stay last, and its returned count is stored.
			i_NumberOfActionLinks = pparser.restoreActionLinks(owner);

    }
}
