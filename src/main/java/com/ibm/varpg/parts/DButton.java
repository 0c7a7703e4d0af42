/*
 * Builds a Swing push button from a PButton part description and exposes its state to the runtime
 * engine through named attributes. The constructor copies geometry, visibility, label, colours,
 * font, tool tip and help settings from the description, and adds listeners only when the part has
 * action links. Clicks reach actionPerformed, which may first validate sibling DTextField parts
 * before passing the event on to the DActionListener. getAttributeType tells callers which
 * accessor pair serves a name; the int and string getters and setters then read or change the live
 * component, setting rc to 2 for names they do not handle.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.ToolTipManager;

public class DButton extends IButton 
                   implements IDControl, ActionListener {

	/**
	 * Created only when the part has action links, which is also the only case in which this
	 * button adds itself as its own action listener.
	 */
	private DActionListener d_ActionListener = null;
	private DMouseMotionListener d_MouseMotionListener = null;
	private DMouseListener d_MouseListener = null;
	private PartObject part_Object = null;
	/**
	 * Label as displayed, after substitution and removal of the mnemonic '&'; LABEL reads return
	 * this, so it stays an empty string until a label is set.
	 */
	private String str_Label = new String();
	/**
	 * Free text stored by USERDATA writes and returned by USERDATA reads; nothing else in the
	 * button uses it.
	 */
	private String str_UserData = new String();
	/**
	 * When true, a click first checks the parent's DTextField children and is dropped if one of
	 * them is invalid.
	 */
	private boolean bValidate;
	/**
	 * When true, actionPerformed returns at once, so clicks are never forwarded as actions.
	 */
	private boolean b_HelpEnable;

/**
 * Builds the button from part_Object.ipc_Part, which must be a PButton or the cast below throws
 * ClassCastException.
 */
public DButton(PartObject part_Object) {
	super();
	this.part_Object = part_Object;
	PButton ipc_Part = (PButton) part_Object.ipc_Part;
	b_HelpEnable = ipc_Part.b_HelpEnable;
	if (!ipc_Part.b_Visible)
		setVisible(false);
	setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY,
	          ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
	if (!ipc_Part.b_Enabled)
		setEnabled(false);
	bValidate = ipc_Part.b_Validate;
	if (ipc_Part.str_Label != null && ipc_Part.str_Label.length() > 0) {
		// getRealLabel uses part_Object and also sets the mnemonic, so it must run after the field
		// is assigned above.
		str_Label = getRealLabel(ipc_Part.str_Label);
		setText(str_Label);
	}
	if (!ipc_Part.b_DefaultForeColor)
		setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
	if (!ipc_Part.b_DefaultBackColor)
		setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
	// With the default font, the font is set to null, so the button takes its font from its parent
	// container.
	if (!ipc_Part.b_DefaultFont)
	    setFont(FontTranslator.getFont(ipc_Part.str_FontName,
	                                   ipc_Part.b_FontBold,
	                                   ipc_Part.b_FontItalic,
	                                   ipc_Part.i_FontSize));
	else
		setFont(null);
	// Action, mouse, motion and focus listeners are added only for parts with at least one action
	// link.
	if (ipc_Part.i_NumberOfActionLinks > 0) {
		d_ActionListener = new DActionListener(part_Object);
		addActionListener(this);
		d_MouseMotionListener = new DMouseMotionListener(part_Object);
		addMouseMotionListener(d_MouseMotionListener);
		d_MouseListener = new DMouseListener(part_Object);
		addMouseListener(d_MouseListener);
		addFocusListener(new DFocusListener(part_Object));
	}
	if (ipc_Part.str_ToolTip != null && ipc_Part.str_ToolTip.length() > 0) {
		// tool tip substitution
		String toolTip = new String(ipc_Part.str_ToolTip); 
		// A tool tip starting with '*' is replaced by the component's substitution string; any
		// other text is used as is.
		if (toolTip.toUpperCase().indexOf("*") == 0)
			toolTip = part_Object.v_Component.getSubstitutionString(toolTip);
		setToolTipText(toolTip);
	}
	// Help is set up only when the component has a help broker and the part id, as a string, is a
	// valid ID in the help set's local map. With HELPENABLE on, the broker takes over the button's
	// action to show help; otherwise the ID is only attached for context-sensitive help.
	if (part_Object.v_Component._hb != null) {
		HelpSet hs = (HelpSet) part_Object.v_Component._hs;
		if (hs.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), hs)) {
			if (b_HelpEnable)
				((HelpBroker) part_Object.v_Component._hb)
                           .enableHelpOnButton(this, String.valueOf(ipc_Part.i_Id),hs);
			else {
				CSH.setHelpSet(this, hs);
				CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
			}
		}
	}
} // DButton

