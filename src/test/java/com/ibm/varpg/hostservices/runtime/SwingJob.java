package com.ibm.varpg.hostservices.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Drives the host services windows as a user would, from the test thread:
 * clicks go through the event thread, modal dialogs are waited for, filled
 * and closed.
 */
class SwingJob
{
	/** Runs r on the event thread and waits for it. */
	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks b on the event thread without waiting (b may open a modal dialog). */
	static void click(final AbstractButton b)
	{
		// invokeLater, because doClick on a button that opens a modal dialog blocks until that
		// dialog closes, and waiting for it here would hang the test.
		SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
	}

	/** Clicks b and waits for what it does, when it opens no modal dialog. */
	static void clickAndWait(final AbstractButton b) throws Exception
	{
		edt(new Runnable() { public void run() { b.doClick(); } });
	}

	/** Selects a row of t as a mouse click does. */
	static void clickRow(final JTable t, final int row) throws Exception
	{
		edt(new Runnable() { public void run() {
			t.setRowSelectionInterval(row, row);
			java.awt.Rectangle r = t.getCellRect(row, 0, true);
			// Selecting a row fires no mouse event, so a click 2 pixels inside the first cell is
			// dispatched for listeners that react to clicks.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
		} });
	}

	/** Waits for a showing window of class c. */
	static Window waitFor(Class c) throws Exception
	{
		// 200 tries of 50 ms give about 10 seconds before failing.
		for (int i = 0; i < 200; i++)
		{
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (windows[j].isShowing() && c.isInstance(windows[j]))
					return windows[j];
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + c.getName());
	}

	/** Waits until w is closed and the event that closed it has ended. */
	static void waitClosed(Window w) throws Exception
	{
		for (int i = 0; i < 200 && w.isShowing(); i++)
			Thread.sleep(50);
		// An empty task queued behind the event that closed the window, so its handler has
		// finished (rows added, fields read) before the test checks.
		edt(new Runnable() { public void run() { } });
	}

	/** Waits for a message box, presses its OK and returns its message. */
	static String answerMessage() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
			{
				Vector panes = find(windows[j], JOptionPane.class);
				if (windows[j].isShowing() && windows[j] instanceof JDialog && panes.size() > 0)
				{
					// getMessage returns an Object, so it is turned into a String.
					String message = String.valueOf(((JOptionPane)panes.elementAt(0)).getMessage());
					click(button(windows[j], "OK"));
					waitClosed(windows[j]);
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message box");
	}

	/** The components of class c inside c_Root, in the order they were added. */
	static Vector find(Component c_Root, Class c)
	{
		Vector result = new Vector();
		// The root counts itself, so a search from a dialog may return the dialog.
		if (c.isInstance(c_Root))
			result.addElement(c_Root);
		if (c_Root instanceof Container)
		{
			Component[] children = ((Container)c_Root).getComponents();
			for (int i = 0; i < children.length; i++)
				result.addAll(find(children[i], c));
		}
		return result;
	}

	/** The button with this text inside c_Root. */
	static AbstractButton button(Component c_Root, String text)
	{
		// The first button in that order whose text matches exactly is returned.
		Vector buttons = find(c_Root, AbstractButton.class);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((AbstractButton)buttons.elementAt(i)).getText()))
				return (AbstractButton)buttons.elementAt(i);
		throw new AssertionError("no button " + text);
	}
}
