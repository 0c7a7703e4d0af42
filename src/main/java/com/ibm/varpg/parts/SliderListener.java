/*
 * Keeps two arrow buttons in step with a slider: after each value change it disables the button
 * toward the end the value has reached and enables the other.
 */
package com.ibm.varpg.parts;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderListener implements ChangeListener {
	private ArrowButton min_button;
	private ArrowButton max_button;

	public SliderListener(ArrowButton x, ArrowButton y) {
		min_button = x;
		max_button = y;
	}

	public void stateChanged(ChangeEvent x) {
		// the slider may have been created without buttons
		if (min_button == null || max_button == null)
			return;
		JSlider js = (JSlider) x.getSource();
		int value = ((JSlider) x.getSource()).getValue();

		// Maximum is tested first, so when minimum equals maximum the max button is disabled and
		// the min button enabled.
		if (value== js.getMaximum()) {
			max_button.setEnabled(false);
			min_button.setEnabled(true);
		}
		else if (value== js.getMinimum()) {
			min_button.setEnabled(false);
			max_button.setEnabled(true);
		}
		else {
			max_button.setEnabled(true);
			min_button.setEnabled(true);
		}
		max_button.repaint();
		min_button.repaint();
	}
}
