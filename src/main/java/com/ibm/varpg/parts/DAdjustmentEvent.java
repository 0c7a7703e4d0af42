/*
 * Wraps an AWT adjustment event so the runtime engine can query it by attribute name: only
 * POSITION is known, typed 2 and read from the event's current value, while any other name, and
 * every string request, sets the return code to 2.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;

import java.awt.event.AdjustmentEvent;

public class DAdjustmentEvent extends DEvent
{
	private AdjustmentEvent
		adjustment_Event= null;

public DAdjustmentEvent(AdjustmentEvent e) {
	super();

	adjustment_Event= e;
}

public AttributeType getEventAttributeType
(String attributeName, 
 OimRC returnCode)
{
  AttributeType 
    result= new AttributeType();

  returnCode.rc= 0;

  if (attributeName.compareTo("POSITION") == 0)
    result.type= 2;
  else
    returnCode.rc= 2;

  return result;
}

public int getIntValue
(String attributeName, 
 OimRC returnCode)
{
  int
    result= 0;

  if (attributeName.compareTo("POSITION") == 0)
    result= adjustment_Event.getValue();
  else
    returnCode.rc= 2;

  return(result);
}

public String getStringValue
(String attributeName, 
 OimRC returnCode)
{
  returnCode.rc= 2;

  return( new String());
}
}
