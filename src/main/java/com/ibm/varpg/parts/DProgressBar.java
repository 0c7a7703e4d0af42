package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ButtonGroup;
import javax.swing.JProgressBar;

/**
 * Progress bar part; the step size is kept here because JProgressBar has none.
 */
public class DProgressBar extends JProgressBar implements IDControl {
  // This is the OIM part object which refers to this dynamic object
  private PartObject part_Object = null;
  // This is the step value for this progress bar part.  The default
  // value is 10.
  private int i_StepSize = 10;
  private boolean b_Visible = true;
  // User data for this part.  Initially empty.
  private String str_UserData = new String();

  public DProgressBar(PartObject part_Object) {
    
    super();

    this.part_Object = part_Object;

    PProgressBar ipc_Part = (PProgressBar)part_Object.ipc_Part;
    
    // Set progress bar size and location.
    setBounds(ipc_Part.i_OriginX, 
              ipc_Part.i_OriginY,
              ipc_Part.i_ExtentX,
              ipc_Part.i_ExtentY);

    // Set visibility
    b_Visible = ipc_Part.b_Visible;
    // b_Visible keeps the last requested state; reads of VISIBLE use isVisible() instead.
    setVisible(b_Visible);

    /* For vertical progress bars, we need to set the orientation
       depending upon the extentX and extentY values.
     */
    // Set the orientation
    if (ipc_Part.i_ExtentY > ipc_Part.i_ExtentX)
      setOrientation(javax.swing.SwingConstants.VERTICAL);

    // Set the maximum
    setMaximum(ipc_Part.i_Maximum);

    // Set the step value
    i_StepSize = ipc_Part.i_StepSize;

    // Set the minimum and value
    setMinimum(0);
    // The minimum is always 0 at creation, so a PBRANGE write sets the full span of the bar.
    setValue(0);
    
    // Set the border to be painted.
    setBorderPainted(true);
  }
  
  public void addPage(Object page) {
    return;
  }
  
  public AttributeType getAttributeType(String name, AccessType access, OimRC rc) {

    AttributeType attrtype = new AttributeType();

    if (name.compareTo("BOTTOM") == 0){
      attrtype.type = 2;
      if(access != null)
        access.type = 3;
    }
    else if (name.compareTo("HEIGHT") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type= 3;
    }
    else if (name.compareTo("LEFT") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 3;
    }
    else if (name.compareTo("PARTNAME") == 0) {
      attrtype.type = 3;
      if (access != null)
        access.type = 1;
    }
    else if (name.compareTo("PARENTNAME") == 0) {
      attrtype.type = 3;
      if (access != null)
        access.type = 1;
    }
    else if (name.compareTo("PARTTYPE") == 0) {
      attrtype.type = 3;
      if (access != null) 
        access.type = 1;
    }
    else if (name.compareTo("TOP") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 3;
    }
    else if (name.compareTo("PBRANGE") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2;
    }
    else if (name.compareTo("PBSETPOS") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2;
    }
    else if (name.compareTo("PBSTEP") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2;
    }
    else if (name.compareTo("PBSTEPSIZE") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 2;
    }
    else if (name.compareTo("USERDATA") == 0) {
      attrtype.type = 3;
      if (access != null)
        access.type = 3;
    }
    else if (name.compareTo("VISIBLE") == 0) {
      attrtype.type = 2;
      if(access != null)
        access.type = 3;
    }
    else if (name.compareTo("WIDTH") == 0) {
      attrtype.type = 2;
      if (access != null)
        access.type = 3;
    }
    else
      rc.rc = 2;
    
    return attrtype;
  }

  public byte[] getByteArrayValue(String s, OimRC rc) {
    return null;
  }

  public int getIntValue(String s, OimRC rc) {
    int i = 0;
    if (s.compareTo("BOTTOM") == 0) {
      // BOTTOM is y plus height; a bar at y 10 with height 20 reports 30.
      i = getY() + getHeight();
    }
    else if (s.compareTo("HEIGHT") == 0) {
      i = getHeight();
    }
    else if (s.compareTo("LEFT") == 0) {
      i = getX();
    }
    else if (s.compareTo("TOP") == 0) {
      i = getY();
    }
    else if (s.compareTo("VISIBLE") == 0) {
      i = isVisible()?1:0;
    }
    else if (s.compareTo("WIDTH") == 0) {
      i = getWidth();
    }
    else {
      rc.rc = 2;
    }
    return i;
  }

