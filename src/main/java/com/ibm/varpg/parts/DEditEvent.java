/*
 * Event passed with a CHANGE notification: it carries no edit data, so int reads give 0 and string
 * reads are rejected.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

public class DEditEvent extends DEvent
{

	public DEditEvent(EditEvent anEvent)
	{
		super();
	}

	public int getIntValue(String value, OimRC rc)
	{
		return 0;
	}

	public String getStringValue(String value, OimRC rc)
	{
		rc.rc = 2;
		return new String();
	}
}
