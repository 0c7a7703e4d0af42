/*
 * Wraps a visual bean component, obtained from VBeanCenter, inside a Swing panel that the GUI
 * runtime drives as a part through named attributes. The constructor copies position, size and
 * visibility from the part's PBean data, then fetches the bean's visualizer and stretches it over
 * the whole panel. The runtime reads and writes state through the get/set value methods, which
 * dispatch on upper-case attribute names and report an unknown name by setting retCodes.rc to 2.
 * Event names registered through ADDEVENT are handed to the bean event handler, and
 * notifyBeanEvent forwards an event to the part object by name only.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * The panel stays in step with the part: b_Visible and the bounds are set from PBean data at
 * construction and changed later only through setIntValue.
 */
public class DBean extends JPanel implements IDControl, LayoutManager, VBeanEventListener
{
	private PartObject part_Object = null;
	private String str_JarName = null;
	/**
	 * Starts as an empty string, so USERDATA read before any write returns that rather than null.
	 */
	private String str_UserData = new String();
	/**
	 * Null when VBeanCenter has no visualizer for this part id; paint, layoutContainer and the
	 * event attributes all run with that case.
	 */
	private Component component_Bean = null;
	/**
	 * Kept alongside the Swing visibility flag because paint checks it and draws nothing while it
	 * is false.
	 */
	private boolean b_Visible = true;

