/*
 * Relays AWT focus changes to the owning part object. Gaining focus raises GOTFOCUS and losing it
 * raises LOSTFOCUS, each with an empty DNullEvent, so handlers learn only that focus moved, not
 * where it came from or went.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class DFocusListener implements FocusListener 
{
	private PartObject part_Object = null;
	
	public DFocusListener(PartObject _partO) {
		part_Object = _partO;
	}
	
	public void focusGained (FocusEvent fevent)
	{
		DNullEvent dEvent = new DNullEvent();	// focusGained has no parameters
		part_Object.processVEvent("GOTFOCUS", dEvent);
	}
	
	public void focusLost (FocusEvent fevent)
	{
		DNullEvent dEvent = new DNullEvent();	// focusLost has no parameters
		part_Object.processVEvent("LOSTFOCUS", dEvent);
	}

} // class DFocusListener
