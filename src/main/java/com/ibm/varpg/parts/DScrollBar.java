/*
 * Presents a scroll-bar part as a Swing JScrollBar whose geometry, orientation, range, page size
 * and enabled/visible state are copied from the part's PScrollBar definition at construction.
 * After that, the runtime reads and writes the control by attribute name: getAttributeType reports
 * each name's value kind and allowed access, and the typed get/set methods map each name onto
 * component bounds or the scroll model. Unknown names set rc to 2, and rejected values set rc to
 * 39. Keyboard input and the NEXTLINE/NEXTPAGE/PREVLINE/PREVPAGE attributes share the same four
 * stepping methods.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class DScrollBar extends JScrollBar implements IDControl,
		KeyListener {

	/**
	 * Owning part; its ipc_Part is cast to PScrollBar in the constructor, and its name fields back
	 * the string attributes.
	 */
	private PartObject part_Object = null;
	/**
	 * Reported by isFocusTraversable, so false keeps the bar out of tab order.
	 */
	private boolean b_TabStop = true;
	/**
	 * Free text stored for the USERDATA attribute and returned as the same reference.
	 */
	private String str_UserData = new String();

	public DScrollBar(PartObject partobject) {
		part_Object = partobject;
		PScrollBar part = (PScrollBar) part_Object.ipc_Part;

		Rectangle rectBounds = new Rectangle(part.i_OriginX, part.i_OriginY, part.i_ExtentX, part.i_ExtentY);
		setBounds(rectBounds);
		b_TabStop = part.b_TabStop;
		if (!part.b_Vertical) {
			setOrientation(SwingConstants.HORIZONTAL);
		}

		// Positions are 1-based: with range 100 and 10 visible items, setValue can reach 1 through
		// 90, since the Swing model caps value at maximum minus extent.
		setMaximum(part.i_Range);
		setVisibleAmount(part.i_VisibleItems);
		// Block increment equals the visible amount, so one page step moves by exactly one
		// screenful.
		setBlockIncrement(part.i_VisibleItems);
		setMinimum(1);
		setValue(1);
		setEnabled(part.b_Enabled);
		setVisible(part.b_Visible);

		addKeyListener(this);

		// The adjustment listener is attached only when the part has action links, so scrolling on
		// a bar without links raises no adjustment events to the runtime.
		if (part.i_NumberOfActionLinks > 0) {
			DAdjustmentListener AdjustmentListener = new DAdjustmentListener(partobject);
			addAdjustmentListener(AdjustmentListener);
		}

	}

	public void addPage(Object component) {
	}

	// type: 2 = int, 3 = string; access: 1 = get, 2 = set, 3 = get and set
	public AttributeType getAttributeType(String attrName, AccessType access, OimRC rc) {
		AttributeType type = new AttributeType();

		if (attrName.compareTo("BOTTOM") == 0) {
			type.type = 2;
			// Access may be null when the caller only wants the value kind.
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("ENABLED") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("FOCUS") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("HEIGHT") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("LEFT") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("NEXTLINE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 2;
		} else if (attrName.compareTo("NEXTPAGE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 2;
		} else if (attrName.compareTo("PAGESIZE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("PARTNAME") == 0) {
			type.type = 3;
			if (access != null)
				access.type = 1;
		} else if (attrName.compareTo("PARENTNAME") == 0) {
			type.type = 3;
			if (access != null)
				access.type = 1;
		} else if (attrName.compareTo("PARTTYPE") == 0) {
			type.type = 3;
			if (access != null)
				access.type = 1;
		} else if (attrName.compareTo("POSITION") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("PREVLINE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 2;
		} else if (attrName.compareTo("PREVPAGE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 2;
		} else if (attrName.compareTo("RANGE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("TOP") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("USERDATA") == 0) {
			type.type = 3;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("VISIBLE") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else if (attrName.compareTo("WIDTH") == 0) {
			type.type = 2;
			if (access != null)
				access.type = 3;
		} else
			rc.rc = 2; // unknown attribute

		return type;
	}

	public byte[] getByteArrayValue(String attrName, OimRC rc) {
		return null;
	}

	public int getIntValue(String attrName, OimRC rc) {
		int i = 0;

		if (attrName.compareTo("BOTTOM") == 0) {
			// Bottom is derived, not stored: y 20 and height 100 give 120.
			i = getY() + getHeight();
		} else if (attrName.compareTo("ENABLED") == 0) {
			// Booleans are returned as 1 or 0.
			i = (isEnabled() ? 1 : 0);
		} else if (attrName.compareTo("FOCUS") == 0) {
			i = (hasFocus() ? 1 : 0);
		} else if (attrName.compareTo("HEIGHT") == 0) {
			i = getHeight();
		} else if (attrName.compareTo("LEFT") == 0) {
			i = getX();
		} else if (attrName.compareTo("PAGESIZE") == 0) {
			i = getVisibleAmount();
		} else if (attrName.compareTo("POSITION") == 0) {
			i = getValue();
		} else if (attrName.compareTo("RANGE") == 0) {
			i = getMaximum();
		} else if (attrName.compareTo("TOP") == 0) {
			i = getY();
		} else if (attrName.compareTo("VISIBLE") == 0) {
			i = (isVisible() ? 1 : 0);
		} else if (attrName.compareTo("WIDTH") == 0) {
			i = getWidth();
		} else
			rc.rc = 2;

		return i;
	}

	public String getStringValue(String attrName, OimRC rc) {
		String str = null;
		if (attrName.compareTo("PARENTNAME") == 0) {
			// Part names are returned as fresh copies, while USERDATA returns the stored string
			// itself.
			str = new String(part_Object.str_ParentName);
		} else if (attrName.compareTo("PARTNAME") == 0) {
			str = new String(part_Object.str_PartName);
		} else if (attrName.compareTo("PARTTYPE") == 0) {
			str = new String(part_Object.str_PartType);
		} else if (attrName.compareTo("USERDATA") == 0) {
			str = str_UserData;
		} else
			rc.rc = 2;

		return str;
	}

	public boolean isDNotebookPage() {
		return false;
	}

	public boolean isFieldExit() {
		return false;
	}

	public boolean isFocusTraversable() {
		return b_TabStop;
	}

	public void keyPressed(KeyEvent e) {
		// Arrow keys act only along the bar's own orientation, so Left on a vertical bar does
		// nothing, while Page Up/Down work in either orientation.
		if ((e.getKeyCode() == KeyEvent.VK_UP && getOrientation() == SwingConstants.VERTICAL)
				|| (e.getKeyCode() == KeyEvent.VK_LEFT && getOrientation() == SwingConstants.HORIZONTAL))
			previousLine();
		else if ((e.getKeyCode() == KeyEvent.VK_DOWN && getOrientation() == SwingConstants.VERTICAL)
				|| (e.getKeyCode() == KeyEvent.VK_RIGHT && getOrientation() == SwingConstants.HORIZONTAL))
			nextLine();
		else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
			previousPage();
		else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			nextPage();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void nextLine() {
		int i_Position = getValue();
		int i_Max = getMaximum();
		int i_VisibleItems = getVisibleAmount();
		// The model clamps the value, so stepping past the last position leaves it at maximum
		// minus visible amount.
		setValue(i_Position + 1);
	}

	public void nextPage() {
		// Worked case: value 85, block 10, maximum 100, visible 10 gives 95, which exceeds 90, so
		// the value becomes 90.
		int i_Position = getValue() + getBlockIncrement();
		int i_Max = getMaximum() - getVisibleAmount();
		if (i_Position > i_Max) {
			setValue(i_Max);
		} else {
			setValue(i_Position);
		}
	}

	public void previousLine() {
		setValue(getValue() - 1);
	}

	public void previousPage() {
		int i_Position = getValue() - getBlockIncrement();

		// A negative result, such as value 5 minus block 10, is set to 0 instead.
		if (i_Position < 0) {
			setValue(0);
		} else {
			setValue(i_Position);
		}
	}

	public void setButtonGroup(ButtonGroup buttongroup) {
	}

	public void setByteArrayValue(String attrName, byte[] byteArray, OimRC rc) {
		rc.rc = 2;
	}

	public void setFontToDefault() {
	}

	public void setIntValue(String attrName, int i, OimRC rc) {
		if (attrName.compareTo("BOTTOM") == 0) {
			// change bottom without changing Height
			Dimension size = getSize();
			Point loc = getLocation();
			// Moves the bar so its bottom edge lands at i while the height is kept: bottom 120
			// with height 100 puts y at 20.
			loc.y = i - size.height;
			setLocation(loc);
		} else if (attrName.compareTo("ENABLED") == 0) {
			// Any positive value enables and zero or negative disables, unlike VISIBLE, which
			// treats any nonzero as true.
			setEnabled((i > 0));
		} else if (attrName.compareTo("FOCUS") == 0) {
			// Only 1 is accepted; focus cannot be removed through this attribute.
			if (i == 1)
				requestFocus();
			else
				rc.rc = 39; // value not accepted
		} else if (attrName.compareTo("HEIGHT") == 0) {
			// Negative sizes are rejected with rc 39 and the size is left unchanged.
			if (i >= 0) {
				Dimension size = getSize();
				size.height = i;
				setSize(size);
			} else
				rc.rc = 39;
		} else if (attrName.compareTo("LEFT") == 0) {
			Point loc = getLocation();
			loc.x = i;
			setLocation(loc);
		} else if (attrName.compareTo("NEXTLINE") == 0) {
			// Values other than 1 are ignored silently, with no rc set.
			if (i == 1)
				nextLine();
		} else if (attrName.compareTo("NEXTPAGE") == 0) {
			if (i == 1)
				nextPage();
		} else if (attrName.compareTo("PAGESIZE") == 0) {
			// Page size updates extent and block increment together, keeping paging equal to one
			// visible page.
			setVisibleAmount(i);
			setBlockIncrement(i);
		} else if (attrName.compareTo("POSITION") == 0) {
			setValue(i);
		} else if (attrName.compareTo("PREVLINE") == 0) {
			if (i == 1)
				previousLine();
		} else if (attrName.compareTo("PREVPAGE") == 0) {
			if (i == 1)
				previousPage();
		} else if (attrName.compareTo("RANGE") == 0) {
			setMaximum(i);
		} else if (attrName.compareTo("TOP") == 0) {
			Point loc = getLocation();
			loc.y = i;
			setLocation(loc);
		} else if (attrName.compareTo("VISIBLE") == 0) {
			setVisible((i != 0));
		} else if (attrName.compareTo("WIDTH") == 0) {
			if (i >= 0) {
				Dimension size = getSize();
				size.width = i;
				setSize(size);
			} else
				rc.rc = 39;
		} else
			rc.rc = 2;
	}

	public void setPageContent(Component component) {
	}

	public void setStringValue(String attrName, String str, OimRC rc) {
		if (attrName.compareTo("USERDATA") == 0) {
			// Stores a copy of the caller's string.
			str_UserData = new String(str);
		} else
			rc.rc = 2;
	}

	public void setVoidValue(String string, OimRC rc) {
	}

	public void showToolTips(boolean flag) {
	}

}
