package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class DAdjustmentListener implements AdjustmentListener
{
	private PartObject part_Object= null;

public DAdjustmentListener (PartObject pobj)
{
	super();	
	part_Object = pobj;
}

	/**
	 * Each value change becomes a SCROLL event whose POSITION attribute is the new adjustment
	 * value.
	 */
	public void adjustmentValueChanged (AdjustmentEvent e)
	{
		DAdjustmentEvent evt= 
			new DAdjustmentEvent(e);

		//
		// Generate a Scroll Virtual Event for the part in case the user has created
		// an event handler for it.
		//
		part_Object.processVEvent
			("SCROLL", evt);
	}
}
