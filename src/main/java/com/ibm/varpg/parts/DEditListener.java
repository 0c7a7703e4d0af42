/*
 * Forwards each edit notification to the owning part as a CHANGE event, wrapped in a DEditEvent
 * that carries no edit details.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

public class DEditListener implements EditListener
{
	private PartObject part_Object = null;
	
	public DEditListener(PartObject _partO) {
		part_Object = _partO;
	}
			
	public void edited(EditEvent anEvent)
	{
		DEditEvent dEvent = new DEditEvent(anEvent);
		part_Object.processVEvent("CHANGE", dEvent);
	}
} // class DEditListener