	public DBean(PartObject part_Object)
	{
		this.part_Object = part_Object;
		PBean ipc_Part = (PBean) part_Object.ipc_Part;

		setLocation(ipc_Part.i_OriginX, ipc_Part.i_OriginY);
		setSize(ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
		b_Visible = ipc_Part.b_Visible;
		setVisible(b_Visible);
		this.str_JarName = ipc_Part.str_JarName;

		Object beanObject = null;
		component_Bean = VBeanCenter.getBeanCenter().getVisualizer(this.part_Object.id());
		if (component_Bean != null) {
			// With the layout manager set to null, Swing never moves the bean, so its bounds are
			// set by hand here and in layoutContainer.
			setLayout(null);
			add(component_Bean);
			component_Bean.setLocation(0, 0);
			component_Bean.setSize(ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
		}
		// Called directly because no layout manager is installed; it sets the bean's bounds to the
		// panel's current size again.
		this.layoutContainer(this);
	}
	
	public void addLayoutComponent(java.lang.String par1, java.awt.Component par2)
	{
	}
	
	public void addPage(java.lang.Object par1)
	{
	}
	
	/**
	 * Each known name maps to a pair of codes, with numeric attributes reporting 2 and string ones
	 * 3 in type1. An unknown name sets rc to 2 but still returns a fresh AttributeType. ADDEVENT
	 * and RMVEVENT are accepted only by setStringValue.
	 */
	public AttributeType getAttributeType(java.lang.String attributeName, AccessType indexType, OimRC retCodes)
	{
		AttributeType type1 = new AttributeType();
		if (attributeName.compareTo("BOTTOM") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("TOP") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("ENABLED") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}	
		}
		else if (attributeName.compareTo("HEIGHT") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("LEFT") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("PARENTNAME") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 1;
			}
		}
		else if (attributeName.compareTo("PARTNAME") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 1;
			}
		}
		else if (attributeName.compareTo("PARTTYPE") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 1;
			}
		}
		else if (attributeName.compareTo("USERDATA") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("VISIBLE") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		else if (attributeName.compareTo("WIDTH") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 3;
			}
		}
		// added javabean attributes 
		else if (attributeName.compareTo("ADDEVENT") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 2;
			}
		}
		else if (attributeName.compareTo("RMVEVENT") == 0) {
			type1.type = 3;
			if (indexType != null) {
				indexType.type = 2;
			}
		}
		else if (attributeName.compareTo("SHOWPROP") == 0) {
			type1.type = 2;
			if (indexType != null) {
				indexType.type = 2;
			}
		}
		else {
			retCodes.rc = 2;
		}
		return type1;
	}
	
	public Object getBeanObject() 
	{
		return component_Bean;
	}
	
	public byte[] getByteArrayValue(java.lang.String attributeName, OimRC retCodes)
	{
		return null;
	}
	
	/**
	 * BOTTOM is derived, not stored: with y at 20 and height 30 it returns 50. ENABLED and VISIBLE
	 * come back as 1 or 0. An unknown name sets rc to 2 and returns 0.
	 */
	public int getIntValue(java.lang.String attributeName, OimRC retCodes)
	{
		int ret = 0;

		if (attributeName.compareTo("BOTTOM") == 0) {
			ret = getLocation().y + getSize().height;
		}
		else if (attributeName.compareTo("TOP") == 0) {
			ret = getLocation().y;
		}
		else if (attributeName.compareTo("ENABLED") == 0) {
			ret = isEnabled() ? 1 : 0;
		}
		else if (attributeName.compareTo("HEIGHT") == 0) {
			ret = getSize().height;
		}
		else if (attributeName.compareTo("LEFT") == 0) {
			ret = getLocation().x;
		}
		else if (attributeName.compareTo("VISIBLE") == 0) {
			ret = isVisible() ? 1 : 0;
		}
		else if (attributeName.compareTo("WIDTH") == 0) {
			ret = getSize().width;
		}
		else {
			retCodes.rc = 2;
		}
		return ret;
	}
	
	/**
	 * The three name attributes are read from the part object; new String throws
	 * NullPointerException if the part's name field is null. An unknown name sets rc to 2 and
	 * returns null.
	 */
	public java.lang.String getStringValue(java.lang.String attributeName, OimRC retCodes)
	{
		String ret = null;
		
		if (attributeName.compareTo("PARENTNAME") == 0) {
			ret = new String(part_Object.str_ParentName);
		}
		else if (attributeName.compareTo("PARTNAME") == 0) {
			ret = new String(part_Object.str_PartName);
		}
		else if (attributeName.compareTo("PARTTYPE") == 0) {
			ret = new String(part_Object.str_PartType);
		}
		else if (attributeName.compareTo("USERDATA") == 0) {
			ret = str_UserData;
		}
		else {
			retCodes.rc = 2;
		}
		return ret;
	}
	
	public boolean isDNotebookPage()
	{
		return false;
	}
	
	public boolean isFieldExit()
	{
		return false;
	}
	
	/**
	 * Ignores target and fills the whole panel with the bean; does nothing when no bean was found.
	 */
	public void layoutContainer(Container target) 
	{
		Dimension dim = this.getSize();
		if (component_Bean != null) {
			component_Bean.setBounds(0, 0, dim.width, dim.height);
		}
	}
	
	public Dimension minimumLayoutSize(Container target)
	{
		return new Dimension(10, 10);
	}
	
	public final void notifyBeanEvent(java.lang.String eventName) 
	{
		// create a dummy event because name is all that matters here
		DNullEvent dEvent = new DNullEvent();
		// A DNullEvent stands in for event data, so only eventName reaches the part.
		part_Object.processVEvent(eventName, dEvent);
	}
	
	public void paint(Graphics g)
	{
		// Skips all painting while hidden, including the superclass background.
		if (b_Visible && g != null) {
			super.paint(g);
			Dimension dim = this.getSize();
			if (component_Bean != null) {
				this.paintChildren(g);
			}
			else {
				// Without a bean, an outline marks the part's area. The minus one keeps the right
				// and bottom edges inside: a 100 by 50 panel draws pixels 0 to 99 across and 0 to
				// 49 down.
				g.drawRect(0, 0, dim.width-1, dim.height-1);
			}
		} 
	}
	
	public Dimension preferredLayoutSize(Container target)
	{
		return new Dimension(200, 300);
	}
	
	public void removeLayoutComponent(java.awt.Component par1)
	{
	}
	
	public void setButtonGroup(ButtonGroup par1)
	{
	}

	public void setByteArrayValue(java.lang.String attributeName,
		byte[] byteArr,
		OimRC retCodes)
	{
	}

	public void setFontToDefault()
	{
	}
	
	public void setIntValue(java.lang.String attributeName, int value, OimRC retCodes)
	{
		// Setting BOTTOM keeps the height and moves the top: value 80 with height 30 puts y at 50.
		if (attributeName.compareTo("BOTTOM") == 0) {
			Dimension dim = getSize();
			Point point = getLocation();
			point.y = value - dim.height;
			setLocation(point);
		}
		else if (attributeName.compareTo("TOP") == 0) {
			Dimension dim = getSize();
			Point point = getLocation();
			point.y = value;
			setLocation(point);
		}
		else if (attributeName.compareTo("ENABLED") == 0) {
			// Only exactly 1 enables; any other value, including 2, disables.
			setEnabled(value == 1);
		}
		else if (attributeName.compareTo("HEIGHT") == 0) {
			// Zero is accepted; a negative value sets rc to 39 and leaves the size unchanged.
			if (value >= 0)
			{
				Dimension dim = getSize();
				dim.height = value;
				setSize(dim);
			}
			else
				retCodes.rc = 39;
		}
		else if (attributeName.compareTo("LEFT") == 0) {
			Point point = getLocation();
			point.x = value;
			setLocation(point);
		}
		else if (attributeName.compareTo("VISIBLE") == 0) {
			// The flag is updated together with the Swing visibility so paint agrees with
			// isVisible.
			b_Visible = (value == 1);
			setVisible(b_Visible);
		}
		else if (attributeName.compareTo("WIDTH") == 0) {
			if (value >= 0) 
			{
				Dimension dim = getSize();
				dim.width = value;
				setSize(dim);
			}
			else
				retCodes.rc = 39;			
		}
		else if (attributeName.compareTo("SHOWPROP") == 0) {
			// Passes true only for a positive value; zero or a negative value passes false.
			VBeanCenter.getBeanCenter().showPropertyPages(part_Object.id(), value > 0);
		}
		else {
			retCodes.rc = 2;
		}
	}
	
	public void setPageContent(java.awt.Component component)
	{
	}
	
	public void setStringValue(java.lang.String attributeName, java.lang.String str, OimRC retCodes)
	{
		if (attributeName.compareTo("USERDATA") == 0) {
			// Copies the string; a null str throws NullPointerException here.
			str_UserData = new String(str);
		}
		else if (attributeName.compareTo("ADDEVENT") == 0) {
			VBeanCenter vbc = VBeanCenter.getBeanCenter();
			// Surrounding spaces are trimmed from the event name before it goes to the handler
			// with this panel and the wrapped bean, which may be null.
			vbc.getBeanEventHandler().addVEvent(str.trim(), this, this.component_Bean);
		}
		else if (attributeName.compareTo("RMVEVENT") == 0) {
			VBeanCenter vbc = VBeanCenter.getBeanCenter();
			vbc.getBeanEventHandler().removeVEvent(str.trim(), this, this.component_Bean);
		}
		else {
			retCodes.rc = 2;
		}
	}
	
	public void setVoidValue(java.lang.String par1, OimRC par2)
	{
	}

	/** Turns tooltips on or off for this part
	 * @param used whether tooltips are enabled or not
	 */

	public void showToolTips(boolean used)
	{
		// Registers or unregisters only this panel with the shared ToolTipManager, not the wrapped
		// bean.
		if (used == false)
			ToolTipManager.sharedInstance().unregisterComponent(this);
		else
			ToolTipManager.sharedInstance().registerComponent(this);	
	}
	
}
