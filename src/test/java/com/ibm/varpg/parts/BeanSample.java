/*
 * Provides a small AWT bean with a caption property and its own list of action listeners. A mouse
 * click reaches click() through BeanSampleClick. click() fires one ActionEvent carrying the
 * caption to each listener. setCaption repaints, so paint draws the new text.
 */
package com.ibm.varpg.parts;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A small visible bean for the bean tests: a caption property and an
 * action event, fired by a click or by click().
 */
public class BeanSample extends Canvas {

	private String caption = "Sample";
	/**
	 * Transient, so it is null after deserialization; the listener methods and click treat null as
	 * an empty list.
	 */
	private transient Vector listeners = new Vector();

	public BeanSample() {
		addMouseListener(new BeanSampleClick(this));
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
		repaint();
	}

	public synchronized void addActionListener(ActionListener l) {
		if (listeners == null)
			listeners = new Vector();
		listeners.addElement(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		if (listeners != null)
			listeners.removeElement(l);
	}

	public void click() {
		Vector v;
		synchronized (this) {
			// A copy is taken under the lock so the listeners run outside it, and any listener
			// they add or remove does not change this loop.
			v = listeners == null ? new Vector() : (Vector) listeners.clone();
		}
		for (int i = 0; i < v.size(); i++)
			((ActionListener) v.elementAt(i)).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, caption));
	}

	public Dimension getPreferredSize() {
		return new Dimension(120, 40);
	}

	public void paint(Graphics g) {
		// Drawn one pixel in from the size, so the right and bottom edges stay inside the
		// component.
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
		g.drawString(caption, 10, 25);
	}
}

/** Clicks on a BeanSample fire its action event. */
class BeanSampleClick extends MouseAdapter implements java.io.Serializable {
	/**
	 * Being Serializable lets this listener be written out along with the bean that holds it.
	 */
	private BeanSample bean;

	BeanSampleClick(BeanSample bean) {
		this.bean = bean;
	}

	public void mouseClicked(MouseEvent e) {
		bean.click();
	}
}
