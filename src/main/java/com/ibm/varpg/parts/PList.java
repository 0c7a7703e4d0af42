/*
 * Holds the restored properties of a list part, covering position, colors, font, drag and drop,
 * selection modes and separator and delimiter settings, and fills them in restore. A PParser reads
 * str_Data in one pass, and each assignment consumes the next value, so the order of the
 * statements is the record layout. There are no part-type or version branches, and the action
 * links always close the record. getStyles exposes the style word read there.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PList implements IPControl
{
   public String str_PartName = null;
   public String str_ParentName = null;
   public int i_Id = 0;
   public int i_MajorVersion = 0;
   public int i_MinorVersion = 0;
   public String str_ToolTip = null;
   public int i_OriginX = 0;
   public int i_OriginY = 0;
   public int i_ExtentX = 0;
   public int i_ExtentY = 0;
   public int i_Styles = 0;
   public int i_StylesExtended = 0;
   public boolean b_Enabled = true;
   public boolean b_Visible = true;
   public boolean b_DefaultForeColor = true;
   public int i_ForeColor = 0;
   public boolean b_DefaultBackColor = true;
   public int i_BackColor = 0;
   public String str_AddLink = null;
   public boolean b_AllowLink = false;
   public boolean b_DefaultFont = true;
   public String str_FontName = null;
   public boolean b_FontBold = false;
   public boolean b_FontItalic = false;
   public int i_FontSize = 0;
   public boolean b_FontStrike = false;
   public boolean b_FontUnder = false;
   public boolean b_FontOutline = false;
   public boolean b_FontBitmap = false;
   public boolean b_FontFixed = false;
   public boolean b_DragEnable = true;
   public boolean b_DropEnable = true;
   /**
    * The selection flags start true, and restore always replaces them from the record.
    */
   public boolean b_ExtendedSelect = true;
   public boolean b_MultipleSelect = true;
   public boolean b_UseSeparator = false;
   public String str_Separator = null;
   /**
    * Unlike the other fields these two have no initializer, so before restore they are false and
    * null.
    */
   public boolean b_UseDelimiter;
   public String str_Delimiter;
   public int i_NumberOfActionLinks = 0;
   
   public PList()
   {
   }
   
   public int getStyles() { return i_Styles; }
   
   public void restore( PartObject po_GUIpart, String str_Data, OimRC oim_this ) 
   {
      PParser pp_PartParser = new PParser( str_Data );
      
      str_PartName = pp_PartParser.wordValue();
      str_ParentName = pp_PartParser.wordValue();
      i_Id = pp_PartParser.intValue();
      i_MajorVersion = pp_PartParser.intValue();
      i_MinorVersion = pp_PartParser.intValue();
      str_ToolTip = pp_PartParser.stringValue();
      i_OriginX = pp_PartParser.intValue();
      i_OriginY = pp_PartParser.intValue();
      i_ExtentX = pp_PartParser.intValue();
      i_ExtentY = pp_PartParser.intValue();
                           // Two integers between the extent and the styles are read and dropped
                           // so that the style words line up.
                           pp_PartParser.intValue();
                           pp_PartParser.intValue();
      i_Styles = pp_PartParser.intValue();
      i_StylesExtended = pp_PartParser.intValue();
      b_Enabled = pp_PartParser.booleanValue();
      b_Visible = pp_PartParser.booleanValue();
      // The background pair comes before the foreground pair in the record, the reverse of the
      // declaration order above.
      b_DefaultBackColor = pp_PartParser.booleanValue();
      i_BackColor = pp_PartParser.intValue();
      b_DefaultForeColor = pp_PartParser.booleanValue();
      i_ForeColor = pp_PartParser.intValue();
      str_AddLink = pp_PartParser.stringValue();
      b_AllowLink = pp_PartParser.booleanValue();
      b_DefaultFont = pp_PartParser.booleanValue();
      str_FontName = pp_PartParser.stringValue();
      b_FontBold = pp_PartParser.booleanValue();
      b_FontItalic = pp_PartParser.booleanValue();
      i_FontSize = pp_PartParser.intValue();
      b_FontStrike = pp_PartParser.booleanValue();
      b_FontUnder = pp_PartParser.booleanValue();
      b_FontOutline = pp_PartParser.booleanValue();
      b_FontBitmap = pp_PartParser.booleanValue();
      b_FontFixed = pp_PartParser.booleanValue();
      b_DragEnable = pp_PartParser.booleanValue();
      b_DropEnable = pp_PartParser.booleanValue();
      // The extended and multiple selection flags are read back to back, right after drag and
      // drop.
      b_ExtendedSelect = pp_PartParser.booleanValue();
      b_MultipleSelect = pp_PartParser.booleanValue();
      // The separator and the delimiter are each stored as a flag followed by its string; the
      // string is read even when the flag is false.
      b_UseSeparator = pp_PartParser.booleanValue();
      str_Separator = pp_PartParser.stringValue();
      b_UseDelimiter = pp_PartParser.booleanValue();
      str_Delimiter = pp_PartParser.stringValue();
      // The count of action links restored last is kept here.
      i_NumberOfActionLinks = pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