  public String getStringValue(String s, OimRC rc) {
    String s1 = null;
    if (s.compareTo("PARENTNAME") == 0) {
      s1 = new String(part_Object.str_ParentName);
    }
    else if (s.compareTo("PARTNAME") == 0) {
      s1 = new String(part_Object.str_PartName);
    }
    else if (s.compareTo("PARTTYPE") == 0) {
      s1 = new String(part_Object.str_PartType);
    }
    else if (s.compareTo("USERDATA") == 0) {
      s1 = str_UserData;
    }
    else {
      rc.rc = 2;
    }
    return s1;
  }

  public boolean isDNotebookPage() {
    return false;
  }

  public boolean isFieldExit() {
    return false;
  }

  public void setButtonGroup(ButtonGroup buttongroup) {}
  
  public void setByteArrayValue(String s, byte value[], OimRC rc) {
    // No byte array attributes exist for this part, so every name sets rc to 2.
    rc.rc = 2;
  }
  
  public void setFontToDefault() {}

  public void setIntValue(String s, int i, OimRC rc) {
    
    if (s.compareTo("BOTTOM") == 0) {
      // The bottom is the y position + the height.  To change
      // the "bottom" edge, we move the control and keep its height.
      Dimension d = getSize();
      Point p = getLocation();
      // With a height of 20, setting BOTTOM to 100 moves y to 80.
      p.y = i - d.height;
      setLocation(p);
    }
    else if (s.compareTo("HEIGHT") == 0) {
      // Negative sizes are rejected with rc 39 and the size is left unchanged.
      if (i >= 0) {
        Dimension d = getSize();
        d.height = i;
        setSize(d);
      }
      else
        rc.rc = 39;
    }
    else if (s.compareTo("LEFT") == 0) {
      // Set the left edge.
      Point p = getLocation();
      p.x = i;
      setLocation(p);
    }
    else if (s.compareTo("PBRANGE") == 0) {
      // Set the range
      setMaximum(i);
    }
    else if (s.compareTo("PBSETPOS") == 0) {
      // If the data value does not fall in the range
      // of minimum to maximum, the position will not change.
      if (i >= getMinimum() && i <= getMaximum()) {
        setValue(i);
        // Repaint immediately so the bar is updated on screen.
        paintImmediately(getVisibleRect());
      }
    }
    else if (s.compareTo("PBSTEP") == 0) {
      // A 1 is legal input, and means to move the progress
      // bar by the step value.  Stepping beyond the max is equivalent
      // to stepping back to the min.
      if (i == 1) {
        // With min 0, max 100 and step 10, a value of 90 steps to 100, while 95 steps past the
        // maximum and wraps to 0.
        int j = getValue();
        j += i_StepSize;
        if (j > getMaximum())
          j = getMinimum();
        // A negative step size can take j below the minimum; the value is then left unchanged.
        if (j >= getMinimum() && j <= getMaximum()) {
          setValue(j);
          paintImmediately(getVisibleRect());
        }
      }
    }
    else if (s.compareTo("PBSTEPSIZE") == 0) {
      // Since the java swing progress bar does not have the notion
      // of a step size, we need to arrange for its usage ourselves.
      // If the value does not exceed the range, we set the step.
      // Otherwise, we ignore it.
      if (i <= (getMaximum() - getMinimum())) {
        // Only an upper bound is checked, so zero and negative step sizes are accepted; with a
        // range of 0 to 100, 100 is the largest allowed.
        i_StepSize = i; 
      }
    }
    else if (s.compareTo("TOP") == 0) {
      // Change the y position
      Point p = getLocation();
      p.y = i;
      setLocation(p);
    }
    else if (s.compareTo("VISIBLE") == 0) {
      // Save the requested state and apply it.
      b_Visible = (i == 0)?false:true;
      setVisible(b_Visible);
    }
    else if (s.compareTo("WIDTH") == 0) {
      Dimension dimension = getSize();
      if (i >= 0) {
        dimension.width = i;
        setSize(dimension);
      }
      else
        rc.rc = 39;
    }
    else
      rc.rc = 2;
  }
  
  public void setPageContent(Component component) {}
  
  public void setStringValue(String s, String s1, OimRC rc) {
    if (s.compareTo("USERDATA") == 0) {
      // The String copy constructor throws NullPointerException when s1 is null.
      str_UserData = new String(s1); 
    }
    else {
      rc.rc = 2;
    }
  }
  
  public void setVoidValue(String s, OimRC rc) {}
  
  public void showToolTips(boolean flag) {}
}
