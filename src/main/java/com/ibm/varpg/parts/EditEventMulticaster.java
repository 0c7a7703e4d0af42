package com.ibm.varpg.parts;

import java.util.Vector;

/**
 * Listeners are kept and notified in the order they were added; duplicates are kept.
 */
public class EditEventMulticaster implements EditListener {

	Vector editListenerList = new Vector(1, 1);

	/**
	 * Combines the two edit event listeners into one multicaster and returns
	 * it.
	 * 
	 * @param a
	 *            the first listener
	 * @param b
	 *            the second listener
	 */
	public static EditListener add(EditListener a, EditListener b) {
		// When either side is already a multicaster, the other is appended to that same object and
		// it is returned, so no copy is made. Two nulls give null.
		if (a != null && a instanceof EditEventMulticaster)
			return ((EditEventMulticaster) a).append(b);
		if (b != null && b instanceof EditEventMulticaster)
			return ((EditEventMulticaster) b).append(a);
		if (a == null && b == null)
			return null;

		EditEventMulticaster c = new EditEventMulticaster();

		if (a != null)
			c.append(a);
		if (b != null)
			c.append(b);

		return c;
	}

	private EditEventMulticaster append(EditListener a) {
		if (a == null) {
			return this;
		}
		// A nested multicaster is flattened into its listeners, so the list never holds a
		// multicaster.
		if (a instanceof EditEventMulticaster) {
			int size = ((EditEventMulticaster) a).editListenerList.size();
			for (int i = 0; i < size; ++i) {
				append((EditListener) ((EditEventMulticaster) a).editListenerList.elementAt(i));
			}
			return this;
		}
		editListenerList.addElement(a);

		return this;
	}

	/**
	 * Passes the edit event on to every registered listener.
	 * 
	 * @param e
	 *            the corresponding <code>EditEvent</code>.
	 */
	public void edited(EditEvent e) {
		int size = editListenerList.size();
		for (int i = 0; i < size; ++i) {
			((EditListener) editListenerList.elementAt(i)).edited(e);
		}
	}

	/**
	 * Removes the specified listener from the multicaster.
	 * 
	 * @param l
	 *            the listener being removed
	 */
	public void remove(EditListener l) {
		if (l != null) {
			// removeElement drops only the first matching entry.
			editListenerList.removeElement(l);
		}
	}

}
