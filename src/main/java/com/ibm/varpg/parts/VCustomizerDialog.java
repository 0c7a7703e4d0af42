/*
 * Shows an editor component in the centre of a dialog with a Done button below it; pressing Done
 * or closing the window disposes the dialog. The public constructor opens it modeless and titles
 * it with the customizer's class name.
 */
package com.ibm.varpg.parts;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;

/**
 * Shows a bean's Customizer (VBeanBoxFrame.showCustomizer) with a Done button;
 * PropertyDialog shows a property's custom editor in the same way.
 */
public class VCustomizerDialog extends Dialog implements ActionListener {

	private Button button_Done = new Button("Done");

	public VCustomizerDialog(Frame frame, Customizer customizer, Object bean) {
		// The customizer is cast to Component, so a Customizer that is not an AWT Component throws
		// ClassCastException here.
		this(frame, customizer.getClass().getName(), (Component) customizer, false);
	}

	VCustomizerDialog(Frame frame, String title, Component editor, boolean modal) {
		super(frame, title, modal);
		setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);

		Panel buttonPanel = new Panel();
		buttonPanel.add(button_Done);
		add(buttonPanel, BorderLayout.SOUTH);
		button_Done.addActionListener(this);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
		// Runs after all adds, so the dialog is sized to the editor's and button panel's preferred
		// sizes.
		pack();
	}

	public void actionPerformed(ActionEvent event) {
		dispose();
	}
}
