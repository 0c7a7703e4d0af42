/*
 * A small icon part that links a component to an attribute of a part in another component, and
 * relays notification events from a chosen source part. The constructor copies its settings from
 * the PComponentReference definition, registers with the owning component's notification table,
 * places itself and loads its icon. Attribute reads and writes come in by name through the get/set
 * value methods; "ATTRVALUE" is passed on at call time to the referenced part through the
 * runtime's query and set calls. Any change to the component or source names goes through
 * updateNotificationTable, which re-registers only once every key it checks is non-empty.
 */
package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Trace;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.NotificationTable;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.guiruntime.engine.VComponent;
import com.ibm.varpg.guiruntime.engine.VEventObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
* Part that refers to an attribute of a part in another component
* and relays notification events from a source part.
*/



public class DComponentReference extends javax.swing.JComponent implements IDControl {
	/**
	 * Runtime object for this part; gives access to the owning component, its runtime and its
	 * event dispatch.
	 */
	private PartObject part_Object = null;
	/**
	 * Mirrors the visibility set in the constructor and by "VISIBLE".
	 */
	private boolean b_Visible = true;
	
	
	private String str_UserData = new String();
	/**
	 * Resource path of the icon, looked up from the classpath root.
	 */
	private static final String strIconName = "com/ibm/varpg/parts/comprefw.gif";
	private Image imgIcon = null;
    
	/**
	 * COMPNAME sets the type and instance names to the same value, while the constructor may load
	 * them separately.
	 */
	private String str_ComponentTypeName = null;
	private String str_ComponentInstanceName = null;
	
	//Reference part
	private String str_ReferenceParentName = null;
	private String str_ReferencePartName = null;
	private String str_ReferenceAttributeName = null;
	private String str_ReferenceAttributeValue = null;
	
	//Notification source 
	private String str_SourceParentName = "";
	private String str_SourcePartName = "";
	private String str_SourceEventName = "";
	
