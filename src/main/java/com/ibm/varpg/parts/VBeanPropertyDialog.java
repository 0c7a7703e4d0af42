package com.ibm.varpg.parts;

import java.awt.Color;
import java.awt.Frame;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;

/**
 * PropertySheetPanel organizer.
 * @see PropertySheetPanel
 */
public class VBeanPropertyDialog extends Frame {

	// Instance Variables
	private PropertySheetPanel panel;
	private boolean started;

	/** Allocate component and prepare for immediate usage. */
	VBeanPropertyDialog(VBeanData tgt, int x, int y) {
		super("Properties - <initializing...>");
		// With a null layout, the panel gets its size only from stretch() in doLayout.
		setLayout(null);
		setBackground(Color.lightGray);

		// Choose a generic size...
		setBounds(x, y, 100, 100);

		// Instantiate our property sheet embedder.
		panel = new PropertySheetPanel(this);

		// Prepare for immediate display...
		panel.setTarget(tgt);
	
		// The title drops the first four characters of the part name. A name shorter than four
		// characters throws StringIndexOutOfBoundsException.
		setTitle(
			"["
				+ tgt.getPartName().substring("BEAN".length())
				+ "]" + tgt.getBean().getClass().getName());

		// This is set last so that a doLayout call made during construction does nothing until the
		// panel exists.
		started = true;
	}

	// Ensure that panel always fills the entire frame.
	public void doLayout() {
		if (!started)
			return;
		panel.stretch();
	}

	/** Update customizer on Bean. */
	void setCustomizer(Customizer cus) {
		panel.setCustomizer(cus);
	}

	/** Change properties for target Bean. */
	void setTarget(VBeanData tgt) {
		Object obj = tgt.getBean();
		String label = tgt.getLabel();
		// Update contained property sheet with new Bean info...
		panel.setTarget(tgt);

		setTitle("Properties - "  + label);
	}

	/** Respond to change in property. */
	void wasModified(PropertyChangeEvent ev) {
		panel.wasModified(ev);
	}
}
