package com.ibm.varpg.parts;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

/**
 * This class listens to AWTEvent and routes it by method name.
 */
 
class VARPG_AWTEventListener extends VBeanListener implements AWTEventListener {
 
/**
 * The event object is not passed on; only the method name reaches routeEvent.
 */
public void eventDispatched (AWTEvent event)
{
	routeEvent("eventDispatched");
}
}
