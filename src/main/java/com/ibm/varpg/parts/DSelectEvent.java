/*
 * Carries the column number of a selection as an event attribute the runtime can query by name.
 * COLNUMBER is the only recognised attribute; it is an integer, and every other name sets rc to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

public class DSelectEvent extends DEvent
	{
	private int colNumber;

	public DSelectEvent(int colNumber)
		{
		this.colNumber = colNumber;
		}

	public AttributeType getEventAttributeType(String s, OimRC oimrc)
		{
		AttributeType at = new AttributeType();
		// Resets rc before the lookup, so a known name reports success.
		oimrc.rc = 0;
		if (s.compareTo("COLNUMBER") == 0)
			{
			at.type = 2;
			}
		else
			{
			oimrc.rc = 2; // unknown attribute
			}
		return at;
		}

	public int getIntValue(String s, OimRC oimrc)
		{
		int i = 0;
		if (s.compareTo("COLNUMBER") == 0)
			{
			i = colNumber;
			}
		else
			{
			oimrc.rc = 2;
			}
		return i;
		}

	public String getStringValue(String s, OimRC oimrc)
		{
		oimrc.rc = 2;
		// No string attributes exist, so every name yields an empty string and rc 2.
		return new String();
		}

	}
