package com.ibm.varpg.parts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal list picker; showDialog blocks until Cancel, Set, a double click or closing the window
 * hides it.
 */
public class VBeanListDialog extends JDialog {
	private static VBeanListDialog dialog;
	/**
	 * Static, so the last value set or chosen is shared by every dialog.
	 */
	private static String value = "";
	private JList list;
	/**
	 * -1 means nothing was chosen.
	 */
	private int selectedIdx = -1;

	public VBeanListDialog(
		Frame frame,
		Vector elements,
		String title) {
		super(frame, title, true);

		// Allow the user to cancel or fire an update
		final JButton cancel = new JButton("Cancel");
		final JButton set = new JButton("Set");

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				selectedIdx = -1;
				setVisible(false);
			}
		});

		set.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Make sure that we have a value, then close the dialog
				System.out.println(" Set button pressed ");
				// Without a selection Set does nothing and the dialog stays open.
				if (list.getSelectedValue() == null) {
					return;
				}
				// Single interval mode allows several adjacent rows; only the first selected value
				// and its lowest index are taken.
				value = list.getSelectedValue().toString();
				selectedIdx = list.getSelectedIndex();
				
				System.out.println(" getSelectedValue = "+ value);
				
				
				setVisible(false);
			}
		});

		// Use this button as the default button (i.e. respond to ENTER)
		getRootPane().setDefaultButton(set);

		// Create a selection list and allow only a single interval selection
		list = new JList(elements);
		list.setCellRenderer(new BeanDataCellRenderer());
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// A double click goes through the Set path, so the same empty-selection check
					// applies.
					set.doClick();
				}
			}
		});
		JScrollPane listScroller = new JScrollPane(list);
		listScroller.setPreferredSize(new Dimension(250, 80));
		listScroller.setMinimumSize(new Dimension(250, 80));
		listScroller.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Create the left panel
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.Y_AXIS));
		JLabel label = new JLabel("Bean List");
		label.setLabelFor(list);
		leftPane.add(label);
		leftPane.add(Box.createRigidArea(new Dimension(0, 5)));
		leftPane.add(listScroller);
		leftPane.setBorder(
			BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Create a panel of push buttons in a horizontal layout
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		buttonPane.setBorder(
			BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(cancel);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(set);

		// Add the left pane and button panel to the content pane
		Container contentPane = getContentPane();
		contentPane.add(leftPane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * The value is matched with equals against the list elements; with no match the selection is
	 * left as it was, and null clears it.
	 */
	private void setValue(String newValue) {
		value = newValue;
		list.setSelectedValue(value, true);
	}

	/** 
	 * Shows the modal dialog positioned relative to c with the current
	 * value selected, and returns the selected index, or -1 if cancelled.
	 */
	public int showDialog(Component c, String currentValue) {
		
		setValue(currentValue);
		// Reset after setValue so a cancel or window close returns -1 rather than a pick from an
		// earlier showing.
		selectedIdx = -1;
		
		setLocationRelativeTo(c);
		// Blocks here because the dialog is modal; selectedIdx is read only after the dialog is
		// hidden.
		show();
		return selectedIdx;
	}
}
