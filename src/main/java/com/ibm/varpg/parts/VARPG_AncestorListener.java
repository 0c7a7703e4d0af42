package com.ibm.varpg.parts;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
* This class listens to AncestorEvent and routes it by method name.
*/

class VARPG_AncestorListener extends VBeanListener implements AncestorListener {

/**
 * Each callback routes by its own name; the event object itself is dropped.
 */
public void ancestorAdded (AncestorEvent event)
{
	routeEvent("ancestorAdded");
}

public void ancestorMoved (AncestorEvent event)
{
	routeEvent("ancestorMoved");
}


public void ancestorRemoved (AncestorEvent event)
{
	routeEvent("ancestorRemoved");
}




}