	/**
	 * Notification table of the owning component, shared with its other parts; this part registers
	 * itself in it as the listener.
	 */
	private NotificationTable notification_Table = null;

/**
 * The String copies need every definition field to be non-null, and the cast needs the definition
 * to be a PComponentReference.
 */
public DComponentReference(PartObject part_Object) {

	this.part_Object = part_Object;
	PComponentReference ipc_Part = (PComponentReference)part_Object.ipc_Part;

	//initialize all string fields, this is to prevent null string be assigned to the attribute
	str_ComponentTypeName = new String(ipc_Part.str_ComponentTypeName);
	str_ComponentInstanceName = new String(ipc_Part.str_ComponentInstanceName);
	str_ReferenceParentName = new String(ipc_Part.str_ReferenceParentName);
	str_ReferencePartName = new String(ipc_Part.str_ReferencePartName);
	str_ReferenceAttributeName = new String(ipc_Part.str_ReferenceAttributeName);
	str_ReferenceAttributeValue = new String(ipc_Part.str_ReferenceAttributeValue);
	str_SourceParentName = new String(ipc_Part.str_NotificationParentName);
	str_SourcePartName = new String(ipc_Part.str_NotificationPartName);
	str_SourceEventName = new String(ipc_Part.str_NotificationEventName);
	

	notification_Table = this.part_Object.v_Component.getNotificationTable();

	// Registers at construction only when all five definition names are non-empty; otherwise
	// registration waits for later COMPNAME/NOTSRC* writes.
	if 	(   (str_ComponentTypeName.length() != 0) &&
			(str_ComponentInstanceName.length() != 0) &&
			(ipc_Part.str_NotificationParentName.length() != 0) &&
			(ipc_Part.str_NotificationPartName.length() != 0) &&
			(ipc_Part.str_NotificationEventName.length() != 0) )
	{
		notification_Table.updateEntry(	ipc_Part.str_ComponentTypeName,
										ipc_Part.str_ComponentInstanceName,
										ipc_Part.str_NotificationParentName,
										ipc_Part.str_NotificationPartName,
										ipc_Part.str_NotificationEventName,
										this);
	}		

	setLocation(ipc_Part.i_OriginX,ipc_Part.i_OriginY);
	// Fixed 32x32 size matches the icon drawn at the origin in paint.
	setSize(32,32);//sets the size of the icon
	b_Visible = ipc_Part.b_Visible;
	
	setVisible(b_Visible);
	// Loaded last, and it blocks until the image is ready, so the first paint can draw it.
	loadIcon();
}
public void addPage(Object page) {}
/**
 * Wraps the source event with its event, part and parent names plus notifyData, and raises it as
 * this part's own NOTIFY event.
 */
public void generateNotifyEvent(VEventObject vEventObject, String notifyData) 
{
	DNotificationEvent de = new DNotificationEvent(	vEventObject,
													vEventObject.str_EventName,
													vEventObject.part_Object.str_PartName,
													vEventObject.part_Object.str_ParentName,
													notifyData);
	part_Object.processVEvent("NOTIFY",de);
}
/**
 * Classifies each supported name; rc is never set, so an unknown name returns the AttributeType as
 * constructed and leaves accessType unchanged.
 */
public AttributeType getAttributeType(String strAttributeName, AccessType accessType, OimRC rc) 
{
	Trace.string("strAttributeName = " + strAttributeName);
	AttributeType attrType = new AttributeType();
	// String attributes that both getStringValue and setStringValue handle.
	if 	(( strAttributeName.compareTo("NOTSRCEVT") == 0 ) ||
		 ( strAttributeName.compareTo("NOTSRCPART") == 0 ) ||		 
	 	 ( strAttributeName.compareTo("NOTSRCWIN") == 0 ) ||
		 ( strAttributeName.compareTo("COMPNAME") == 0 ) ||
	 	 ( strAttributeName.compareTo("REFPARENT") == 0 ) || 
	 	 ( strAttributeName.compareTo("REFPART") == 0 ) ||
		 ( strAttributeName.compareTo("REFATTR") == 0 ) ||		 
		 ( strAttributeName.compareTo("ATTRVALUE") == 0 ) ||
		 ( strAttributeName.compareTo("USERDATA") == 0 )) 
		{
	 		attrType.type = 3;
	 	 	if (accessType != null)
	 	 		accessType.type = 3;
		} 
		else if (  ( strAttributeName.compareTo("PARENTNAME") == 0 ) ||
				   ( strAttributeName.compareTo("PARTNAME") == 0 ) ||
				   ( strAttributeName.compareTo("CLASSNAME") == 0 ) ||
				   ( strAttributeName.compareTo("PARTTYPE") == 0 )) 
				   {
	 				attrType.type = 3;
		 	 		if (accessType != null)
		 	 			accessType.type = 1;
				}
				else if  (( strAttributeName.compareTo("ADDSRCEVT") == 0 ) ||
						  ( strAttributeName.compareTo("RMVSRCEVT") == 0 )) 
						  {
	 						attrType.type = 3;
		 	 				if (accessType != null)
		 	 					accessType.type = 2;
						}
						else if (( strAttributeName.compareTo("LEFT") == 0 ) ||
								 ( strAttributeName.compareTo("BOTTOM") == 0 ) ||	
								 ( strAttributeName.compareTo("VISIBLE") == 0 )) 
							{
			 						attrType.type = 2;
					 	 			if (accessType != null)
					 	 				accessType.type = 3;
							}
	return attrType;
}
/**
 * No attribute of this part is a byte array, so reads always report rc 2.
 */
public byte [] getByteArrayValue(String aString, OimRC rc) {
	rc.rc = 2;
	return null;
	}
public int getIntValue(String strAttributeName, OimRC rc) {
	int result = 0;
	if (strAttributeName.compareTo("BOTTOM") == 0) {
		// Derived from the top edge: with y = 100 and height 32, BOTTOM is 132.
		result = getLocation().y + getSize().height;
	} else if (strAttributeName.compareTo("LEFT") == 0) {
		result = getLocation().x;
	} else if (strAttributeName.compareTo("VISIBLE") == 0) {
		result = isVisible() ? 1 : 0;
	} else {
		rc.rc = 2;
	}
	return result;
}
/**
 * Returns the value of the named attribute; "ATTRVALUE" is read from the
 * referenced part of the referenced component.
 */
public String getStringValue(String strAttributeName, OimRC rc) 
{
	// Stays null for ATTRVALUE when the component, part or attribute type lookup fails, with rc
	// left as that lookup set it.
	String result = null;
	if (strAttributeName.compareTo("NOTSRCEVT") == 0) {
		result = str_SourceEventName;
	} else if (strAttributeName.compareTo("NOTSRCPART") == 0) {
		result = str_SourcePartName;
	} else if (strAttributeName.compareTo("NOTSRCWIN") == 0) {
		result = str_SourceParentName;
	} else if (strAttributeName.compareTo("COMPNAME") == 0) {
		result = str_ComponentTypeName;
	} else if (strAttributeName.compareTo("REFPARENT") == 0) {
		result = str_ReferenceParentName;
	} else if (strAttributeName.compareTo("REFPART") == 0) {
		result = str_ReferencePartName;
	} else if (strAttributeName.compareTo("REFATTR") == 0) {
		result = str_ReferenceAttributeName;
	} else if (strAttributeName.compareTo("ATTRVALUE") == 0) {
		// Reads the live value each time: component by type and instance name, then part by name
		// and parent, then the attribute's type decides which query is used.
		VComponent v = part_Object.v_Component.oim_Rt.
			queryComponentHandleFromName(str_ComponentTypeName, str_ComponentInstanceName, rc);
		if (v != null)
		{
			PartObject po = v.partFromName(str_ReferencePartName,str_ReferenceParentName,rc);						
			if (po != null)
			{
				AccessType at = new AccessType();
				AttributeType at1 = v.oim_Rt.queryObjectAttributeType( po, str_ReferenceAttributeName, at, rc);
				if (at1 != null) 
				{
					switch (at1.type)
					{
						case 2 :
						{
							int v_int = v.oim_Rt.queryObjectAttributeIntegerValue( po, str_ReferenceAttributeName, rc);
							// An integer result is turned to text only on success; for example 42
							// becomes "42", and on failure the result stays null.
							if (rc.rc == 0)
								result = java.lang.Integer.toString(v_int);							
							break;
						}
						case 3 :
							result = v.oim_Rt.queryObjectAttributeStringValue( po, str_ReferenceAttributeName, rc);
							break;

						case 4 :
						case 5 :
						{
							byte [] v_byteArray = v.oim_Rt.queryObjectAttributeByteArrayValue( po, str_ReferenceAttributeName, rc);
							// Byte-array attributes are turned into text with the platform default
							// charset.
							result = new String(v_byteArray);
							break;
						}
						default :
							// Attribute types other than 2 to 5 cannot be relayed and report rc
							// 28.
							rc.rc = 28;
							break;
					} //switch
				}
			} // if part
		}
					
	} else if (strAttributeName.compareTo("PARENTNAME") == 0) {
		// Copies are returned so callers never hold the part's own name strings.
		result = new String(part_Object.str_ParentName);
	} else if (strAttributeName.compareTo("PARTNAME") == 0) {
		result = new String(part_Object.str_PartName);
	} else if (strAttributeName.compareTo("PARTTYPE") == 0) {
		result = new String(part_Object.str_PartType);
	} else if (strAttributeName.compareTo("CLASSNAME") == 0) {
		result = new String("ComponentReference");
	} else if (strAttributeName.compareTo("USERDATA") == 0) {
		result = str_UserData;
	} else {
		rc.rc = 2;
	}

	return result;
}
public boolean isDNotebookPage() {
	return false;
}
public boolean isFieldExit() {
	return false;
}
private void loadIcon()
{
	MediaTracker mediaTracker = new MediaTracker(this);
	try { 
		Class cl = this.getClass();
		Object obj = null;
		// Any failure here leaves imgIcon null, and paint then draws nothing.
		if (cl != null) 
		{
			URL urlx = cl.getResource("/"+strIconName);
			if (urlx != null) imgIcon = Toolkit.getDefaultToolkit().createImage(urlx);
		}
	} catch (Exception e) {
	}
	if (imgIcon != null)
	{
		mediaTracker.addImage(imgIcon,0);
		try {	//wait until the image is loaded
			// Blocks the calling thread until the icon is loaded; an interrupt ends the wait
			// early.
			mediaTracker.waitForID(0);  
		} catch (InterruptedException e) {}
	} 
}
public void paint(Graphics g) 
{
	super.paint(g);
	// Drawn at the origin only while visible; the size set in the constructor fits the icon.
	if (imgIcon != null && isVisible()) g.drawImage(imgIcon,0,0,this);
}
public void setButtonGroup(ButtonGroup buttonGroup) {}
public void setByteArrayValue(String aString, byte [] bytes, OimRC rc) {
	rc.rc = 2;	
}
public void setFontToDefault() {}
public void setIntValue(String strAttributeName, int attrValue, OimRC rc) {
	if (strAttributeName.compareTo("BOTTOM") == 0) {
		Dimension  dim = getSize();
		Point location = getLocation();
		// Inverse of getIntValue: BOTTOM 132 with height 32 puts the top edge at y = 100, so a
		// read after a write gives the same value.
		location.y = attrValue - dim.height;

		// Set component's new position
		setLocation(location);
	} else if (strAttributeName.compareTo("LEFT") == 0) {
		Point location = getLocation();
		location.x = attrValue;

		// Set component's new position
		setLocation(location);
	} else if (strAttributeName.compareTo("VISIBLE") == 0) {

		// Set component's visibility
		b_Visible = (attrValue != 0);
		// Updates both the field and the Swing visibility so they stay in step.
		setVisible(b_Visible);
	} else {
		rc.rc = 2;
	}
}
public void setPageContent(Component aComponent) {}
/**
 * Sets the named attribute; "ATTRVALUE" is written to the referenced part
 * of the referenced component.
 */
public void setStringValue(String strAttributeName, String strAttributeValue, OimRC rc) 
{
	Trace.string(" strAttributeName = " + strAttributeName);
	Trace.string(" strAttributeValue = " + strAttributeValue);
	
	// Names are trimmed and upper-cased before storing; ATTRVALUE and USERDATA keep the caller's
	// text unchanged.
	if ( strAttributeName.compareTo("NOTSRCEVT") == 0) {
		str_SourceEventName = strAttributeValue.trim().toUpperCase();
		// Each source-name change re-registers; until all names are set, the update is skipped.
		updateNotificationTable();
	} else if ( strAttributeName.compareTo("NOTSRCPART") == 0) {
		str_SourcePartName = strAttributeValue.trim().toUpperCase();
		updateNotificationTable();
	} else if ( strAttributeName.compareTo("NOTSRCWIN") == 0) {
		str_SourceParentName = strAttributeValue.trim().toUpperCase();
		updateNotificationTable();
	} else if ( strAttributeName.compareTo("ADDSRCEVT") == 0) {
		// The whole trimmed, upper-cased text is passed as one key to the table.
		notification_Table.addEntry(strAttributeValue.trim().toUpperCase(), this);	//add entry to the notification table
	} else if ( strAttributeName.compareTo("RMVSRCEVT") == 0) {
		notification_Table.removeEntry(strAttributeValue.trim().toUpperCase(), this);	//remove entry from the notification table
	} else if ( strAttributeName.compareTo("COMPNAME") == 0) {  
		String compName = strAttributeValue.trim().toUpperCase();
		str_ComponentTypeName  = compName;
		str_ComponentInstanceName = compName;
		updateNotificationTable();
	} else if (strAttributeName.compareTo("REFPARENT") == 0) {
		str_ReferenceParentName = strAttributeValue.trim().toUpperCase();
	} else if (strAttributeName.compareTo("REFPART") == 0) {
		str_ReferencePartName = strAttributeValue.trim().toUpperCase();
	} else if (strAttributeName.compareTo("REFATTR") == 0) {
		str_ReferenceAttributeName = strAttributeValue.trim().toUpperCase();
	} else if (strAttributeName.compareTo("ATTRVALUE") == 0) {
		// Stored locally, but reads of ATTRVALUE always query the referenced part instead.
		str_ReferenceAttributeValue = strAttributeValue;
		VComponent v = part_Object.v_Component.oim_Rt.queryComponentHandleFromName(str_ComponentTypeName, str_ComponentInstanceName, rc);
		if (v != null)
		{
			PartObject po = v.partFromName(str_ReferencePartName,str_ReferenceParentName,rc);
			if (po != null)
			{
				AccessType at = new AccessType();
				AttributeType at1 = v.oim_Rt.queryObjectAttributeType( po, str_ReferenceAttributeName, at, rc);
				if (at1 != null) 
				{
					switch (at1.type)
					{
						case 2 :
						{
							try {
								// The text is not trimmed: "12" gives 12, but " 12" throws and
								// reports rc 16 without changing the referenced attribute.
								int v_int = Integer.valueOf(strAttributeValue).intValue();
								v.oim_Rt.setObjectAttributeIntegerValue( po, str_ReferenceAttributeName, v_int, rc); 
							} catch (java.lang.NumberFormatException nfe) {
								rc.rc = 16;
							}
							break;
						}
						case 3 :
							v.oim_Rt.setObjectAttributeStringValue( po, str_ReferenceAttributeName, strAttributeValue, rc);
							break;
	
						case 4 :
						case 5 :
						{
							// Text goes to byte-array attributes as bytes in the platform default
							// charset.
							v.oim_Rt.setObjectAttributeByteArrayValue( po, str_ReferenceAttributeName, strAttributeValue.getBytes(), rc); 
							break;
						}
						default :
							rc.rc = 28;
							break;
					} // switch
				} // atr type
			} // part
		}
	} else if ( strAttributeName.compareTo("USERDATA") == 0) {
		str_UserData = new String(strAttributeValue);
	} else {
		rc.rc = 2;
	}
}
public void setVoidValue(String aString, OimRC rc) {
	rc.rc = 2;
}
public void showToolTips(boolean flag) {}
/**
 * Called after each COMPNAME or NOTSRC* write; only the type name is checked, since COMPNAME sets
 * the instance name to the same value.
 */
public void updateNotificationTable() {
	if 	( (str_ComponentTypeName.length() == 0) ||
		  (str_SourceParentName.length() == 0)	||
		  (str_SourcePartName.length() == 0)	||
		  (str_SourceEventName.length() == 0) )
	{ 
		Trace.string(" compName or notSrcWin or notSrvPart or notSrvEvt is blank, ");
		Trace.string(" notification table will not be updated yet.");
		return;
	} 
		// The entry is keyed by component type, instance, source parent, part and event, with this
		// part as the receiver.
		notification_Table.updateEntry(	str_ComponentTypeName,
										str_ComponentInstanceName,
										str_SourceParentName,
										str_SourcePartName,
										str_SourceEventName,
										this);
} // updateNotificationTable
}
