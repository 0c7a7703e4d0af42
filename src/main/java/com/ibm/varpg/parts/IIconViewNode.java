/*
 * Shows one container record as a centered label of its text and icon. It paints its own
 * background so that the view's selection color is visible, and when it has a parent it passes
 * each mouse and motion event on to that IIconView after its own listeners have seen it.
 */
package com.ibm.varpg.parts;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Item in IIconView for IContainer.
 */
public class IIconViewNode extends JLabel
{
	protected IContainer.Record record;
IIconViewNode(IContainer.Record r)
{
	super(r.text, r.icon, SwingConstants.CENTER);
	
	record = r;
	enableEvents(AWTEvent.COMPONENT_EVENT_MASK|AWTEvent.CONTAINER_EVENT_MASK|AWTEvent.FOCUS_EVENT_MASK
			|AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK|AWTEvent.WINDOW_EVENT_MASK
			|AWTEvent.ACTION_EVENT_MASK|AWTEvent.ADJUSTMENT_EVENT_MASK);
}
	public void paintComponent(Graphics g)
	{
		Color c = getBackground();
		if(c != null)
		{
			g.setColor(c);
			g.fillRect(0, 0, getWidth()-1, getHeight()-1);
		}
		super.paintComponent(g);
	}
	protected void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		
		IIconView p = (IIconView)getParent();
		if(p != null)
		{
			// The event is moved into the parent's coordinates only after this node's listeners
			// have handled it in node coordinates.
			e.translatePoint(getX(), getY());
			p.processMouseEvent(e);
		}
	}
	protected void processMouseMotionEvent(MouseEvent e)
	{
		super.processMouseMotionEvent(e);
				
		IIconView p = (IIconView)getParent();
		if(p != null)
		{
			e.translatePoint(getX(), getY());
			p.processMouseMotionEvent(e);
		}
	}
}
