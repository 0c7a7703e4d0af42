/*
 * Wraps a Media component as a runtime part, so that its attributes can be read and written by
 * upper-case name and its completion reported as a part event. The constructor copies position,
 * size, visibility and an optional file name from the part's PMedia record. The attribute methods
 * then map each name onto component calls. getAttributeType reports which value kind, int or
 * String, and which access code belongs to each name. Unknown names set rc.rc to 2, and rejected
 * values set it to 39. When the media finishes, completed() wraps the event in a DMediaEvent and
 * hands it to the part object as "COMPLETE".
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.JVMInfo;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ButtonGroup;

/**
 * DMedia
 *
 * Represents the Java version of a Media part.
 */
public class DMedia
extends Media
implements IDControl, MediaListener
{

    /**
     * Runtime record for this part; its ipc_Part supplies the initial layout, its name fields
     * answer PARENTNAME, PARTNAME and PARTTYPE, and its v_Component supplies the class loader used
     * for FILENAME.
     */
    private PartObject part_Object = null;
    /**
     * Only stored by setStringValue and returned by getStringValue; starts empty, so USERDATA
     * reads as an empty string before any set.
     */
    private String str_UserData = new String();

/**
 * DMedia constructor.
 *
 * @param part_Object
 */
public DMedia(PartObject part_Object)
{
    super(JVMInfo.getApplet());

    this.part_Object = part_Object;

    // The cast assumes the part record holds a PMedia; any other type throws ClassCastException
    // here.
    PMedia ipc_Part = (PMedia)this.part_Object.ipc_Part;
    setLocation(ipc_Part.i_OriginX,ipc_Part.i_OriginY);
    setSize(ipc_Part.i_ExtentX,ipc_Part.i_ExtentY);
    setVisible(ipc_Part.b_Visible);

    // An empty file name skips loading, so a part can be created with no media and get a FILENAME
    // later.
    if (ipc_Part.str_FileName.length() > 0)
    {
        setFilename(ipc_Part.str_FileName,this.part_Object.v_Component._appletClassLoader);
    }

    // just add ourself as a listener, if there's any action links
    if (ipc_Part.i_NumberOfActionLinks > 0)
    {
        // completed() only runs for registered listeners, so a part with no action links never
        // produces COMPLETE events.
        addMediaListener(this);
    }
}
//-----------------------------------------------------
// add a page (ie, the content) to the notebook
//-----------------------------------------------------
public void addPage(Object content)
{
    // null op! not to be added to any parent
}
//--------------------------------------------------------------------------------------------
// notifies the part when the media has completed
//--------------------------------------------------------------------------------------------
public void completed( MediaEvent event )
{
    // Wrapping lets the runtime query the event's COMPLETE attribute through the DEvent interface.
    DMediaEvent vEvent = new DMediaEvent(event);
    part_Object.processVEvent("COMPLETE", vEvent);
}
//---------------------------------
// get the type of an attribute
//---------------------------------
public AttributeType getAttributeType(String attributeName, AccessType attAccessType, OimRC rc)
{
    AttributeType attType = new AttributeType();

    // compareTo(...) == 0 is an exact, case-sensitive match. Int names get type 2 and String names
    // (FILENAME, PARENTNAME, PARTNAME, PARTTYPE, USERDATA) get type 3. Access code 1 goes to
    // LENGTH and the three name attributes, which have no setter branch. Code 2 goes to AUDIOMODE
    // and FOCUS, which setIntValue handles but getIntValue does not read.
    if (attributeName.compareTo("AUDIOMODE") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 2;
    }
    else if (attributeName.compareTo("BOTTOM") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("ENABLED") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("FILENAME") == 0)
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 2;
    }
    else if (attributeName.compareTo("HEIGHT") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("INPLACE") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("LENGTH") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.compareTo("PANEL") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("PARENTNAME") == 0)
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.compareTo("PARTNAME") == 0)
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.compareTo("PARTTYPE") == 0)
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.compareTo("POSITION") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("VOLUME") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
        attType.type = 2;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else
    {
        // Unknown name: rc.rc becomes 2 and the AttributeType is returned without its type set.
        rc.rc = 2;
    }

    return attType;

}
//-----------------------------------------------
// get the value of a binary attribute
//-----------------------------------------------
public byte[] getByteArrayValue(String attributeName,OimRC rc)
{
    // No binary attributes exist; rc is left untouched.
    return null;
}
//-----------------------------------------------
// get the value of an integer attribute
//-----------------------------------------------
public int getIntValue(String attributeName, OimRC rc)
{
    int iValue = 0;

    if (attributeName.compareTo("BOTTOM") == 0)
    {
        // Derived from position plus height, e.g. y 10 and height 40 give 50.
        iValue = getY() + getHeight();
    }
    else if (attributeName.compareTo("ENABLED") ==0)
    {
        iValue = isEnabled() ? 1 : 0;
    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
        // null op
    }
    else if (attributeName.compareTo("HEIGHT") ==0 )
    {
        iValue = getSize().height;
    }
    else if (attributeName.compareTo("INPLACE") == 0)
    {
        iValue = isInplace() ? 1 : 0;
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
        iValue = getX();
    }
    else if (attributeName.compareTo("LENGTH") == 0)
    {
        // Scaled by 1000 and truncated toward zero, e.g. a length of 2.5 becomes 2500.
        iValue = (int)(getLength() * 1000);
    }
    else if (attributeName.compareTo("PANEL") == 0)
    {
        iValue = isPanelShowing() ? 1 : 0;
    }
    else if (attributeName.compareTo("POSITION") == 0)
    {
        // Passed through unscaled; setIntValue hands the same integer back to setPosition.
        iValue = getPosition();
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
        iValue = getY();
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
        iValue = isVisible() ? 1 : 0;
    }
    else if (attributeName.compareTo("VOLUME") == 0)
    {
        // Scaled by 100 and truncated, e.g. 0.75 becomes 75; setIntValue divides by 100.0 for the
        // reverse direction.
        iValue = (int)(getVolume() * 100);
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
        iValue = getSize().width;
    }
    else
    {
        // Unknown int names, including String attributes, set rc.rc to 2 and return 0.
        rc.rc = 2;
    }

    return iValue;
}
//-----------------------------------------------
// get the value of a String attribute
//-----------------------------------------------
public String getStringValue(String attributeName, OimRC rc)
{
    // Stays null for unknown names, which also set rc.rc to 2.
    String strValue = null;

    if (attributeName.compareTo("FILENAME") == 0)
    {
        strValue = getFilename();
    }
    else if (attributeName.compareTo("PARENTNAME") == 0)
    {
    	// The part's name fields are returned as fresh String copies.
    	strValue = new String(part_Object.str_ParentName);
    }
    else if (attributeName.compareTo("PARTNAME") == 0)
    {
        strValue = new String(part_Object.str_PartName);
    }
    else if (attributeName.compareTo("PARTTYPE") == 0)
    {
    	strValue = new String(part_Object.str_PartType);
    }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
    	// USERDATA returns the stored reference, which is null if it was set to null.
    	strValue = str_UserData;
    }
    else
    {
        rc.rc = 2;
    }

    return strValue;
}
//------------------------------------------------------
// is this part a notebook page?
//------------------------------------------------------
public boolean isDNotebookPage()
{
    // A media part is never a notebook page.
    return false;
}
//-----------------------------------------------------------------------------------------
// is this part a field exit (Variant windows only)?
//-----------------------------------------------------------------------------------------
public boolean isFieldExit()
{
    // null op
    return false;
}
//-----------------------------------------------------
// set the button group
//-----------------------------------------------------
public void setButtonGroup(ButtonGroup bg)
{
    // non-op for this control
}
//------------------------------------------------
// set the value of a binary attribute
//------------------------------------------------
public void setByteArrayValue(String arg1,byte[] arg2,OimRC returnCode)
{
//	does nothing
}
//-----------------------------------------------------------------
// set the font of the part to be the font of containing part
//-----------------------------------------------------------------
public void setFontToDefault()
{
//	does nothing
}
//-----------------------------------------------
// set the value of an integer attribute
//-----------------------------------------------
public void setIntValue(String attributeName,int iValue,OimRC rc)
{
    // Only 1, 2 and 4 act; any other value does nothing and leaves rc unchanged.
    if (attributeName.compareTo("AUDIOMODE") == 0)
    {
        // 1 = pause, 2 = start, 4 = stop
        switch (iValue)
        {
            case 1:
            {
                pause();
               	break;
            }
            case 2:
            {
                start();
                break;
            }
            case 4:
            {
                stop();
                break;
            }
        }
    }
    else if (attributeName.compareTo("BOTTOM") == 0)
    {
        Point currentLocation = getLocation();
        Dimension size = getSize();
        // Moves the part so its bottom edge lands on iValue while keeping its height, e.g. 100
        // with height 40 sets y to 60.
        currentLocation.y = iValue - size.height;
        setLocation(currentLocation);
    }
    else if (attributeName.compareTo("ENABLED") == 0)
    {
        // Only 1 enables; any other value disables. Each branch acts only when the state actually
        // changes.
        if (!isEnabled() && iValue == 1)
        {
            setEnabled(true);
        }
        else if (isEnabled() && iValue != 1)
        {
            setEnabled(false);
        }
    }
    else if (attributeName.compareTo("FOCUS") == 0)
    {
        // Focus can only be requested, so any value other than 1 is rejected with rc.rc 39.
        if (iValue == 1)
        {
            requestFocus();
        }
        else
        {
            // user is not allowed to set focus to false
            rc.rc = 39;
        }
    }
    else if (attributeName.compareTo("HEIGHT") == 0)
    {
        // Zero is allowed; a negative height is rejected with rc.rc 39 and leaves the size
        // unchanged.
        if (iValue >= 0)
        {
            Dimension currentSize = getSize();
            currentSize.height = iValue;
            setSize(currentSize);
        }
        else
        {
            // user is not allowed to set height less than 0
            rc.rc = 39;
        }
    }
    else if (attributeName.compareTo("INPLACE") == 0)
    {
        // Only 1 turns in-place mode on; every other value turns it off.
        setInplace((iValue == 1) ? true : false);
    }
    else if (attributeName.compareTo("LEFT") == 0)
    {
        // getLocation returns a copy, so the changed point must be passed back to setLocation to
        // take effect.
        Point currentLocation = getLocation();
        currentLocation.x = iValue;
        setLocation(currentLocation);
    }
    else if (attributeName.compareTo("PANEL") == 0)
    {
        // Only 1 shows the panel; any other value hides it.
        setShowPanel((iValue == 1) ? true : false);
    }
    else if (attributeName.compareTo("POSITION") == 0)
    {
        setPosition(iValue);
    }
    else if (attributeName.compareTo("TOP") == 0)
    {
        Point currentLocation = getLocation();
        currentLocation.y = iValue;
        setLocation(currentLocation);
    }
    else if (attributeName.compareTo("VISIBLE") == 0)
    {
        setVisible((iValue == 1) ? true : false);
    }
    else if (attributeName.compareTo("VOLUME") == 0)
    {
        // Reverse of the VOLUME getter, e.g. 50 becomes 0.5f.
        setVolume((float)(iValue / 100.0));
    }
    else if (attributeName.compareTo("WIDTH") == 0)
    {
        if (iValue >= 0)
        {
            Dimension currentSize = getSize();
            currentSize.width = iValue;
            setSize(currentSize);
        }
        else
        {
            // user is not allowed to set width less than 0
            rc.rc = 39;
        }
    }
    else
    {
        // Read-only LENGTH and all String names also land here with rc.rc 2.
        rc.rc = 2;
    }

}
//-------------------------------------------------------------------
// set the content in a notebook page (variant windows only)
//-------------------------------------------------------------------
public void setPageContent(Component c)
{
//	does nothing
}
//------------------------------------------------
// set the value of a String attribute
//------------------------------------------------
public void setStringValue(String attributeName,String strValue,OimRC rc)
{
    // Unlike the constructor, no empty-string check is made before the file is loaded.
    if (attributeName.compareTo("FILENAME") == 0)
    {
        setFilename(strValue, part_Object.v_Component._appletClassLoader);
   }
    else if (attributeName.compareTo("USERDATA") == 0)
    {
        // USERDATA is stored as given, with no length check.
        str_UserData = strValue;
    }
    else
    {
        // Unknown String names, including read-only PARENTNAME, PARTNAME and PARTTYPE, set rc.rc
        // to 2.
        rc.rc = 2;
    }
}
//------------------------------------------------
// set a void attribute
//------------------------------------------------
public void setVoidValue(String arg1,OimRC returnCode)
{
//	does nothing
}
//-------------------------------------
// enable or disable tool tips
//-------------------------------------
public void showToolTips(boolean enable)
{
//	does nothing
}
}
