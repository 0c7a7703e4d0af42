/*
 * Carries the names that identify where a notification came from (event, part, parent and
 * component) and exposes them as the string attributes SRCEVTNAME, SRCPARTNAME, SRCWINNAME and
 * SRCCOMPNAME. getEventAttributeType answers the type of these names, and getStringValue returns
 * the stored value for one of them; any other name sets rc to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.VEventObject;

public class DNotificationEvent extends DEvent
{

	private String str_NotificationEventName = null;
	private String str_NotificationPartName = null;
	private String str_NotificationParentName = null;
	private String str_NotificationCompName = null;
	
	public DNotificationEvent(VEventObject vEvt,
		String notificationEventName,
		String notificationPartName,
		String notificationParentName,
		String notificationCompName)
	{
		str_NotificationEventName = notificationEventName;
		str_NotificationPartName = notificationPartName;
		// The parent name stored here is the value later reported as SRCWINNAME.
		str_NotificationParentName = notificationParentName;
		str_NotificationCompName = notificationCompName;
	}
	
	public AttributeType getEventAttributeType(String name,OimRC thisOimRC)
	{
		// All four recognised names get type 3; an unknown name sets rc to 2 and the AttributeType
		// comes back as constructed.
		AttributeType thisAttributeType = new AttributeType();
		     		 //Handle SRCEVTNAME...
   	    if (name.compareTo("SRCEVTNAME") == 0)
    	{
		 	thisAttributeType.type = 3;
		}
		//Handle SRCPARTNAME...
	    else if (name.compareTo("SRCPARTNAME") == 0)
    	{
		 	thisAttributeType.type = 3;
	    }
	    //Handle SRCWINNAME...
	    else if (name.compareTo("SRCWINNAME") == 0)
    	{
		 	thisAttributeType.type = 3;
	    }
	    //Handle SRCCOMPNAME...
	    else if (name.compareTo("SRCCOMPNAME") == 0)
    	{
		 	thisAttributeType.type = 3;
		}
     		//Not a known attribute name
		else
		{
		 		thisOimRC.rc = 2;
		}
		 return thisAttributeType;
	}

	public String getStringValue(String name,OimRC thisOimRC)
	{
		 String returnStr = null;

		     		 //Handle SRCEVTNAME...
   	    if (name.compareTo("SRCEVTNAME") == 0)
    	{
		 	// Each result is a new String built from the stored name, so callers never get the
		 	// field's own instance.
		 	returnStr = new String(str_NotificationEventName);
		}
		//Handle SRCPARTNAME...
	    else if (name.compareTo("SRCPARTNAME") == 0)
    	{
		 	returnStr = new String(str_NotificationPartName);
	    }
	    //Handle SRCWINNAME...
	    else if (name.compareTo("SRCWINNAME") == 0)
    	{
		 	returnStr = new String(str_NotificationParentName);
	    }
	    //Handle SRCCOMPNAME...
	    else if (name.compareTo("SRCCOMPNAME") == 0)
    	{
		 	returnStr = new String(str_NotificationCompName);
		}
		 //Not a known attribute name
		else
		{
		 		// Unknown names set rc to 2 and return null.
		 		thisOimRC.rc = 2;
		}
		 return returnStr;
	}

}
