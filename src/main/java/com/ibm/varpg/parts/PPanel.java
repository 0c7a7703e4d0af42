package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

/**
 * Binary Data Format
 * Format is descibred by header
 * Description of binary stream shown below
 * 
      [ <part part-catagory-coded default bin-persistence-id-coded > 
      Name of part 
        ::= spcPanel_Variant | spcPanel_Lib | spcStaticText_Default
      Parent name 
        ::= root | spcPanel_Default | spcDialog_Subclass | spcDialog_Ancestor
      VA part ID
        ::=100-9999
      Major version
      Minor version
      Part X orig.
      Part Y orig.
      Part cx extent
      Part cy extent
      Part visible 
         ::= 0 | 1 
      Default backcolor 
         ::= 0 | 1
      Backcolor 
      	::= (&H000000..&H00FFFFFF)
      Default textfont 
         ::= 0 | 1 [1]
      If default textfont = 0 then: [2]
      	Textfont facename 
      	Textfont bold 
         ::= 0 | 1
      	Textfont italic 
         ::= 0 | 1
      	Textfont size
      	Textfont strike 
         ::= 0 | 1
      	Textfont underline 
         ::= 0 | 1 
      	Textfont outline 
         ::= 0 | 1 
      	Textfont bitmap 
         ::= 0 | 1 
      	Textfont fixed pitch
         ::= 0 | 1
	  EndIf hardvalue textfont
      Bitmap
      Tiled 
         ::= 0 | 1
      [ Viewport (MenuButton/ PanelButton) ]
      
  
	 ]
*
 *
 */
public class PPanel implements IPControl
{
   	/**
   	 * These defaults stand until restore runs. Restore assigns every field, except b_Viewport on
   	 * streams older than 0x258.
   	 */
   	public String str_PartName		= null;
	public String str_ParentName		= null;
	public int i_Id				= 0;
	public int i_MajorVersion			= 0;
	public int i_MinorVersion			= 0;
	public int i_OriginX				= 0;
	public int i_OriginY				= 0;
	public int i_ExtentX				= 0;
	public int i_ExtentY				= 0;
	public boolean b_Visible			= true;
	public boolean b_DefaultBackColor	= true;
	public int i_BackColor				= 0;
	public boolean b_DefaultFont		= true;
	
	// if default textfont = 0 then:
	public String str_FontName			= null;
	public boolean b_FontBold			= false;
	public boolean b_FontItalic			= false;
	public int i_FontSize				= 0;
	public boolean b_FontStrike		= false;
	public boolean b_FontUnder			= false;
	public boolean b_FontOutline		= false;
	public boolean b_FontBitmap		= false;
	public boolean b_FontFixed			= false;
	// end hard value font
	
	public String str_Filename			= null;
	public boolean b_Tiled				= false;
	public boolean b_Viewport			= false;
	
	public int i_NumberOfActionLinks	= 0;
/**
 * PPanel constructor.
 */
public PPanel() {
	super();
}
public int getStyles() {
	return 0;
}
public void restore(PartObject po, String longString, OimRC oimrc) {
	PParser parser = new PParser(longString);
	str_PartName = parser.wordValue();		// spcPanel_Variant Default
	str_ParentName = parser.wordValue();		// root
	i_Id = parser.intValue();			// 1000
	i_MajorVersion = parser.intValue();	// 400
	i_MinorVersion = parser.intValue();	// 400
	i_OriginX = parser.intValue();		// 0
	i_OriginY = parser.intValue();		// 0
	i_ExtentX = parser.intValue();		// 0
	i_ExtentY = parser.intValue();		// 0
	b_Visible = parser.booleanValue();	// true
	b_DefaultBackColor = parser.booleanValue();	// true
	i_BackColor = parser.intValue();	// 0xFFFFFF
	// The font block is read whether or not b_DefaultFont is set, so the stream must always carry
	// all nine font values. Only their meaning depends on the flag.
	b_DefaultFont =parser.booleanValue();
	str_FontName = parser.stringValue();		
	
	b_FontBold = parser.booleanValue();
	b_FontItalic = parser.booleanValue();
	i_FontSize= parser.intValue();
	b_FontStrike= parser.booleanValue();
	b_FontUnder= parser.booleanValue();
	b_FontOutline= parser.booleanValue();
	b_FontBitmap= parser.booleanValue();
	b_FontFixed= parser.booleanValue();
	
	str_Filename= parser.stringValue();	// Null
	
	b_Tiled = parser.booleanValue();
	// viewport defined for MenuButton and PanelButton only.
	
	if (i_MajorVersion >= 0x258){
		  b_Viewport = parser.booleanValue();
		
	}
	// The action-link count must be the next token. Any field added or skipped above shifts it and
	// every link read after it.
	i_NumberOfActionLinks = parser.restoreActionLinks(po);
	
}

}
