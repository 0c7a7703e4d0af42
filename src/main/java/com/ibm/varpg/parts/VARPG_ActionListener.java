package com.ibm.varpg.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class listens to ActionEvent and routes it by method name.
 */
 
class VARPG_ActionListener extends VBeanListener implements ActionListener {
 
/**
 * The event object is not passed on; only the method name reaches routeEvent.
 */
public void actionPerformed (ActionEvent event)
{
	routeEvent("actionPerformed");
}
}
