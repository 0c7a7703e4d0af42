/*
 * Adapts a Swing popup menu to the named-attribute interface, so callers read and write its
 * settings by string keys. The menu stores invoker part names, an X/Y offset and user data, and
 * shows itself over the invoker component when VISIBLE is set to 1. The invoker names must be set
 * through setStringValue before that call, or nothing appears; X and Y stay 0 until they are set.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;

public class DPopupMenu extends JPopupMenu implements IDControl {
  private PartObject part_Object = null;
  // Location of the popup menu relative to its invoker
  private short inv_x;
  private short inv_y;
  /**
   * Parent-part name and part name used to look up the invoker; both stay null until set, and the
   * menu cannot be shown while either is null.
   */
  private String sInvokerPName;
  private String sInvokerName;
  private String str_UserData;

  public DPopupMenu (PartObject part_Object) {
    
    super();

    this.part_Object = part_Object;
    // The backing part must be a PPopupMenu, or this cast throws; its enabled flag is copied once
    // here and not tracked later.
    PPopupMenu ipc_Part = (PPopupMenu)part_Object.ipc_Part;
    if (!ipc_Part.b_Enabled)
      setEnabled(false);
  }

  public void addPage(Object page) {
  }

  public AttributeType getAttributeType(String name, AccessType access, OimRC rc) {
    
    AttributeType attrtype = new AttributeType();
    
    // Each known name gets fixed type and access codes. An unknown name returns a fresh
    // AttributeType untouched, and access is left as it was.
    if (name.compareTo("VISIBLE") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 3; 
    } 
    else if (name.compareTo("INVPNAME") == 0) {
      attrtype.type = 3;
      if (access != null)
        access.type = 2; 
    } 
    else if (name.compareTo("INVNAME") == 0)  {
      attrtype.type = 3;
      if (access != null)
        access.type = 2; 
    } 
    else if (name.compareTo("X") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2; 
    } 
    else if (name.compareTo("Y") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2; 
    } 
    else if (name.equals("USERDATA")) {
      attrtype.type = 3;
      if (access != null) 
        access.type = 3;
    } 
    else if (name.equals("PARENTNAME")) {
      attrtype.type = 3;
      if (access != null)
        access.type = 1;
    } 
    else if (name.equals("PARTNAME")) {
      attrtype.type = 3;
      if (access != null)
        access.type = 1;
    } 
    else if (name.equals("PARTTYPE")) {
      attrtype.type = 3;
      if (access != null)
        access.type = 1;
    }
    // All others are ignored.
    return attrtype;
  }

  public byte[] getByteArrayValue(String name, OimRC rc) {
    return null;
  }

  public int getIntValue(String name, OimRC rc) {
    int i = 0;
    
    name.equals("VISIBLE");
    // The visibility is returned whatever attribute is asked for.
    i = isVisible()? 1:0;
    return i;
  }

  /**
   * Returns null for any name not matched below, including INVPNAME and INVNAME.
   */
  public String getStringValue(String name,OimRC rc) {
    String s = null;

    if (name.compareTo("USERDATA") == 0) {
      s = this.str_UserData;
    } 
    else if (name.equals("PARENTNAME")) {
      s = part_Object.str_ParentName;
    } 
    else if (name.equals("PARTNAME")) {
      s = part_Object.str_PartName;
    } 
    else if (name.equals("PARTTYPE")) {
      s = part_Object.str_PartType;
    }
    return s;
  }

  public boolean isDNotebookPage() {
    return false;
  }

  public boolean isFieldExit() {
    return false;
  }

  public void setButtonGroup(ButtonGroup buttongroup) {
  }

  public void setByteArrayValue(String name, byte value[], OimRC rc) {
  }

  public void setFontToDefault() {
  }

  public void setIntValue(String name, int i, OimRC rc) {
    // Any VISIBLE value other than 1 falls through to the next branch and hides the menu.
    if (name.equals("VISIBLE") && i == 1) {
      // The popup menu is going to be displayed.  It is only shown
      // if the invoker information has been set and the invoker
      // can be found.
      if (sInvokerPName != null && sInvokerName != null) {
        // Invoker part name and part specified.  Show the menu
        // at the last location provided, relative to this part.
        PartObject po_inv = part_Object.v_Component.partFromName(sInvokerName, sInvokerPName, rc);
        // The lookup reports failure through rc, so a nonzero code skips showing the menu and
        // leaves that code for the caller.
        if (rc.rc == 0) {
          // Get the IDC for the invoker part, then popup the menu.
          if (po_inv.idc_Part != null) {
            // The stored offsets are passed as the position in the invoker's coordinate space.
            show((Component)po_inv.idc_Part, inv_x, inv_y);
          }
        }
      }
    }
    else if (name.equals("VISIBLE")) {
      setVisible(false);
    }
    else if (name.equals("X")) {
      // The value is narrowed to short, so it wraps outside the short range: 70000 becomes 4464.
      inv_x = (short)i; 
    }
    else if (name.equals("Y")) {
      inv_y = (short)i; 
    }
    else {
      // Unsupported names are rejected with return code 2 and change no state.
      rc.rc = 2;
    }
  }
  
  public void setPageContent(Component component) {}

  public void setStringValue(String name, String s, OimRC rc) {
    if (name.equals("INVPNAME")) {
      sInvokerPName = s; 
    }
    else if (name.equals("INVNAME")) {
      sInvokerName = s; 
    }
    else if (name.equals("USERDATA")) {
      str_UserData = s; 
    }
    else {
      // As in setIntValue, an unknown name sets rc to 2. Reading USERDATA through getStringValue
      // returns the last value stored here.
      rc.rc = 2;
    }
  }

  public void setVoidValue(String name, OimRC rc) {}
  
  public void showToolTips(boolean b) {}
}
