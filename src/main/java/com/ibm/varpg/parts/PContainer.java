/*
 * Restores a container part's geometry, styles, attributes, label, colour, font, spacing, view and
 * extra-column settings from one serialized property string. restore reads tokens through a single
 * PParser in the order they were written, so each field's position depends on the reads before it.
 * The extra-column descriptions form a counted list: the count is read first, then that many word
 * tokens. Action links are read last and their count is kept. Fields without initializers stay
 * zero, false or null until restore runs.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PContainer implements IPControl{

    public String str_PartName ;      // Part's name.
    public String str_ParentName ;    // Parent's name.

    public int i_Id ;                   // Id
    public int i_MajorVersion ;         // Major version
    public int i_MinorVersion ;         // Minor version

    public String str_ToolTip ;      // ToolTip
	public int i_OriginX ;              // x origin position
    public int i_OriginY ;              // y origin position
    public int i_ExtentX ;              // x dimension
    public int i_ExtentY ;              // y dimension

	public int i_Styles ;
    public int i_StylesExtended ;

    public int i_Attributes ;

	public boolean b_Enabled = true ;
    public boolean b_Visible = true ;
    public boolean b_VisibleLabel = true ;
    public boolean b_VisibleLabelSeparator = true ;

    public String str_Label ;

    public boolean b_DefaultBackColor = true ;
    public int i_BackColor ;
    public boolean b_DefaultForeColor = true ;
    public int i_ForeColor ;

    public boolean b_DefaultFont = true ;
    public String str_FontName ;
    public boolean b_FontBold ;
    public boolean b_FontItalic ;
    public int i_FontSize ;
    public boolean b_FontStrike ;
    public boolean b_FontUnder ;
    public boolean b_FontOutline ;
    public boolean b_FontBitmap ;
    public boolean b_FontFixed ;

    public int i_HSpacing ;
    public int i_VSpacing ;

    public int i_InitialView ;
    public boolean b_DetailsView ;

    public int i_NumberOfExtraColumns ;
    public String[] extraColumnsDescription ;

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
         // Two integers are read and dropped so that the following style tokens line up.
         pparser.intValue() ;           // ignored
         pparser.intValue() ;           // ignored
         i_Styles = pparser.intValue() ;
         i_StylesExtended = pparser.intValue() ;

         // In this part's sequence the attributes token sits between the extended styles and the
         // enabled flag.
         i_Attributes = pparser.intValue() ;

         b_Enabled = pparser.booleanValue() ;
         b_Visible = pparser.booleanValue() ;
		 b_VisibleLabel = pparser.booleanValue() ;
		 b_VisibleLabelSeparator = pparser.booleanValue() ;

         // The label is read as a word token, while the font name below is read with stringValue.
         str_Label = pparser.wordValue() ;

         b_DefaultBackColor = pparser.booleanValue() ;
         i_BackColor = pparser.intValue() ;
         b_DefaultForeColor = pparser.booleanValue() ;
         i_ForeColor = pparser.intValue() ;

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

	     i_HSpacing = pparser.intValue() ;
         i_VSpacing = pparser.intValue() ;

         i_InitialView = pparser.intValue() ;
	     b_DetailsView = pparser.booleanValue() ;

         // This count sets how many description tokens the loop consumes. A zero or negative count
         // reads none and leaves extraColumnsDescription unset.
         i_NumberOfExtraColumns = pparser.intValue() ;

	     if (i_NumberOfExtraColumns > 0)
	     {
			// If the array cannot be allocated, the OutOfMemoryError is caught, its stack trace is
			// printed, and restore continues to the action links.
			try
			{
	  	        extraColumnsDescription = new String[i_NumberOfExtraColumns];
	   	        for (int i1 = 0 ; i1 < i_NumberOfExtraColumns ; i1++)
	  	    		{
	  	    			extraColumnsDescription[i1] = pparser.wordValue() ;
	  	    		}
			}
			catch(OutOfMemoryError exc)
			{
				exc.printStackTrace();
			}
        }

	     // Reads the action links from the remaining tokens and stores the count that is returned.
	     i_NumberOfActionLinks = pparser.restoreActionLinks(owner);

    }
}
