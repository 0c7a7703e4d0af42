package com.ibm.varpg.parts;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * This class listens to AdjustmentEvent and routes it by method name.
 */
 
class VARPG_AdjustmentListener extends VBeanListener implements AdjustmentListener {
 
/**
 * The event object is not passed on; only the method name reaches routeEvent.
 */
public void adjustmentValueChanged (AdjustmentEvent event)
{
	routeEvent("adjustmentValueChanged");
}
}
