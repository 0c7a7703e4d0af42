package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;

import javax.swing.ButtonGroup;

/**
 * Submenu part. It holds only user data and takes its name attributes from the PartObject.
 */
public class DSubmenu implements IDControl
{
  private PartObject part_Object = null;
  private String str_UserData; // user can put anything they want in here
  
  public DSubmenu(PartObject arg_part)
    {
      part_Object = arg_part;

      PSubmenu p_Submenu = (PSubmenu)part_Object.ipc_Part;
    }


  /**
   * Get the AttributeType for a named PAttribute
   *
   * @param   attributeName   The name of the PAttribute whose AttributeType
   *                          is being queried
   * @param   access          AccessType to receive the access mode, may be null
   * @param   rc              OimRC to receive return code 
   *
   * @return  AttributeType   for the named PAttribute
   */
  public AttributeType getAttributeType(String attributeName,
                                        AccessType access,
                                        OimRC rc)
  {

    AttributeType retType = new AttributeType();
    // Every name reports type 3, and an unknown name does not set rc here.
    retType.type = 3;

    if (attributeName.equals("USERDATA"))
    {
      retType.type = 3;
      if ( access != null )
        access.type = 3;
    }
    else if (attributeName.equals("PARENTNAME"))
    {
      retType.type = 3;
      if ( access != null )
        access.type = 1;
    }
    else if (attributeName.equals("PARTNAME"))
    {
      retType.type = 3;
      if ( access != null )
        access.type = 1;
    }
    else if (attributeName.equals("PARTTYPE"))
    {
      retType.type = 3;
      if ( access != null )
        access.type = 1;
    }
    return retType;

  }

  /**
   * Get the int value of a named PAttribute from a part
   * @param   attributeName  The name of the PAttribute
   */
  public int getIntValue(String attributeName,OimRC rc)
  {

    int rv = 0;

    return rv;
  }

  public byte[] getByteArrayValue(String attributeName,
                                  OimRC rc)
  {

    byte[] rv = null;

    return rv;
  }

  public String getStringValue(String attributeName,
                               OimRC rc)
  {

    String rv = null;

    // Returns null for unset user data and for unknown names, and sets no rc in either case.
    if ( attributeName.compareTo("USERDATA") == 0 )
       rv = str_UserData;
    else if ( attributeName.equals("PARENTNAME"))
      rv = part_Object.str_ParentName;
    else if ( attributeName.equals("PARTNAME"))
      rv = part_Object.str_PartName;
    else if ( attributeName.equals("PARTTYPE"))
      rv = part_Object.str_PartType;

    return rv;
  }

  public void setVoidValue(String attributeName,
                           OimRC rc){}

  /**
   * Accepts any name without effect and never sets rc.
   */
  public void setIntValue(String attributeName,
                          int value,
                          OimRC rc){}

  public void setStringValue(String attributeName,
                             String value,
                             OimRC rc)
  {
    // USERDATA is the only writable attribute. The given string is stored as is.
    if ( attributeName.equals("USERDATA") )
      str_UserData = value;
    else
      rc.rc = 2; // name not found
  }

  public void setByteArrayValue(String attributeName,
        byte[] value,
        OimRC rc)
  {


  }

  public boolean isFieldExit()
  {
    return false;
  }

  /**
   * @return boolean true if the receiver is a notebook page;
   * always false here.
   */
  public boolean isDNotebookPage()
  {
    return false;
  }


  public void setButtonGroup(ButtonGroup aButtonGroup)
  {

  }

  public void addPage(Object aPage)
  {

  }

  public void setPageContent(java.awt.Component aPage)
  {


  }

  public void showToolTips(boolean aShowToolTips)
  {
  }

  public void setFontToDefault()
  {
  }

}
