/*
 * Restores an animator part's name, parent, id, version and origin from a serialized settings
 * string. It then restores the part's action links. No style bits are kept, so getStyles always
 * returns 0.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PAnimator implements IPControl
{
   public int         getStyles    (                                        ) { return 0; }

   public void        restore      (PartObject po, String s, OimRC rc       )
   {
      // The values are read strictly in sequence, so this order must match the order in which the
      // string was written. Swapping two reads would shift every later value.
      PParser pp  = new PParser(s);

      str_PartName         = pp.wordValue  ();
      str_ParentName       = pp.wordValue  ();
      i_Id                 = pp.intValue   ();
      i_MajorVersion       = pp.intValue   ();
      i_MinorVersion       = pp.intValue   ();
      i_OriginX            = pp.intValue   ();
      i_OriginY            = pp.intValue   ();

      // The parser is left positioned after the origin, and the action links are read from there
      // into the part object. The call returns how many links it read.
      i_NumberOfActionLinks= pp.restoreActionLinks (po);
   }

   public String str_PartName            = null;
   public String str_ParentName          = null;
   public int    i_Id                    = 0;
   public int    i_MajorVersion          = 0;
   public int    i_MinorVersion          = 0;
   public int    i_OriginX               = 0;
   public int    i_OriginY               = 0;

   public int    i_NumberOfActionLinks   = 0;
}
