/*
 * Builds a property sheet for one bean by introspection and writes edits back to it. setTarget
 * keeps, per property descriptor, an editor, the last value seen and a view, in parallel arrays
 * sharing the descriptor's index; makeView turns each editor into a canvas, a tag choice or a text
 * field. When wasModified receives an editor's change event it calls that property's setter, then
 * rereads every shown property and updates the views that differ. b_ProcessEvents is off during
 * both building and refreshing, so the change events those steps raise themselves are ignored.
 */
package com.ibm.varpg.parts;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Method;

/**
 * The property sheet of a bean, shown in a VBeanPropertyDialog: a label
 * and an editor view (text field, choice of tags, or PropertyCanvas for
 * a custom editor) per read/write property. An edit sets the property on
 * the bean (through EditedAdaptor and wasModified) and refreshes the
 * other properties.
 */
class PropertySheetPanel extends Panel {

	/**
	 * Each row is 25 pixels high, and a view is 4 pixels shorter, leaving a gap between rows;
	 * labels and views sit side by side.
	 */
	private static final int ROW_HEIGHT = 25;
	private static final int LABEL_WIDTH = 130;
	private static final int VIEW_WIDTH = 200;

	private VBeanPropertyDialog frame_Owner;
	private EditedAdaptor adaptor_Edited;
	private Object obj_Target = null;
	/**
	 * Parallel arrays indexed like pd_Properties; entries stay null for properties that get no
	 * row, and wasModified skips those.
	 */
	private PropertyDescriptor[] pd_Properties = new PropertyDescriptor[0];
	private PropertyEditor[] pe_Editors = new PropertyEditor[0];
	private Object[] obj_Values = new Object[0];
	private Component[] comp_Views = new Component[0];
	private boolean b_ProcessEvents = false;

	PropertySheetPanel(VBeanPropertyDialog frame) {
		frame_Owner = frame;
		adaptor_Edited = new EditedAdaptor(frame);
		// No layout manager: setTarget places every label and view with explicit bounds.
		setLayout(null);
		frame_Owner.add(this);
	}

	/** Builds the sheet for the bean of tgt. */
	synchronized void setTarget(VBeanData tgt) {
		// Events are turned off before the old views are removed and stay off until the new sheet
		// is complete.
		b_ProcessEvents = false;
		removeAll();
		obj_Target = tgt.getBean();
		try {
			BeanInfo bi = Introspector.getBeanInfo(obj_Target.getClass());
			pd_Properties = bi.getPropertyDescriptors();
		} catch (Exception e) {
			// An introspection failure leaves an empty sheet instead of an exception.
			pd_Properties = new PropertyDescriptor[0];
		}
		pe_Editors = new PropertyEditor[pd_Properties.length];
		obj_Values = new Object[pd_Properties.length];
		comp_Views = new Component[pd_Properties.length];

		int row = 0;
		for (int i = 0; i < pd_Properties.length; i++) {
			PropertyDescriptor pd = pd_Properties[i];
			Method getter = pd.getReadMethod();
			Method setter = pd.getWriteMethod();
			// Only visible, non-expert properties with both a getter and a setter are shown, since
			// an edit must be written back and later reread.
			if (pd.isHidden() || pd.isExpert() || getter == null || setter == null)
				continue;
			try {
				Object value = getter.invoke(obj_Target, new Object[0]);
				PropertyEditor editor = null;
				if (pd.getPropertyEditorClass() != null)
					editor = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
				if (editor == null)
					editor = PropertyEditorManager.findEditor(pd.getPropertyType());
				if (editor == null || value == null)
					continue;
				// The editor must hold the value before makeView, which reads its text and tags.
				editor.setValue(value);

				Component view = makeView(editor);
				if (view == null)
					continue;
				editor.addPropertyChangeListener(adaptor_Edited);
				obj_Values[i] = value;
				pe_Editors[i] = editor;
				comp_Views[i] = view;

				Label label = new Label(pd.getDisplayName(), Label.RIGHT);
				// Example: the third shown property (row 2) is placed at y = 55 with height 21,
				// its view starting at x = 140 and 200 pixels wide.
				label.setBounds(5, 5 + row * ROW_HEIGHT, LABEL_WIDTH, ROW_HEIGHT - 4);
				view.setBounds(LABEL_WIDTH + 10, 5 + row * ROW_HEIGHT, VIEW_WIDTH, ROW_HEIGHT - 4);
				add(label);
				add(view);
				row++;
			} catch (Exception e) {
				System.err.println("PropertySheetPanel: property " + pd.getName() + " skipped: " + e);
			}
		}
		Insets ins = frame_Owner.getInsets();
		// Width is 360 plus the insets; height is 40 plus 25 per row plus the insets, so four rows
		// give 140 plus the insets.
		frame_Owner.setSize(LABEL_WIDTH + VIEW_WIDTH + 20 + ins.left + ins.right + 10,
			row * ROW_HEIGHT + 15 + ins.top + ins.bottom + 25);
		stretch();
		b_ProcessEvents = true;
	}

