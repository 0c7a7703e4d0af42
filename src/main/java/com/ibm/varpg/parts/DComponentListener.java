/*
 * Turns AWT move and resize notifications for a component into named runtime events on its part
 * object: MOVED carries no data, while RESIZE wraps the AWT event.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class DComponentListener extends ComponentAdapter {
    
    // instance variables
    private PartObject part_Object;
    
    /**
     * Constructor DComponentListener
     * @param part_Object PartObject
     */
    public DComponentListener( PartObject part_Object ) {
        super();
        this.part_Object = part_Object;
    }
    public synchronized void componentMoved(ComponentEvent event) {
    	DNullEvent de_NullEvent = new DNullEvent();
		part_Object.processVEvent("MOVED", de_NullEvent);
    }
    public synchronized void componentResized(ComponentEvent event) {
    	// Handlers read NEWWIDTH and NEWHEIGHT from the component's size at the time they ask.
    	DComponentEvent de_ComponentEvent = new DComponentEvent(event);
		part_Object.processVEvent("RESIZE", de_ComponentEvent);
    }
}