/**
 * Routes a click: it is ignored while help is enabled, forwarded at once when validation is off,
 * and otherwise forwarded only if no DTextField among the parent's children reports invalid data.
 */
public void actionPerformed(ActionEvent ae) {
	if (b_HelpEnable)
		return;
	if (bValidate) {
		boolean fieldInvalid = false;

		Container container = getParent();
		// find the enclosing frame
		Component com = container;
		while (!(com == null || com instanceof javax.swing.JFrame))
				com = com.getParent();
		if (!(com instanceof javax.swing.JFrame))
			new javax.swing.JFrame();
		// Check all TextFields in the parent container for validity...
		if (container != null) {
			// Only direct children are checked; text fields inside nested containers are not
			// reached.
			Component[] components = container.getComponents();
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof DTextField) {
					DTextField textField = (DTextField) components[i];
					// Check if the data is valid...
					if (!textField.isDataValid()) {
						// The loop breaks after the first invalid field, so each click shows at
						// most one message and moves focus to that field.
						fieldInvalid = true;
						// Swap foreground and background to draw attention...
						Color saveBackground    = textField.getBackground();
						Color saveForeground    = textField.getForeground();
						textField.setBackground (saveForeground);
						textField.setForeground (saveBackground);
						// Painting immediately makes the swapped colours visible before the
						// message box call.
						textField.paintImmediately(textField.getVisibleRect());
						// Display a popup message...
						part_Object.v_Component.processMessageBox("0", 0, 0,
								textField.validationMessage(),
								null, null, new OimRC());
						// Restore foreground and background colors, put cursor in field...
						textField.setBackground (saveBackground);
						textField.setForeground (saveForeground);
						textField.requestFocus();
						textField.paintImmediately(textField.getVisibleRect());
						break;
					}
				}
			}
		}
		// An invalid field cancels the action; the user has to click again after correcting the
		// field.
		if (!fieldInvalid)
			d_ActionListener.actionPerformed(ae);
	} else {
		d_ActionListener.actionPerformed(ae);
	}
} // actionPerformed

public void addPage(Object ii_View) {}

/**
 * Type 2 goes with names handled by the int accessors, and type 3 with names handled by the string
 * accessors. The access code is 1 for names that have only a getter here, 2 for names with only a
 * setter, and 3 for names with both. An unknown name sets rc to 2 and returns a default
 * AttributeType.
 */
public AttributeType getAttributeType(String str_Name, AccessType at, OimRC rc) {
	AttributeType at_RetVal = new AttributeType();
	if (str_Name.compareTo("BACKCOLOR") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("BACKMIX") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("BORDER") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("BOTTOM") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("ENABLED") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FOCUS") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTBOLD") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTITALIC") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTNAME") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTSTRIKE") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTSIZE") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FONTUNDER") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FORECOLOR") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("FOREMIX") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("HEIGHT") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("HELPENABLE") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("HIGHLIGHT") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("LABEL") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("LEFT") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("MOUSEFOCUS") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("PARENTNAME") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 1;
	} else if (str_Name.compareTo("PARTNAME") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 1;
	} else if (str_Name.compareTo("PARTTYPE") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 1;
	} else if (str_Name.compareTo("REFRESH") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 2;
	} else if (str_Name.compareTo("SHOWTIPS") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 2;
	} else if (str_Name.compareTo("TIPTEXT") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 2;
	} else if (str_Name.compareTo("TOP") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("USERDATA") == 0) {
		at_RetVal.type = 3;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("VALIDATE") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("VISIBLE") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else if (str_Name.compareTo("WIDTH") == 0) {
		at_RetVal.type = 2;
		if (at != null)
			at.type = 3;
	} else {
		// The referenced attribute does not exist.
		rc.rc = 2;
	}
	return at_RetVal;
} // getAttributeType

/**
 * Buttons have no byte-array attributes; null is returned and rc is left unchanged.
 */
public byte[] getByteArrayValue(String str_Name, OimRC rc) {
	return null;
}

/**
 * Boolean states are reported as 1 or 0; an unknown name returns 0 with rc set to 2.
 */
