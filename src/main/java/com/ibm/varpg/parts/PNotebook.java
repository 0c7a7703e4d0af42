/*
 * Holds the restored properties of a notebook part and fills them in restore from one serialized
 * record read by a PParser. The record stores position, extent, style words, enabled and visible
 * flags, background and foreground colors and a font block, followed by the action links. Every
 * read consumes the next value in order, so the assignments must stay in the record's sequence.
 * getStyles returns the style word read from the record.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PNotebook implements IPControl
{
   public String str_PartName = null;
   public String str_ParentName = null;
   public String str_FontName = null;
   public int i_Id;
   public int i_MajorVersion;
   public int i_MinorVersion;
   public int i_OriginX;
   public int i_OriginY;
   public int i_ExtentX;
   public int i_ExtentY;
   public int i_Styles;
   public int i_StylesExtended;
   public int i_ForeColor;
   public int i_BackColor;
   public int i_FontSize;
   public int i_NumberOfActionLinks;

   public boolean b_Visible;
   public boolean b_Enabled;
   /**
    * Only b_DefaultFont starts true; the two color default flags start false until restore reads
    * them.
    */
   public boolean b_DefaultFont = true;
   public boolean b_DefaultBackColor;
   public boolean b_DefaultForeColor;
   public boolean b_FontBold;
   public boolean b_FontItalic;
   public boolean b_FontStrike;
   public boolean b_FontUnder;
   public boolean b_FontOutline;
   public boolean b_FontBitmap;
   public boolean b_FontFixed;

   public PNotebook ()
   {
   }
   public int getStyles() { return i_Styles; }
   public void restore( PartObject po_GUIpart, String str_Data, OimRC oim_this ) 
   {
      PParser pp_PartParser = new PParser( str_Data );

      str_PartName       = pp_PartParser.wordValue();
      str_ParentName     = pp_PartParser.wordValue();
      i_Id               = pp_PartParser.intValue();
      i_MajorVersion     = pp_PartParser.intValue();
      i_MinorVersion     = pp_PartParser.intValue();
      i_OriginX          = pp_PartParser.intValue();
      i_OriginY          = pp_PartParser.intValue();
      i_ExtentX          = pp_PartParser.intValue();
      i_ExtentY          = pp_PartParser.intValue();
                           // Two integers between the extent and the styles are read and dropped
                           // so that i_Styles lines up.
                           pp_PartParser.intValue();
                           pp_PartParser.intValue();
      i_Styles           = pp_PartParser.intValue();
      i_StylesExtended   = pp_PartParser.intValue();
      b_Enabled          = pp_PartParser.booleanValue();
      b_Visible          = pp_PartParser.booleanValue();
      // Background is read before foreground, each as a default flag followed by the color number.
      b_DefaultBackColor = pp_PartParser.booleanValue();
      i_BackColor        = pp_PartParser.intValue();
      b_DefaultForeColor = pp_PartParser.booleanValue();
      i_ForeColor        = pp_PartParser.intValue();
      // The font block runs from the default flag through b_FontFixed, with the size read between
      // italic and strikeout.
      b_DefaultFont      = pp_PartParser.booleanValue();
      str_FontName       = pp_PartParser.stringValue();
      b_FontBold         = pp_PartParser.booleanValue();
      b_FontItalic       = pp_PartParser.booleanValue();
      i_FontSize         = pp_PartParser.intValue();
      b_FontStrike       = pp_PartParser.booleanValue();
      b_FontUnder        = pp_PartParser.booleanValue();
      b_FontOutline      = pp_PartParser.booleanValue();
      b_FontBitmap       = pp_PartParser.booleanValue();
      b_FontFixed        = pp_PartParser.booleanValue();
      // The action links come last, and the count returned is stored.
      i_NumberOfActionLinks = pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
