package com.ibm.varpg.parts;

import java.awt.Frame;
import java.beans.PropertyEditor;

/**
 * A modal dialog showing the custom editor of a property (opened by a
 * click on a PropertyCanvas of the property sheet), closed by Done.
 */
class PropertyDialog extends VCustomizerDialog {

	PropertyDialog(Frame frame, PropertyEditor editor, int x, int y) {
		super(frame, editor.getClass().getName(), editor.getCustomEditor(), true);
		setLocation(x, y);
		setVisible(true);
	}
}
