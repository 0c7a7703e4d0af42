package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Instances of this class provide the listener for the VisualAge MOUSEMOVE
 * event of a part, sent while the mouse moves over the part, with or without
 * a button held; the event carries MOUSEX and MOUSEY.
 */
public class DMouseMotionListener implements MouseMotionListener
{
	private PartObject part_Object = null;

	/**
	 * Class constructor.
	 * @param part_Object the PartObject to which this listener is attached.
	 */
	public DMouseMotionListener(PartObject part_Object)
	{
		super();
		this.part_Object = part_Object;
	}

	public synchronized void mouseMoved(MouseEvent mouse_Event)
	{
		part_Object.processVEvent("MOUSEMOVE", new DMouseListener.DMouseEvent(part_Object, mouse_Event));
	}

	public synchronized void mouseDragged(MouseEvent mouse_Event)
	{
		part_Object.processVEvent("MOUSEMOVE", new DMouseListener.DMouseEvent(part_Object, mouse_Event));
	}
}
