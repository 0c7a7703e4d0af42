package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DActionListener implements ActionListener
{
	private PartObject part_Object= null;

public DActionListener(PartObject pobj)
{
	super();	
	part_Object = pobj;
}

	/**
	 * Every action becomes a PRESS virtual event. The ActionEvent is not passed on, and handlers
	 * receive only a DNullEvent.
	 */
	public synchronized void actionPerformed(ActionEvent e)
	{
		DNullEvent evt = new DNullEvent();

		//
		// Generate a Press Virtual Event for the part in case the user has created
		// an event handler for it.
		//
		part_Object.processVEvent
			("PRESS", evt);
	}
}