public int getIntValue(String str_Name, OimRC rc) {
	int i_RetVal = 0;
	if (str_Name.compareTo("BACKCOLOR") == 0) {
		i_RetVal = VColor.colorToIndex(getBackground());
	} else if (str_Name.compareTo("BORDER") == 0) {
		i_RetVal = isBorderPainted() ? 1 : 0;
	} else if (str_Name.compareTo("BOTTOM") == 0) {
		// Gives the edge below the button: a button at y 40 with height 25 reports 65.
		i_RetVal = getY() + getHeight();
	} else if (str_Name.compareTo("ENABLED") == 0) {
		i_RetVal = (isEnabled()) ? 1 : 0;
	} else if (str_Name.compareTo("FOCUS") == 0) {
		i_RetVal = (hasFocus()) ? 1 : 0;
	} else if (str_Name.compareTo("FONTBOLD") == 0) {
		i_RetVal = getFont().isBold() ? 1 : 0;
	} else if (str_Name.compareTo("FONTITALIC") == 0) {
		i_RetVal = (getFont().isItalic()) ? 1 : 0;
	} else if (str_Name.compareTo("FONTSIZE") == 0) {
		i_RetVal = getFont().getSize();
	} else if (str_Name.compareTo("FONTSTRIKE") == 0) {
		// Strike-through and underline are not tracked and always read as 0.
		i_RetVal = 0;
	} else if (str_Name.compareTo("FONTUNDER") == 0) {
		i_RetVal = 0;
	} else if (str_Name.compareTo("FORECOLOR") == 0) {
		i_RetVal = VColor.colorToIndex(getForeground());
	} else if (str_Name.compareTo("HEIGHT") == 0) {
		i_RetVal = getHeight();
	} else if (str_Name.compareTo("HELPENABLE") == 0) {
		i_RetVal = b_HelpEnable ? 1 : 0;
	} else if (str_Name.equals("HIGHLIGHT")) {
		i_RetVal = isPressed() ? 1 : 0;
	} else if (str_Name.compareTo("LEFT") == 0) {
		i_RetVal = getX();
	} else if (str_Name.compareTo("MOUSEFOCUS") == 0) {
		// not supported, reports 0
	} else if (str_Name.compareTo("TOP") == 0) {
		i_RetVal = getY();
	} else if (str_Name.compareTo("VALIDATE") == 0) {
		i_RetVal = (bValidate) ? 1 : 0;
	} else if (str_Name.compareTo("VISIBLE") == 0) {
		i_RetVal = (isVisible()) ? 1 : 0;
	} else if (str_Name.compareTo("WIDTH") == 0) {
		i_RetVal = getWidth();
	} else {
		// The referenced attribute does not exist.
		rc.rc = 2;
	}
	return i_RetVal;
} // getIntValue

/**
 * Runs the text through the component's substitution, then removes the first '&' and makes the
 * character after it the button's mnemonic. For example, "&Save" sets mnemonic 'S' and returns
 * "Save", while "Save&" sets no mnemonic and returns "Save". Only the first '&' is handled.
 */
public String getRealLabel(String str_Label) {
	String str_RetVal;
	str_RetVal = part_Object.v_Component
	                        .getSubstitutionString(str_Label);
	// The buffer holds the substituted text, so deleteCharAt(i) removes the character at the index
	// that indexOf found.
	StringBuffer sb = new StringBuffer(str_RetVal);
	int i;
	// '&' marks the mnemonic character and is removed from the label
	if ((i = str_RetVal.indexOf('&')) != -1) {
		if (str_RetVal.length() > i + 1)
			setMnemonic(str_RetVal.charAt(i + 1));
		str_RetVal = sb.deleteCharAt(i).toString();
	}
	return str_RetVal;
} // getRealLabel

/**
 * An unknown name returns null with rc set to 2; PARENTNAME, PARTNAME and PARTTYPE come from the
 * part object, not from the Swing component.
 */
public String getStringValue(String str_Name, OimRC rc) {
	String str_RetVal = null;
	if (str_Name.compareTo("BACKMIX") == 0) {
		str_RetVal = VColor.colorToString(getBackground());
	} else if (str_Name.compareTo("FONTNAME") == 0) {
		str_RetVal = getFont().getName();
	} else if (str_Name.compareTo("FOREMIX") == 0) {
		str_RetVal = VColor.colorToString(getForeground());
	} else if (str_Name.compareTo("LABEL") == 0) {
		str_RetVal = str_Label;
	} else if (str_Name.compareTo("PARENTNAME") == 0) {
		str_RetVal = new String(part_Object.str_ParentName);
	} else if (str_Name.compareTo("PARTNAME") == 0) {
		str_RetVal = new String(part_Object.str_PartName);
	} else if (str_Name.compareTo("PARTTYPE") == 0) {
		str_RetVal = new String(part_Object.str_PartType);
	} else if (str_Name.compareTo("USERDATA") == 0) {
		str_RetVal = str_UserData;
	} else {
		// The referenced attribute does not exist.
		rc.rc = 2;
	}
	return str_RetVal;
} // getStringValue

