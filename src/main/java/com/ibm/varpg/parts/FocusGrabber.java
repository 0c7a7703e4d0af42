/*
 * Mouse listener that makes the pressed component request keyboard focus; releases do nothing.
 */
package com.ibm.varpg.parts;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class FocusGrabber extends MouseAdapter {

	@Override
	public void mousePressed(MouseEvent e) {
		Component sourceComponent = e.getComponent();
		sourceComponent.requestFocus();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
