/*
 * Forwards every property change event it receives to the wasModified method of the dialog given
 * at construction.
 */
package com.ibm.varpg.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// --------------------------------------------------------------------------------------------------------------------
class EditedAdaptor implements PropertyChangeListener {
	VBeanPropertyDialog sink;

	EditedAdaptor(VBeanPropertyDialog adaptee) {
		sink = adaptee;
	}

	public void propertyChange(PropertyChangeEvent event) {
		sink.wasModified(event);
	}
}
