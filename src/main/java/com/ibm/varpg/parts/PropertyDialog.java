package com.ibm.varpg.parts;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyEditor;

/**
 * A modal dialog showing the custom editor of a property (opened by a
 * click on a PropertyCanvas of the property sheet), closed by Done.
 */
class PropertyDialog extends Dialog implements ActionListener {

	private Button button_Done = new Button("Done");

	PropertyDialog(Frame frame, PropertyEditor editor, int x, int y) {
		super(frame, editor.getClass().getName(), true);
		setLayout(new BorderLayout());
		add(editor.getCustomEditor(), BorderLayout.CENTER);

		Panel buttonPanel = new Panel();
		buttonPanel.add(button_Done);
		add(buttonPanel, BorderLayout.SOUTH);
		button_Done.addActionListener(this);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
		pack();
		setLocation(x, y);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent event) {
		dispose();
	}
}
