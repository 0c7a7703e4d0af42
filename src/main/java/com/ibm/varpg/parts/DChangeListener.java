/*
 * Turns each Swing state change into a "CHANGE" event on the part object, wrapping the Swing event
 * in a DChangeEvent.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DChangeListener implements ChangeListener {
	private PartObject part_Object;

public DChangeListener(PartObject part_Object) {
	super();
	this.part_Object = part_Object;
}

public void stateChanged(ChangeEvent ce) {
	DChangeEvent e = new DChangeEvent(ce);
	part_Object.processVEvent("CHANGE", e);
}

} // DChangeListener
