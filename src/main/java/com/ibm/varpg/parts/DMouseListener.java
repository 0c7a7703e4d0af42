package com.ibm.varpg.parts;

import com.ibm.as400ad.util.Subfile;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

/**
 * Instances of this class provide the listener for the VisualAge mouse
 * button events of a part: MOUSEDOWN, MOUSEUP, CLICK, DBLCLICK and POPUP.
 * The event carries the mouse position relative to the part (MOUSEX, MOUSEY).
 */
public class DMouseListener implements MouseListener
{
	private PartObject part_Object = null;

	/**
	 * Class constructor.
	 * @param part_Object the PartObject to which this listener is attached.
	 */
	public DMouseListener(PartObject part_Object)
	{
		super();
		this.part_Object = part_Object;
	}

	public synchronized void mousePressed(MouseEvent mouse_Event)
	{
		part_Object.processVEvent("MOUSEDOWN", new DMouseEvent(part_Object, mouse_Event));
		if (mouse_Event.isPopupTrigger())
			processPopup(mouse_Event);
	}

	public synchronized void mouseReleased(MouseEvent mouse_Event)
	{
		part_Object.processVEvent("MOUSEUP", new DMouseEvent(part_Object, mouse_Event));
		if (mouse_Event.isPopupTrigger())
			processPopup(mouse_Event);
	}

	public synchronized void mouseClicked(MouseEvent mouse_Event)
	{
		if (!SwingUtilities.isLeftMouseButton(mouse_Event))
			return;
		if (mouse_Event.getClickCount() == 2)
			part_Object.processVEvent("DBLCLICK", new DMouseEvent(part_Object, mouse_Event));
		else if (mouse_Event.getClickCount() == 1)
			part_Object.processVEvent("CLICK", new DMouseEvent(part_Object, mouse_Event));
	}

	public void mouseEntered(MouseEvent mouse_Event)
	{
	}

	public void mouseExited(MouseEvent mouse_Event)
	{
	}

	/**
	 * The popup menu key or button was used: RPG may show a popup menu at MOUSEX, MOUSEY.
	 * The subfile sends its own POPUP, with the record index (DSubfileActionListener).
	 */
	private void processPopup(MouseEvent mouse_Event)
	{
		if (part_Object._component instanceof Subfile)
			return;
		part_Object.processVEvent("POPUP", new DMouseEvent(part_Object, mouse_Event));
	}

	/**
	 * The VisualAge event of a mouse action: the mouse position relative to the part.
	 */
	static class DMouseEvent extends DEvent
	{
		private Point point_Mouse;

		DMouseEvent(PartObject part_Object, MouseEvent mouse_Event)
		{
			point_Mouse = mouse_Event.getPoint();
			Component c_Source = mouse_Event.getComponent();
			Component c_Part = part_Object._component;
			if (c_Source != null && c_Part != null && c_Source != c_Part
				&& SwingUtilities.isDescendingFrom(c_Source, c_Part))
				point_Mouse = SwingUtilities.convertPoint(c_Source, point_Mouse, c_Part);
		}

		public AttributeType getEventAttributeType(String str_Name, OimRC rc)
		{
			AttributeType at_AttributeType = new AttributeType();
			if (str_Name.compareTo("MOUSEX") == 0 || str_Name.compareTo("MOUSEY") == 0)
				at_AttributeType.type = 2;
			else
				rc.rc = 2;
			return at_AttributeType;
		}

		public int getIntValue(String str_Name, OimRC rc)
		{
			if (str_Name.compareTo("MOUSEX") == 0)
				return point_Mouse.x;
			else if (str_Name.compareTo("MOUSEY") == 0)
				return point_Mouse.y;
			rc.rc = 2;
			return 0;
		}
	}
}
