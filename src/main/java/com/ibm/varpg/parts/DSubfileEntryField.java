/*
 * Sets up one entry-field column of a subfile: the constructor resolves the column's validation
 * message and registers the column with the parent subfile. The attribute methods keep no state:
 * reads return 0 or null, writes are ignored, and rc is not set.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.MessageResource;

import java.awt.Component;

import javax.swing.ButtonGroup;

public class DSubfileEntryField extends java.awt.Component implements IDControl
{
  private PartObject part_Object = null;
  public PSubfileEntryField p_SubfileEntryField = null;


  public DSubfileEntryField(PartObject rpart_Object)
  {
    super();

    part_Object = rpart_Object;
    String str_Final; // displayed if user entered invalid entry

    p_SubfileEntryField = (PSubfileEntryField)part_Object.ipc_Part;

    // A non-empty message is passed through substitution. If that gives null, or no message was
    // set, the text of message resource FVD0009I is used instead.
    if (p_SubfileEntryField.str_ValidationMsg != null
     && p_SubfileEntryField.str_ValidationMsg.length() > 0)
    {
      str_Final = part_Object.v_Component.getSubstitutionString(p_SubfileEntryField.str_ValidationMsg);
    }
    else
    {
      str_Final = null;
    }
    if (str_Final == null)
    {
      MessageResource oMe = new MessageResource(part_Object.v_Component.oim_Rt,null);
      str_Final = oMe.getString("FVD0009I");
    }
    // The resolved text replaces the stored message before the column is added, so the parent
    // subfile receives the final message.
    p_SubfileEntryField.str_ValidationMsg = str_Final;
    
    // The parent part's control must be a DSubfile, otherwise the cast throws.
    DSubfile dSubfile = (DSubfile)part_Object.po_Parent.idc_Part;  // add to parent subfile list

    dSubfile.addSubfileColumn(p_SubfileEntryField);

  }

  public int getIntValue(String attributeName, OimRC rc)
  {
    int rv = 0;

    return rv;
  }

  public String getStringValue(String attributeName, OimRC rc)
  {
    String str_Return = null;

    return str_Return;
  }

  public byte[] getByteArrayValue(String attributeName, OimRC rc)
  {
    return null;
  }

  /**
   * Returns null rather than an AttributeType instance, leaving rc untouched.
   */
  public AttributeType getAttributeType(String attributeName, AccessType access, OimRC rc)
  {
    AttributeType retType = null;

    return retType;

  }

  public void setVoidValue(String attributeName, OimRC rc)
  {
  }

  public void setIntValue(String attributeName, int aValue, OimRC rc)
  {
  }

  public void setStringValue(String attributeName, String aValue, OimRC rc)
  {
  }

  public void setByteArrayValue(String attributeName, byte[] aValue, OimRC rc)
  {
  }

  public void setButtonGroup(ButtonGroup bg)
  {
  }

  public void addPage(Object newPage)
  {
  }

  public void setPageContent(Component comp)
  {
  }

  public void setFontToDefault()
  {
  }

  public void showToolTips(boolean showToolTips)
  {
  }

  public boolean isFieldExit()
  {
    return false;
  }

  public boolean isDNotebookPage()
  {
    return false;

  }

}
