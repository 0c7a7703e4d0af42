/*
 * Component event that signals an edit, with its own event id constant.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.event.ComponentEvent;

public class EditEvent extends ComponentEvent {

	public final static int EDITED = 3010;

	EditEvent(Component comp, int eventId) {
		super(comp, eventId);

	}

} // EditEvent
