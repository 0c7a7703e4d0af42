/*
 * Holds a fixed number of colour slots read from a PParser. Each slot packs a use-default marker
 * in its top byte and an RGB value in its lower three bytes.
 */
package com.ibm.varpg.parts;

import java.awt.Color;

class PColoursData
{
   PColoursData(int total)
   {
      _total   = total;

      if (total() > 0)
         _colours = new int [total()];
   }

   Color colour(int colIdx)
   {
      Color col = Color.black;

      if (colIdx < total())
      {
         int val = value(colIdx);

         // For a stored value 0xFFFF8000, the red, green and blue components are 255, 128 and 0.
         // The marker byte is ignored here.
         col = new Color(( (val & 0x00FF0000) >> 16), ( (val & 0x0000FF00) >> 8), (val &  0x000000FF ));
      }

      return col;
   }

   boolean isDefault(int colIdx)
   {
      boolean isdef = true;

      // A slot counts as default when any top-byte bit is set. An index beyond the slot count is
      // also reported as default.
      if (colIdx < total())
         isdef = (_colours [colIdx] & 0xFF000000) != 0;

      return isdef;
   }

   void restore(PParser pp)
   {
      int cnt = pp.intValue   ();

      for (int i=0; i<cnt; i++)
      {
         boolean def = pp.booleanValue  ();
         int  rgbval = pp.intValue   ();

         // Entries past the slot count are still read, so the parser stays aligned. For example, a
         // true flag with RGB 0x00FF8000 is stored as 0xFFFF8000.
         if (i < total())
            _colours [i] = (def ? 0xFF000000 : 0x00000000)
                         | rgbval;
      }
   }

   int  total()                                        { return _total;             }
   int  value(int i)                                   { if (i<total()) return _colours [i];
							 else return 0;  }
   private int[]      _colours                = null;

   private int        _total                  = 0;
}