public boolean isDNotebookPage() {
	return false;
} // isDNotebookPage

public boolean isFieldExit() {
	return false;
} // isFieldExit

/**
 * The button takes part in keyboard focus traversal only when bit 0x00010000 is set in the part's
 * style flags, which are read again on each call.
 */
public boolean isFocusTraversable() {
	PButton p4 = (PButton) part_Object.ipc_Part;
	return (p4.i_Styles & 0x00010000) != 0;
}

public void setButtonGroup(ButtonGroup bg) {}

public void setByteArrayValue(String str_Name, byte[] pby_Value, OimRC rc) {
}

public void setFontToDefault() {}

/**
 * Out-of-range values for the colours, FOCUS, HEIGHT, WIDTH and SHOWTIPS set rc to 39 and change
 * nothing; unknown names set rc to 2.
 */
public void setIntValue(String str_Name, int i_Value, OimRC rc) {
	if (str_Name.compareTo("BACKCOLOR") == 0) {
		// Colour indexes must lie in 0..15 before VColor maps them to a colour.
		if (i_Value < 0 || i_Value > 15)
			rc.rc = 39;
		else
			setBackground(VColor.colorFromIndex(i_Value));
	} else if (str_Name.compareTo("BORDER") == 0) {
		// Only 1 turns the border on; any other value turns it off.
		setBorderPainted(i_Value == 1);
	} else if (str_Name.compareTo("BOTTOM") == 0) {
		Point p = getLocation();
		// The top is derived from the requested bottom: with height 25, BOTTOM 100 moves the
		// button to y 75, and x is unchanged.
		p.y = i_Value - getHeight();
		boolean b_Visible = isVisible();
		if (b_Visible)
			setVisible(false);               // hide while moving
		setLocation(p);
		if (b_Visible) 
			setVisible(true);
	} else if (str_Name.compareTo("ENABLED") == 0) {
		setEnabled(i_Value > 0);
	} else if (str_Name.compareTo("FOCUS") == 0) {
		if (i_Value == 1) {
			// If focus does not arrive by the time requestFocus returns, the button is stored in
			// the component's _focus field; values other than 1 are rejected.
			requestFocus();
			if (!hasFocus())
			    part_Object.v_Component._focus = this;
		} else {
			rc.rc = 39;
		}
	} else if (str_Name.compareTo("FONTBOLD") == 0 ||
			   str_Name.compareTo("FONTITALIC") == 0) {
		Font font = getFont();
		// The style is edited bit by bit so the other flag survives: BOLD|ITALIC with FONTBOLD 0
		// becomes ITALIC alone, and any non-zero value sets the bit.
		int style = font.getStyle();
		if (str_Name.compareTo("FONTBOLD") == 0) {
			if (i_Value == 0)
				style &= ~Font.BOLD;
			else
				style |= Font.BOLD;
		} else {
			if (i_Value == 0)
				style &= ~Font.ITALIC;	
			else
				style |= Font.ITALIC;	
		}
		setFont(new Font(font.getName(),
		                 style,
		                 font.getSize()));
	} else if (str_Name.compareTo("FONTSIZE") == 0) {
		Font font = getFont();
		// FONTSIZE is not range-checked; the value goes straight into the new Font.
		setFont(new Font(font.getName(), font.getStyle(), i_Value));
	} else if (str_Name.compareTo("FONTSTRIKE") == 0 ||
			   str_Name.compareTo("FONTUNDER") == 0) {
		// not supported, ignored
	} else if (str_Name.compareTo("FORECOLOR") == 0) {
		if (i_Value < 0 || i_Value > 15)
			rc.rc = 39;
		else
			setForeground(VColor.colorFromIndex(i_Value));
	} else if (str_Name.compareTo("HEIGHT") == 0) {
		if (i_Value >= 0) {
			Dimension size = getSize();
			size.height = i_Value;
			boolean b_Visible = isVisible();
			if (b_Visible)
				setVisible(false);          // hide while resizing
			setSize(size);
			if (b_Visible)
				setVisible(true);
		} else {
			rc.rc = 39;
		}
	} else if (str_Name.compareTo("HELPENABLE") == 0) {
		// Only the flag changes; the help broker setup made in the constructor is not redone.
		b_HelpEnable = (i_Value != 0);
	} else if (str_Name.compareTo("HIGHLIGHT") == 0) {
		// Only 1 presses the button; any other value releases it.
		setPressed(i_Value == 1);
	} else if (str_Name.compareTo("LEFT") == 0) {
		Point p = getLocation();
		p.x = i_Value;
		boolean b_Visible = isVisible();
		if (b_Visible)
			setVisible(false);               // hide while moving
		setLocation(p);
		if (b_Visible) 
			setVisible(true);
	} else if (str_Name.compareTo("MOUSEFOCUS") == 0) {
		// not supported, ignored
	} else if (str_Name.compareTo("TOP") == 0) {
		Point p = getLocation();
		p.y = i_Value;
		boolean b_Visible = isVisible();
		if (b_Visible)
			setVisible(false);               // hide while moving
		setLocation(p);
		if (b_Visible) 
			setVisible(true);
	} else if (str_Name.compareTo("REFRESH") == 0) {
				// Only 1 forces a synchronous repaint; other values do nothing and set no error.
				if (i_Value == 1)
					paintImmediately(getVisibleRect());
	} else if (str_Name.compareTo("SHOWTIPS") == 0) {
		if (i_Value == 1)
			showToolTips(true);
		else if (i_Value == 0)
			showToolTips(false);
		else {
			rc.rc = 39;
		}
	} else if (str_Name.compareTo("VALIDATE") == 0) {
		// Only 1 turns validation on.
		bValidate = (i_Value == 1);
	} else if (str_Name.compareTo("VISIBLE") == 0) {
		setVisible(i_Value > 0);
	} else if (str_Name.compareTo("WIDTH") == 0) {
		if (i_Value >= 0) {
			Dimension size = getSize();
			size.width = i_Value;
			boolean b_Visible = isVisible();
			if (b_Visible)
				setVisible(false);          // hide while resizing
				setSize(size);
			if (b_Visible)
				setVisible(true);
		} else {
			rc.rc = 39;
		}
	} else if (str_Name.compareTo("WINDOWMODE") == 0) {
		{setVisible(i_Value > 0);}
	} else {
		// The referenced attribute does not exist.
		rc.rc = 2;
	}
} // setIntValue

