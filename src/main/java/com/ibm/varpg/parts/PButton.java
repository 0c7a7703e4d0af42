/*
 * Restores a push button's settings from a serialized string. These include its identity, tooltip,
 * geometry, style bits, enabled and visible state, colours, link, label, font description, border,
 * help and validation flags. The values come from a PParser in one fixed order, ending with the
 * action links attached to the part object. getStyles returns the style bits read during restore,
 * so it reports 0 until restore has run.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PButton implements IPControl
{
   public int         getStyles    (                                        ) { return i_Styles;    }

   public void        restore      (PartObject po, String s, OimRC rc       )
   {
      // Each read advances the parser. This sequence must mirror the writer's field order exactly,
      // or every later field is misassigned.
      PParser pp  = new PParser(s);

      str_PartName         = pp.wordValue  ();
      str_ParentName       = pp.wordValue  ();
      i_Id                 = pp.intValue   ();
      i_MajorVersion       = pp.intValue   ();
      i_MinorVersion       = pp.intValue   ();

      str_ToolTip          = pp.stringValue();

      i_OriginX            = pp.intValue   ();
      i_OriginY            = pp.intValue   ();
      i_ExtentX            = pp.intValue   ();
      i_ExtentY            = pp.intValue   ();
      // These two integers are read only to keep the parser aligned with the extent values, and
      // their values are discarded. Removing these reads would shift the style bits and everything
      // after them.
      pp.intValue   ();
      pp.intValue   ();

      i_Styles             = pp.intValue   ();
      i_StylesExtended     = pp.intValue   ();

      // Enabled is read before visible, which is the reverse of the field declaration order.
      b_Enabled            = pp.booleanValue  ();
      b_Visible            = pp.booleanValue  ();

      // Each colour is a pair: a flag saying whether the default colour applies, followed by an
      // RGB value used when the flag is false.
      b_DefaultBackColor   = pp.booleanValue  ();
      i_BackColor          = pp.intValue   ();

      b_DefaultForeColor   = pp.booleanValue  ();
      i_ForeColor          = pp.intValue   ();

      str_AddLink          = pp.stringValue();
      b_AllowLink          = pp.booleanValue  ();

      // The label comes first, then the font block. That block is a use-default flag, a name, bold
      // and italic flags, a size, and then strike, underline, outline, bitmap and fixed flags in
      // that order.
      str_Label            = pp.stringValue();
      b_DefaultFont        = pp.booleanValue  ();
      str_FontName         = pp.stringValue();
      b_FontBold           = pp.booleanValue  ();
      b_FontItalic         = pp.booleanValue  ();
      i_FontSize           = pp.intValue   ();
      b_FontStrike         = pp.booleanValue  ();
      b_FontUnder          = pp.booleanValue  ();
      b_FontOutline        = pp.booleanValue  ();
      b_FontBitmap         = pp.booleanValue  ();
      b_FontFixed          = pp.booleanValue  ();

      b_Border             = pp.booleanValue  ();
      b_HelpEnable         = pp.booleanValue  ();
      b_Validate           = pp.booleanValue  ();

      // The action links are the last thing read. The parser must already sit after the validate
      // flag when this call is made.
      i_NumberOfActionLinks= pp.restoreActionLinks (po);
   }

   public String str_PartName            = null;
   public String str_ParentName          = null;
   public int    i_Id                    = 0    ;
   public int    i_MajorVersion          = 0    ;
   public int    i_MinorVersion          = 0    ;

   public String str_ToolTip             = null ;

   public int    i_OriginX               = 0    ;
   public int    i_OriginY               = 0    ;
   public int    i_ExtentX               = 0    ;
   public int    i_ExtentY               = 0    ;

   public int    i_Styles                = 0    ;
   public int    i_StylesExtended        = 0    ;

   /**
    * These initial values apply only until restore runs, because restore overwrites every field
    * declared here.
    */
   public boolean b_Enabled             = true ;
   public boolean b_Visible             = true ;

   public boolean b_DefaultBackColor    = true ;
   public int    i_BackColor             = 0    ;

   public boolean b_DefaultForeColor    = true ;
   public int    i_ForeColor             = 0    ;

   public String str_AddLink             = null ;
   public boolean b_AllowLink           = false;

   public String str_Label              = null ;

   public boolean b_DefaultFont         = true ;
   public String str_FontName            = null ;
   public boolean b_FontBold            = false;
   public boolean b_FontItalic          = false;
   public int    i_FontSize              = 0    ;
   public boolean b_FontStrike          = false;
   public boolean b_FontUnder           = false;
   public boolean b_FontOutline         = false;
   public boolean b_FontBitmap          = false;
   public boolean b_FontFixed           = false;

   public boolean b_Border              = true ;
   public boolean b_HelpEnable          = false;
   public boolean b_Validate            = false;

   public int    i_NumberOfActionLinks   = 0;
}
