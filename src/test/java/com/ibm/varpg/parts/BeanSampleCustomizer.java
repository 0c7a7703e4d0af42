/*
 * Provides a customizer panel for BeanSample. setObject binds the bean and copies its caption into
 * a text field. An action in the field, such as Enter, writes the text back and fires a caption
 * property change. setObject must come before any action, because actionPerformed uses the bean.
 */
package com.ibm.varpg.parts;

import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Customizer of BeanSample: edits its caption. */
public class BeanSampleCustomizer extends Panel implements Customizer, ActionListener {
	private BeanSample bean;
	private TextField text = new TextField(15);
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public BeanSampleCustomizer() {
		add(new Label("Caption"));
		add(text);
		text.addActionListener(this);
	}

	public void setObject(Object o) {
		bean = (BeanSample) o;
		text.setText(bean.getCaption());
	}

	public void actionPerformed(ActionEvent e) {
		String old = bean.getCaption();
		bean.setCaption(text.getText());
		// Fired after the bean is changed, so listeners that read the bean see the new caption;
		// PropertyChangeSupport sends nothing when the old and new text are equal.
		support.firePropertyChange("caption", old, text.getText());
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		support.removePropertyChangeListener(l);
	}
}
