/*
 * Restores a combo box part's properties from one serialized property string and keeps them in
 * public fields. restore walks a single PParser through the string in a fixed order, so each
 * assignment takes the next token and depends on every read before it. The item list has a
 * variable length: its count is read first, then that many strings, and the separator, field and
 * delimiter settings follow. Action links are read last and their returned count is kept.
 * getStyles reports the style bits read during restore.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PComboBox implements IPControl{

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

    public int i_Styles = 0 ;
    public int i_StylesExtended = 0 ;

    public boolean b_Enabled = true ;
    public boolean b_Visible = true ;

    public boolean b_DefaultBackColor = true ;
    public int i_BackColor = 0 ;
    public boolean b_DefaultForeColor = true ;
    public int i_ForeColor = 0 ;

    public String str_AddLink = null ;
    public boolean b_AllowLink = false ;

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

    public boolean b_DragEnable = false ;
    public boolean b_DropEnable = false ;

    public int i_NumberOfItems = 0;
    public String[] stra_Items = null        ;

    public boolean b_UseSeparator = false ;
    public String str_Separator = null ;

    public boolean b_SizeToFit;
    public boolean b_FieldExit;
    public boolean b_IOField;
    public int i_FieldLength;
    public boolean b_UseDelimiter;
    public String str_Delimiter;

    public int i_NumberOfActionLinks = 0;

    /**
     * Returns the style bits set by restore, or 0 if restore has not run.
     */
    public int getStyles() {

        return(i_Styles) ;

    }
    /**
     * Every call consumes the next token, so reordering, adding or removing a read moves each
     * later field onto the wrong token.
     */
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
	    // These two integers are read only to keep the parser aligned with the style values that
	    // follow.
	    pparser.intValue() ;           // ignored
	    pparser.intValue() ;           // ignored
	    i_Styles = pparser.intValue() ;
	    i_StylesExtended = pparser.intValue() ;
	    b_Enabled = pparser.booleanValue() ;
	    b_Visible = pparser.booleanValue() ;
	    b_DefaultBackColor = pparser.booleanValue() ;
	    i_BackColor = pparser.intValue() ;
	    b_DefaultForeColor = pparser.booleanValue() ;
	    i_ForeColor = pparser.intValue() ;
	    str_AddLink = pparser.stringValue() ;
	    b_AllowLink = pparser.booleanValue() ;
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
	    b_DragEnable = pparser.booleanValue() ;
	    b_DropEnable = pparser.booleanValue() ;
	    // This count sets how many item tokens the loop below consumes before the separator flag
	    // is read.
	    i_NumberOfItems = pparser.intValue() ;

	    // A zero or negative count reads no item tokens and leaves stra_Items unchanged, which is
	    // null on a fresh object. Example: a count of 3 allocates three slots and reads three
	    // strings, and the next token is then taken as the separator flag.
	    if (i_NumberOfItems > 0)
	    {
  	        stra_Items = new String[i_NumberOfItems];
   	        for (int i1 = 0 ; i1 < i_NumberOfItems ; i1++)
  	    		{
  	    			stra_Items[i1] = pparser.stringValue() ;
  	    		}
	    }

	    b_UseSeparator = pparser.booleanValue() ;
	    str_Separator = pparser.stringValue() ;
	    b_SizeToFit = pparser.booleanValue();
	    b_FieldExit = pparser.booleanValue();
	    b_IOField = pparser.booleanValue();
	    i_FieldLength = pparser.intValue();
	    b_UseDelimiter = pparser.booleanValue();
	    str_Delimiter = pparser.stringValue();
	    // This read must stay last because it continues from the position the preceding fields
	    // left. Its return value is stored as the action link count.
	    i_NumberOfActionLinks = pparser.restoreActionLinks(owner);
    }
}