	// the view editing a property: a canvas for a custom editor, a choice of tags or a text field
	private Component makeView(final PropertyEditor editor) {
		if (editor.isPaintable() && editor.supportsCustomEditor())
			return new PropertyCanvas(frame_Owner, editor);

		String[] tags = editor.getTags();
		if (tags != null) {
			final Choice choice = new Choice();
			for (int i = 0; i < tags.length; i++)
				choice.add(tags[i]);
			// The tag matching the editor's current text is preselected.
			choice.select(editor.getAsText());
			choice.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					editor.setAsText(choice.getSelectedItem());
				}
			});
			return choice;
		}

		// An editor with no custom painted view, no tags and no text gets no view, so its property
		// is skipped.
		if (editor.getAsText() == null)
			return null;
		final TextField text = new TextField(editor.getAsText());
		text.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAsText(editor, text);
			}
		});
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setAsText(editor, text);
			}
		});
		return text;
	}

	private void setAsText(PropertyEditor editor, TextField text) {
		// Enter and focus loss both call this; unchanged text is ignored, so pressing Enter and
		// then leaving the field sets the value once.
		if (text.getText().equals(editor.getAsText()))
			return;
		try {
			editor.setAsText(text.getText());
		} catch (IllegalArgumentException e) {
			// Text the editor rejects is replaced by the editor's current value.
			text.setText(editor.getAsText());
		}
	}

	/** Lets a customizer's changes refresh the sheet. */
	void setCustomizer(Customizer cus) {
		if (cus != null)
			cus.addPropertyChangeListener(adaptor_Edited);
	}

	/** Fills the frame. */
	void stretch() {
		Insets ins = frame_Owner.getInsets();
		setBounds(ins.left, ins.top,
			frame_Owner.getSize().width - ins.left - ins.right,
			frame_Owner.getSize().height - ins.top - ins.bottom);
	}

	/** An editor changed: set its value on the bean, then show the bean's new values. */
	synchronized void wasModified(PropertyChangeEvent ev) {
		if (!b_ProcessEvents)
			return;
		b_ProcessEvents = false;
		try {
			for (int i = 0; i < pd_Properties.length; i++) {
				// First pass: write the value of the editor that raised the event to the bean.
				if (pe_Editors[i] != null && pe_Editors[i] == ev.getSource()) {
					Object value = pe_Editors[i].getValue();
					obj_Values[i] = value;
					pd_Properties[i].getWriteMethod().invoke(obj_Target, new Object[] { value });
				}
			}
			// Second pass: a setter may change other properties, so each shown property is reread
			// and its view updated where the value differs from the one last seen.
			for (int i = 0; i < pd_Properties.length; i++) {
				if (pe_Editors[i] == null)
					continue;
				Object value = pd_Properties[i].getReadMethod().invoke(obj_Target, new Object[0]);
				if (value == null || value.equals(obj_Values[i]))
					continue;
				obj_Values[i] = value;
				// This setValue raises another change event, which the cleared flag makes the
				// method ignore.
				pe_Editors[i].setValue(value);
				if (comp_Views[i] instanceof TextField)
					((TextField) comp_Views[i]).setText(pe_Editors[i].getAsText());
				else if (comp_Views[i] instanceof Choice)
					((Choice) comp_Views[i]).select(pe_Editors[i].getAsText());
				else
					comp_Views[i].repaint();
			}
		} catch (Exception e) {
			System.err.println("PropertySheetPanel: property not set: " + e);
		}
		if (obj_Target instanceof Component)
			((Component) obj_Target).repaint();
		b_ProcessEvents = true;
	}
}
