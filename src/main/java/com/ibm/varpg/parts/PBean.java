/*
 * Restores a bean part's identity, position, size, visibility and jar name from a serialized
 * settings string, then restores its action links. getStyles always reports 0.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PBean implements IPControl
{
   public int         getStyles    (                                        ) { return 0; }

   public void        restore      (PartObject po, String s, OimRC rc       )
   {
      PParser pp  = new PParser(s);

      str_PartName         = pp.wordValue  ();
      str_ParentName       = pp.wordValue  ();
      i_Id                 = pp.intValue   ();
      i_MajorVersion       = pp.intValue   ();
      i_MinorVersion       = pp.intValue   ();

      i_OriginX            = pp.intValue   ();
      i_OriginY            = pp.intValue   ();
      i_ExtentX            = pp.intValue   ();
      i_ExtentY            = pp.intValue   ();
      b_Visible            = pp.booleanValue  ();
      // The jar name is the last value before the action links. Any new value must be read in the
      // position where it was written.
      str_JarName          = pp.stringValue();

      i_NumberOfActionLinks= pp.restoreActionLinks (po);
   }

   public String str_PartName            = null;
   public String str_ParentName          = null;
   /**
    * restore never assigns this field or b_Enabled, so both keep their initial values: null and
    * false.
    */
   public String str_Label               = null;
   public String str_JarName             = null;
   public int    i_Id                    ;
   public int    i_MajorVersion          ;
   public int    i_MinorVersion          ;

   public int    i_OriginX               ;
   public int    i_OriginY               ;
   public int    i_ExtentX               ;
   public int    i_ExtentY               ;

   public int	 i_NumberOfActionLinks   = 0;

   public boolean b_Visible              ;
   public boolean b_Enabled              ;
}
