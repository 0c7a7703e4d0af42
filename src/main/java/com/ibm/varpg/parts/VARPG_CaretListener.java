package com.ibm.varpg.parts;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
* This class listens to CaretEvent and routes it by method name.
*/

class VARPG_CaretListener extends VBeanListener implements CaretListener {

/**
 * The event object is not passed on; only the method name reaches routeEvent.
 */
public void caretUpdate (CaretEvent event)
{
	routeEvent("caretUpdate");
}
}
