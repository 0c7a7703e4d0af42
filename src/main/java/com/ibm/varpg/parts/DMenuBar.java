package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JMenuBar;

/**
 * DMenuBar
 *
 * Represents the Java version of a Menu Bar part.
 */
public class DMenuBar
extends JMenuBar
implements IDControl
{

    /**
     * The part object supplies the parent, part and type names returned by getStringValue.
     */
    private PartObject part_Object = null;
    /**
     * Unlike DMedia, user data starts null, so a USERDATA read before any write returns null.
     */
    private String str_UserData;

/**
 * DMenuBar constructor
 *
 * @param part_Object
 */
public DMenuBar(PartObject part_Object)
{
    this.part_Object = part_Object;

	// The cast requires the part object to have been built for a menu bar, or this throws
	// ClassCastException.
	PMenuBar pmenuBar = (PMenuBar)this.part_Object.ipc_Part;
	int i_ActionLinks = pmenuBar.i_NumberOfActionLinks;
}
//-----------------------------------------------------
// add a page (ie, the content) to the notebook
//-----------------------------------------------------
public void addPage(Object content)
{

}
//---------------------------------
// get the type of an attribute
//---------------------------------
public AttributeType getAttributeType(String attributeName, AccessType attAccessType, OimRC rc)
{
    AttributeType attType = new AttributeType();

    // Only string attributes exist. USERDATA is readable and writable, and the three names are
    // read-only.
    if (attributeName.equals("USERDATA"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 3;
    }
    else if (attributeName.equals("PARENTNAME"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.equals("PARTNAME"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }
    else if (attributeName.equals("PARTTYPE"))
    {
        attType.type = 3;
        if (attAccessType != null) attAccessType.type = 1;
    }

    return attType;
}
//-----------------------------------------------
// get the value of a binary attribute
//-----------------------------------------------
public byte[] getByteArrayValue(String attributeName,OimRC rc)
{
    return null;
}
//-----------------------------------------------
// get the value of an integer attribute
//-----------------------------------------------
public int getIntValue(String attributeName,OimRC rc)
{
    // There are no integer attributes, so any name returns 0 and rc is left as passed.
    return 0;
}
//-----------------------------------------------
// get the value of a String attribute
//-----------------------------------------------
public String getStringValue(String attributeName, OimRC rc)
{
    // Unknown names return null with rc left as passed.
    String strValue = null;

    if (attributeName.compareTo("USERDATA") == 0)
    {
        strValue = str_UserData;
    }
    else if (attributeName.equals("PARENTNAME"))
    {
        strValue = part_Object.str_ParentName;
    }
    else if (attributeName.equals("PARTNAME"))
    {
        strValue = part_Object.str_PartName;
    }
    else if (attributeName.equals("PARTTYPE"))
    {
        strValue = part_Object.str_PartType;
    }

    return strValue;
}
//------------------------------------------------------
// is this part a notebook page?
//------------------------------------------------------
public boolean isDNotebookPage()
{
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
    // does nothing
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
public void setIntValue(String attributeName,int i,OimRC rc)
{
    // null op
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
    // Only USERDATA can be set. Every other name, the read-only names included, reports rc 2.
    if (attributeName.equals("USERDATA"))
    {
        str_UserData = strValue;
    }
    else
    {
        rc.rc = 2;
    }
}
//------------------------------------------------
// set a void attribute
//------------------------------------------------
public void setVoidValue(String arg1,OimRC returnCode)
{
    // does nothing
}
//-------------------------------------
// enable or disable tool tips
//-------------------------------------
public void showToolTips(boolean enable)
{
    // does nothing
}
}
