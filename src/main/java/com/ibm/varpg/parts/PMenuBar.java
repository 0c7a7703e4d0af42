/*
 * Holds the restored properties of a menu bar part and fills some of them in restore from one
 * serialized record read by a PParser. The record holds only names, id, version, two skipped
 * integers, the style words, the enabled and visible flags and the action links. The color and
 * font fields are declared, but restore never sets them, so they keep their initial values.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PMenuBar implements IPControl
{
   public String str_PartName = null;
   public String str_ParentName = null;
   public int i_Id = 0;
   public int i_MajorVersion = 0;
   public int i_MinorVersion = 0;
   public int i_Styles = 0;
   public int i_StylesExtended = 0;
   public boolean b_Enabled = true;
   public boolean b_Visible = true;
   /**
    * None of the color or font fields from here down is read by restore; their initializers are
    * the only values they get.
    */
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
   public int i_NumberOfActionLinks = 0;
   
   public PMenuBar () {}
   
   @Override
   public int getStyles() { return i_Styles; }

   @Override
   public void restore( PartObject po_GUIpart, String str_Data, OimRC oim_this ) 
   {
      PParser pp_PartParser = new PParser( str_Data );
      str_PartName          = pp_PartParser.wordValue();
      str_ParentName        = pp_PartParser.wordValue();
      i_Id                  = pp_PartParser.intValue();
      i_MajorVersion        = pp_PartParser.intValue();
      i_MinorVersion        = pp_PartParser.intValue();
                              // Two integers after the version are read and dropped so that the
                              // style words line up.
                              pp_PartParser.intValue();
                              pp_PartParser.intValue();
      i_Styles              = pp_PartParser.intValue();
      i_StylesExtended      = pp_PartParser.intValue();
      b_Enabled             = pp_PartParser.booleanValue();
      b_Visible             = pp_PartParser.booleanValue();
      // The visible flag is followed straight away by the action links, and their count is kept.
      i_NumberOfActionLinks = pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
