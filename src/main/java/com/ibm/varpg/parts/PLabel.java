/*
 * Holds the restored properties of a text label part, covering position, colors, label text, font,
 * drag and drop, and a block of data and edit settings, and fills them in restore. restore builds
 * a PParser over str_Data and assigns each field in the exact order the record stores it, so
 * adding, removing or reordering a read shifts every later value. The layout is fixed, with no
 * part-type or version branches, and it ends with the action links, whose count is kept. getStyles
 * returns the style word read from the record, or 0 before restore.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PLabel implements IPControl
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
   public boolean b_DefaultBackColor = true;
   public int i_BackColor = 0;
   public boolean b_DefaultForeColor = true;
   public int i_ForeColor = 0;
   public String str_AddLink = null;
   public boolean b_AllowLink = false;
   public String str_Label = null;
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
   /**
    * Drag and drop both start enabled, but restore always overwrites them from the record.
    */
   public boolean b_DragEnable = true;
   public boolean b_DropEnable = true;
   /**
    * The data type, length, decimal places and edit settings form the last group read before the
    * action links.
    */
   public int i_DataType = 0;
   public int i_DataLength = 0;
   public int i_DecimalPlaces = 0;
   public int i_EditType = 0;
   public String str_EditCode = null;
   public int i_EditCodeParmType = 0;
   public String str_EditWord = null;
   public String str_CurrencySymbol = null;
   public String str_DecimalSymbol = null;
   public String str_ThousandSeparator = null;
   public String str_OutputCurrencySymbol = null;
   public int i_NumberOfActionLinks = 0;
   
   public PLabel ()
   {
   }

   public int getStyles() { return i_Styles; }

   public void restore( PartObject po_GUIpart, String str_Data, OimRC oim_this ) 
   {
      PParser pp_PartParser = new PParser( str_Data );

      str_PartName                 = pp_PartParser.wordValue();
      str_ParentName               = pp_PartParser.wordValue();
      i_Id                         = pp_PartParser.intValue();
      i_MajorVersion               = pp_PartParser.intValue();
      i_MinorVersion               = pp_PartParser.intValue();
      str_ToolTip                  = pp_PartParser.stringValue();
      i_OriginX                    = pp_PartParser.intValue();
      i_OriginY                    = pp_PartParser.intValue();
      i_ExtentX                    = pp_PartParser.intValue();
      i_ExtentY                    = pp_PartParser.intValue();
                                     // Two integers between the extent and the styles are read and
                                     // dropped; skipping them keeps i_Styles and every later field
                                     // aligned.
                                     pp_PartParser.intValue();
                                     pp_PartParser.intValue();
      i_Styles                     = pp_PartParser.intValue();
      i_StylesExtended             = pp_PartParser.intValue();
      b_Enabled                    = pp_PartParser.booleanValue();
      b_Visible                    = pp_PartParser.booleanValue();
      // Each color is stored as a default flag followed by the color number, background before
      // foreground.
      b_DefaultBackColor           = pp_PartParser.booleanValue();
      i_BackColor                  = pp_PartParser.intValue();
      b_DefaultForeColor           = pp_PartParser.booleanValue();
      i_ForeColor                  = pp_PartParser.intValue();
      str_AddLink                  = pp_PartParser.stringValue();
      b_AllowLink                  = pp_PartParser.booleanValue();
      // The label text sits between the link settings and the font block.
      str_Label                    = pp_PartParser.stringValue();
      b_DefaultFont                = pp_PartParser.booleanValue();
      str_FontName                 = pp_PartParser.stringValue();
      b_FontBold                   = pp_PartParser.booleanValue();
      b_FontItalic                 = pp_PartParser.booleanValue();
      i_FontSize                   = pp_PartParser.intValue();
      b_FontStrike                 = pp_PartParser.booleanValue();
      b_FontUnder                  = pp_PartParser.booleanValue();
      b_FontOutline                = pp_PartParser.booleanValue();
      b_FontBitmap                 = pp_PartParser.booleanValue();
      b_FontFixed                  = pp_PartParser.booleanValue();
      b_DragEnable                 = pp_PartParser.booleanValue();
      b_DropEnable                 = pp_PartParser.booleanValue();
      i_DataType                   = pp_PartParser.intValue();
      i_DataLength                 = pp_PartParser.intValue();
      i_DecimalPlaces              = pp_PartParser.intValue();
      i_EditType                   = pp_PartParser.intValue();
      // The edit code and the symbol strings are read with wordValue, like the part names, rather
      // than with stringValue like the label; any change to how they are stored must switch the
      // parser call too.
      str_EditCode                 = pp_PartParser.wordValue();
      i_EditCodeParmType           = pp_PartParser.intValue();
      str_EditWord                 = pp_PartParser.wordValue();
      str_CurrencySymbol           = pp_PartParser.wordValue();
      str_DecimalSymbol            = pp_PartParser.wordValue();
      str_ThousandSeparator        = pp_PartParser.wordValue();
      str_OutputCurrencySymbol     = pp_PartParser.wordValue();
      // The action links follow the last symbol string, and the count returned is stored here.
      i_NumberOfActionLinks        = pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
