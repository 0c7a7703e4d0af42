/*
 * Holds the restored properties of a menu part and fills them in restore from one serialized
 * record read by a PParser. The menu has no position, size, colors or font; after the names, id,
 * version and styles it stores the enabled flag, link settings, label and attributes. Records from
 * major version 600 up add one more flag before the action links, so the version must be read
 * before that point.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.IPControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

public class PMenu implements IPControl
{
   public String str_PartName = null;
   public String str_ParentName = null;
   public int i_Id = 0;
   public int i_MajorVersion = 0;
   public int i_MinorVersion = 0;
   public int i_Styles = 0;
   public int i_StylesExtended = 0;
   public boolean b_Enabled = true;
   public String str_AddLink = null;
   /**
    * Starts true, unlike the link flag of the other parts, though restore always reads it from the
    * record.
    */
   public boolean b_AllowLink = true;
   public String str_Label = null; 
   public int i_Attributes = 0;
   public boolean b_WhatsThis = false;
   public int i_NumberOfActionLinks = 0;
   
   public PMenu () {}
   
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
      str_AddLink           = pp_PartParser.stringValue();
      b_AllowLink           = pp_PartParser.booleanValue();
      str_Label             = pp_PartParser.stringValue();
      i_Attributes          = pp_PartParser.intValue();
      // Only version 600 and later records carry this flag; for version 500 it is not read,
      // b_WhatsThis stays false, and the action links begin at once.
      if( i_MajorVersion >= 600 )
         b_WhatsThis        = pp_PartParser.booleanValue();
      i_NumberOfActionLinks =  pp_PartParser.restoreActionLinks( po_GUIpart );
   }
}