public void setPageContent(Component co_View) {}

/**
 * Unknown names set rc to 2 and leave the button unchanged.
 */
public void setStringValue(String str_Name, String str_Value, OimRC rc) {
	if (str_Name.compareTo("BACKMIX") == 0) {
		setBackground(VColor.colorFromString(str_Value));
	} else if (str_Name.compareTo("FONTNAME") == 0) {
		Font font = getFont();
		// Only the face changes; bold, italic and size carry over from the current font.
		setFont(FontTranslator.getFont(str_Value, 
		                               font.isBold(),
		                               font.isItalic(),
		                               font.getSize()));
	} else if (str_Name.compareTo("FOREMIX") == 0) {
		setForeground(VColor.colorFromString(str_Value));
	} else if (str_Name.compareTo("LABEL") == 0) {
		// A null or empty label is ignored, which leaves the current text and mnemonic in place.
		if (str_Value != null && str_Value.length() > 0) {
			str_Label = getRealLabel(str_Value);
			setText(str_Label);
			paintImmediately(getVisibleRect());
		}
	} else if (str_Name.compareTo("TIPTEXT") == 0) {
		String toolTipText =  new String(str_Value);
		// The constructor substitutes any tip that starts with '*', but here only tips starting
		// with "*M", in either case, are substituted.
		if (toolTipText.toUpperCase().indexOf("*M") == 0)
		    toolTipText = part_Object.v_Component
		                             .getSubstitutionString(toolTipText);
		setToolTipText(toolTipText);
	} else if (str_Name.compareTo("USERDATA") == 0) {
		str_UserData = new String(str_Value);
	} else {
		// The referenced attribute does not exist.
		rc.rc = 2;
	}
} // setStringValue

public void setVoidValue(String str_Name, OimRC rc) {}

/**
 * Swing shows tool tips only for components registered with the shared ToolTipManager, so this
 * switches tips on or off for this button alone.
 */
public void showToolTips(boolean on) {
	if (on)
	    ToolTipManager.sharedInstance().registerComponent(this);
	else 
	    ToolTipManager.sharedInstance().unregisterComponent(this);
}

} // DButton
