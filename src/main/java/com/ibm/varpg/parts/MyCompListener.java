/*
 * Forwards component resize events to a Resizeable through wasResized, and repaints a component
 * whenever it is shown; hide and move events are ignored.
 */
package com.ibm.varpg.parts;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class MyCompListener implements ComponentListener
{
	private Resizeable _resizeable;
	
public MyCompListener(Resizeable r)
{
	_resizeable = r;
}
		  	
	public void componentHidden(ComponentEvent e)
 	{
	}
	
	public void componentMoved(ComponentEvent e)
 	{
	}
	
	public void componentResized(ComponentEvent e)
 	{
      _resizeable.wasResized();
	}
	
	public void componentShown(ComponentEvent e)
 	{
	  e.getComponent().repaint();
 	}
}
