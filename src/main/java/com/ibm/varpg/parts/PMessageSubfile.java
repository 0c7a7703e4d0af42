/*
 * Holds the restored properties of a message subfile part and fills them in restore from one
 * serialized record read by a PParser. The record stores no origin, no horizontal extent and no
 * style words: after the tooltip comes only the vertical extent, then enabled, colors, font, drag
 * and drop, and the action links. The reads run in the record's order, so each one depends on all
 * the earlier reads having consumed their values. getStyles always returns 0.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PMessageSubfile implements IPControl
{
   public String str_PartName = null;
   public String str_ParentName = null;
   public int i_Id = 0;
   public int i_MajorVersion = 0;
   public int i_MinorVersion = 0;
   public String str_ToolTip = null;
   /**
    * Only the vertical extent is stored for this part; no origin or horizontal extent is kept.
    */
   public int i_ExtentY = 0;
   public boolean b_Enabled = true;
   public boolean b_DefaultBackColor = true;
   public int i_BackColor = 0;
   public boolean b_DefaultForeColor = true;
   public int i_ForeColor = 0;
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
    * Drag and drop start false here, where most other parts start them true, though restore always
    * reads both.
    */
   public boolean b_DragEnable = false;
   public boolean b_DropEnable = false;
   public int i_NumberOfActionLinks = 0;

   public PMessageSubfile () {}
   
   /**
    * Always 0, since this part has no style field.
    */
   @Override
   public int getStyles() { return 0; }

   @Override
   public void restore( PartObject po_GUIpart, String str_Data, OimRC oim_this ) 
   {
      PParser pp_PartParser = new PParser( str_Data );
      
      str_PartName           = pp_PartParser.wordValue();
      str_ParentName         = pp_PartParser.wordValue();
      i_Id                   = pp_PartParser.intValue();
      i_MajorVersion         = pp_PartParser.intValue();
      i_MinorVersion         = pp_PartParser.intValue();
      str_ToolTip            = pp_PartParser.stringValue();
      // The vertical extent comes straight after the tooltip, with no skipped integers before the
      // next values.
      i_ExtentY              = pp_PartParser.intValue();
      b_Enabled              = pp_PartParser.booleanValue();
      // Each color is a default flag followed by the color number, background before foreground.
      b_DefaultBackColor     = pp_PartParser.booleanValue();
      i_BackColor            = pp_PartParser.intValue();
      b_DefaultForeColor     = pp_PartParser.booleanValue();
      i_ForeColor            = pp_PartParser.intValue();
      b_DefaultFont          = pp_PartParser.booleanValue();
      str_FontName           = pp_PartParser.stringValue();
      b_FontBold             = pp_PartParser.booleanValue();
      b_FontItalic           = pp_PartParser.booleanValue();
      i_FontSize             = pp_PartParser.intValue();
      b_FontStrike           = pp_PartParser.booleanValue();
      b_FontUnder            = pp_PartParser.booleanValue();
      b_FontOutline          = pp_PartParser.booleanValue();
      b_FontBitmap           = pp_PartParser.booleanValue();
      b_FontFixed            = pp_PartParser.booleanValue();
      b_DragEnable           = pp_PartParser.booleanValue();
      b_DropEnable           = pp_PartParser.booleanValue();
      // The count of action links restored after the drop flag is kept here.
      i_NumberOfActionLinks = pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
