/*
 * Shows a part definition as a Swing check box and lets the runtime read and write its properties
 * by attribute name. The constructor copies visibility, bounds, enabled state, label, checked
 * state, colors, font, tab stop, tooltip and help ID from the PCheckboxRadioButton behind the part
 * object. Later access goes through getAttributeType and the typed get/set methods. Unknown names
 * set oimrc.rc to 2, and rejected numeric values set it to 39. When the part has action links,
 * each check or uncheck raises SELECT on the part object.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DNullEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;

public class DCheckbox extends JCheckBox implements IDControl, ItemListener {
	// -----------------------------------------------
	// instance variables
	// -----------------------------------------------
	private DMouseMotionListener d_MouseMotionListener = null;
	private DMouseListener d_MouseListener = null;
	/**
	 * Runtime part this control reports to. The constructor reads its ipc_Part definition and
	 * v_Component, and events are sent through its processVEvent.
	 */
	private PartObject part_Object = null;
	/**
	 * Free text stored by a USERDATA write and returned unchanged by a USERDATA read; it starts
	 * empty rather than null.
	 */
	private String str_UserData = new String();
	private boolean b_TabStop = true;
	/**
	 * Label as displayed, after substitution and removal of the mnemonic ampersand; a LABEL read
	 * returns this field, not getText().
	 */
	private String str_Label = new String();
	/**
	 * Copied from the part definition; when true, an IOFIELD read reports CHECKEDTXT as the
	 * attribute that carries the data.
	 */
	private boolean b_IOField = false;
	// -----------------------------------------------
	// class variables
	// -----------------------------------------------
	static private int Style_tabStop = 0x10000;
	// -----------------------------------------------
	// methods
	// -----------------------------------------------
	/**
	 * Constructor DCheckbox
	 */
	public DCheckbox(PartObject part_Object) {
		// Settings below are applied to Swing once, here; later changes arrive only through the
		// attribute setters.
		this.part_Object = part_Object;
		// The part definition must be a PCheckboxRadioButton; any other type throws
		// ClassCastException at this cast.
		PCheckboxRadioButton ipc_Part = (PCheckboxRadioButton) part_Object.ipc_Part;
		// Initialize the IO field flag.
		b_IOField = ipc_Part.b_IOField;
		// Hide the checkbox if it should not be visible.
		if (ipc_Part.b_Visible == false) {
			setVisible(false);
		}
		// Set the bounds of the checkbox.
		setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY, ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
		if (ipc_Part.b_Enabled == false) {
			setEnabled(false);
		}
		//Set the label for the checkbox.
		if ((ipc_Part.str_Label != null) && (ipc_Part.str_Label.length() > 0)) {
			// getRealLabel also sets the mnemonic as a side effect. A null or empty label leaves
			// the text unset and str_Label empty.
			str_Label = getRealLabel(ipc_Part.str_Label);
			setText(str_Label);
		}
		// Set the default state for the checkbox.
		setSelected(ipc_Part.b_Checked);
		// Set the background color for the checkbox.
		if (ipc_Part.b_DefaultBackColor == false) {
			setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
		}
		// Set the foreground color for the check box.
		if (ipc_Part.b_DefaultForeColor == false) {
			setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
		}
		// Set the font for the checkbox.
		if (ipc_Part.b_DefaultFont == false) {
			setFont(FontTranslator.getFont(ipc_Part.str_FontName, ipc_Part.b_FontBold, ipc_Part.b_FontItalic, ipc_Part.i_FontSize));
		} else {
			// With no font of its own, AWT's getFont falls back to the parent container's font
			// once the checkbox is added to one.
			setFont( null );
		}
		// Decide if this checkbox can be tabbed to.
		if ((ipc_Part.i_Styles & Style_tabStop) == 0) {
			b_TabStop = false;
		}
		// Add the item listener in case there is an action link.
		if (ipc_Part.i_NumberOfActionLinks > 0) {
			// Mouse and item listeners are attached only when the part has action links; without
			// them clicks raise no SELECT until a CHECKED write adds the item listener.
			d_MouseMotionListener = new DMouseMotionListener(part_Object);
			addMouseMotionListener(d_MouseMotionListener);
			d_MouseListener = new DMouseListener(part_Object);
			addMouseListener(d_MouseListener);
			addItemListener(this);
		}
		//Set the tooltip if there is one.
		if (ipc_Part.str_ToolTip != null) {
			if (ipc_Part.str_ToolTip.length() > 0) {
				String toolTip = new String(ipc_Part.str_ToolTip);
				// Only tip text that starts with an asterisk is sent for substitution; any other
				// tip is used as written. Uppercasing does not move the asterisk.
				if (toolTip.toUpperCase().indexOf("*") == 0) {
					toolTip = this.part_Object.v_Component.getSubstitutionString(toolTip);
				}
				setToolTipText(toolTip);
			}
		}

		// Add help to checkbox.
		if (this.part_Object.v_Component._hb != null) {
			// Help is bound only when the component has help data and the part's numeric ID, as a
			// string, is a valid ID in the help set's local map.
			HelpSet _hbParent = (HelpSet) this.part_Object.v_Component._hs;
			if (_hbParent.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), _hbParent)) {
				CSH.setHelpSet(this, (HelpSet) this.part_Object.v_Component._hs);
				CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
			}
		}
	}
	public void addPage(Object page) {
	}
	/**
	 * Method getAttributeType
	 * 
	 * @param str_AttributeName
	 * @param at
	 * @param oimrc
	 * @return AttributeType
	 */
	public AttributeType getAttributeType(String str_AttributeName, AccessType at, OimRC oimrc) {
		// Each known name gets a fixed type code and, when at is given, a fixed access code. In
		// the typed methods below, type 2 names are handled by the int methods, type 3 by the
		// string methods and type 4 (only CHECKEDTXT) by the byte-array methods. Names with access
		// 1 have only a getter, 2 only a setter, and 3 both, so a new attribute must be added here
		// and in the matching methods.
		AttributeType attributeType = new AttributeType();
		if (str_AttributeName.compareTo("BACKCOLOR") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("BACKMIX") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("BOTTOM") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("CHECKED") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("CHECKEDTXT") == 0) {
			attributeType.type = 4;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("DATALENGTH") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("DATATYPE") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("DECIMALS") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("ENABLED") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FOCUS") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTBOLD") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTITALIC") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTNAME") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTSIZE") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTSTRIKE") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FONTUNDER") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FORECOLOR") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("FOREMIX") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("HEIGHT") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("HIGHLIGHT") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("IOFIELD") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("LABEL") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("LEFT") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("MOUSEFOCUS") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("PARENTNAME") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("PARTNAME") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("PARTTYPE") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 1;
			}
		} else if (str_AttributeName.compareTo("REFRESH") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 2;
			}
		} else if (str_AttributeName.compareTo("SHOWTIPS") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 2;
			}
		} else if (str_AttributeName.compareTo("TIPTEXT") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 2;
			}
		} else if (str_AttributeName.compareTo("TOP") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("USERDATA") == 0) {
			attributeType.type = 3;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("VISIBLE") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else if (str_AttributeName.compareTo("WIDTH") == 0) {
			attributeType.type = 2;
			if (at != null) {
				at.type = 3;
			}
		} else {
			// the attribute is not in the list of attributes
			oimrc.rc = 2;
		}
		// For an unknown name rc becomes 2 and the type keeps its default. A known name leaves rc
		// as the caller set it.
		return attributeType;
	}
	/**
	 * Method getByteArrayValue
	 * 
	 * @param str_AttributeName
	 * @param oimrc
	 * @return byte[]
	 */
	public byte[] getByteArrayValue(String str_AttributeName, OimRC oimrc) {
		// Returns null for any name other than CHECKEDTXT. The state is encoded as the text "1" or
		// "0" in the platform default charset.
		byte[] byteValue = null;
		if (str_AttributeName.compareTo("CHECKEDTXT") == 0) {
			String str_Value = new String("0");
			if (isSelected() == true) {
				str_Value = new String("1");
			}
			byteValue = str_Value.getBytes();
		} else {
			oimrc.rc = 2;
		}
		return byteValue;
	}
	/**
	 * Method getIntValue
	 * 
	 * @param str_AttributeName
	 * @param oimrc
	 * @return int
	 */
	public int getIntValue(String str_AttributeName, OimRC oimrc) {
		// DATALENGTH, DATATYPE, DECIMALS and the unsupported font-strike, underline, highlight and
		// mouse-focus names return fixed values, so reading them gives no error. Flags come back
		// as 1 or 0. An unknown name returns 0 with rc 2.
		int iValue = 0;
		if (str_AttributeName.compareTo("BACKCOLOR") == 0) {
			iValue = VColor.colorToIndex(getBackground());
		} else if (str_AttributeName.compareTo("BOTTOM") == 0) {
			// BOTTOM is derived: a checkbox at y 20 that is 25 pixels high reports 45.
			iValue = getY() + getHeight();
		} else if (str_AttributeName.compareTo("CHECKED") == 0) {
			if (isSelected() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("DATALENGTH") == 0) {
			iValue = 1;
		} else if (str_AttributeName.compareTo("DATATYPE") == 0) {
			iValue = 1;
		} else if (str_AttributeName.compareTo("DECIMALS") == 0) {
			iValue = 0;
		} else if (str_AttributeName.compareTo("ENABLED") == 0) {
			if (isEnabled() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("FOCUS") == 0) {
			if (hasFocus() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("FONTBOLD") == 0) {
			if (getFont().isBold() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("FONTITALIC") == 0) {
			if (getFont().isItalic() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("FONTSIZE") == 0) {
			iValue = getFont().getSize();
		} else if (str_AttributeName.compareTo("FONTSTRIKE") == 0) {
			iValue = 0;
		} else if (str_AttributeName.compareTo("FONTUNDER") == 0) {
			iValue = 0;
		} else if (str_AttributeName.compareTo("FORECOLOR") == 0) {
			iValue = VColor.colorToIndex(getForeground());
		} else if (str_AttributeName.compareTo("HEIGHT") == 0) {
			iValue = getHeight();
		} else if (str_AttributeName.compareTo("HIGHLIGHT") == 0) {
			iValue = 0;
		} else if (str_AttributeName.compareTo("LEFT") == 0) {
			iValue = getX();
		} else if (str_AttributeName.compareTo("MOUSEFOCUS") == 0) {
			iValue = 0;
		} else if (str_AttributeName.compareTo("TOP") == 0) {
			iValue = getY();
		} else if (str_AttributeName.compareTo("VISIBLE") == 0) {
			if (isVisible() == true) {
				iValue = 1;
			}
		} else if (str_AttributeName.compareTo("WIDTH") == 0) {
			iValue = getWidth();
		} else {
			// the attribute is not in the list of attributes
			oimrc.rc = 2;
		}
		return iValue;
	}
	/**
	 * Method getRealLabel
	 * 
	 * @param str_Label
	 * @return String
	 */
	public String getRealLabel(String str_Label) {
		// find any API substitution strings
		String str_RealString = part_Object.v_Component.getSubstitutionString(str_Label);
		// Only the first ampersand is handled: the character after it becomes the mnemonic and the
		// ampersand is removed. "&File" gives mnemonic 'F' and text "File"; "A&&B" gives mnemonic
		// '&' and "A&B"; "Save&" sets no mnemonic and gives "Save". A label without an ampersand
		// leaves any earlier mnemonic in place.
		StringBuffer sb_RealString = new StringBuffer(str_RealString);
		// find any ampersands
		int amper_point;
		if ((amper_point = str_RealString.indexOf('&')) != -1) {
			// There is a mnemonic following the ampersand.
			if (str_RealString.length() > (amper_point + 1)) {
				char c = str_RealString.charAt(amper_point + 1);
				setMnemonic(c);
			}
			sb_RealString.deleteCharAt(amper_point);
		}
		return sb_RealString.toString();
	}
	/**
	 * Method getStringValue
	 * 
	 * @param str_AttributeName
	 * @param oimrc
	 * @return String
	 */
	public String getStringValue(String str_AttributeName, OimRC oimrc) {
		// Returns null with rc 2 for an unknown name. LABEL and USERDATA return the stored fields
		// themselves, while the part names are copied.
		String str_Value = null;
		if (str_AttributeName.compareTo("BACKMIX") == 0) {
			str_Value = VColor.colorToString(getBackground());
		} else if (str_AttributeName.compareTo("FONTNAME") == 0) {
			str_Value = getFont().getName();
		} else if (str_AttributeName.compareTo("FOREMIX") == 0) {
			str_Value = VColor.colorToString(getForeground());
		} else if (str_AttributeName.compareTo("IOFIELD") == 0) {
			if (b_IOField == true) {
				// IOFIELD names CHECKEDTXT as the attribute carrying the data, or gives an empty
				// string when the part is not an IO field.
				str_Value = new String("CHECKEDTXT");
			} else {
				str_Value = new String("");
			}
		} else if (str_AttributeName.compareTo("LABEL") == 0) {
			str_Value = str_Label;
		} else if (str_AttributeName.compareTo("PARENTNAME") == 0) {
			str_Value = new String(part_Object.str_ParentName);
		} else if (str_AttributeName.compareTo("PARTNAME") == 0) {
			str_Value = new String(part_Object.str_PartName);
		} else if (str_AttributeName.compareTo("PARTTYPE") == 0) {
			str_Value = new String(part_Object.str_PartType);
		} else if (str_AttributeName.compareTo("USERDATA") == 0) {
			str_Value = str_UserData;
		} else {
			// the attribute is not in the list of attributes
			oimrc.rc = 2;
		}
		return str_Value;
	}
	/**
	 * Method isDNotebookPage returns boolean.
	 * 
	 * @return boolean
	 */
	public boolean isDNotebookPage() {
		return false;
	}
	/**
	 * Method isFieldExit
	 * 
	 * @return boolean
	 */
	public boolean isFieldExit() {
		return false;
	}
	/**
	 * Method isFocusTraversable
	 * 
	 * @return boolean
	 */
	public boolean isFocusTraversable() {
		// Overrides the AWT focus check so the tab-stop style from the part definition decides
		// whether focus traversal stops here.
		if (b_TabStop == true) {
			return true;
		}
		return false;
	}
	public void itemStateChanged(ItemEvent event) {
		// Checking and unchecking raise the same SELECT event with no event data; the new state is
		// available through CHECKED or CHECKEDTXT.
		if ((event.getStateChange() == ItemEvent.SELECTED) || (event.getStateChange() == ItemEvent.DESELECTED)) {
			DNullEvent de_NullEvent = new DNullEvent();
			part_Object.processVEvent("SELECT", de_NullEvent);
		}
	}
	public void setButtonGroup(ButtonGroup group) {
	}
	/**
	 * Method setByteArrayValue
	 * 
	 * @param str_AttributeName
	 * @param byteValue
	 * @param oimrc
	 */
	public void setByteArrayValue(String str_AttributeName, byte[] byteValue, OimRC oimrc) {
		if (str_AttributeName.compareTo("CHECKEDTXT") == 0) {
			String str_Value = new String(byteValue);
			// Only the exact text "1" checks the box; "0", "01", " 1" or empty data uncheck it.
			// Unlike a CHECKED write, the item listener stays attached, so a state change here
			// raises SELECT whenever the listener is registered.
			if (str_Value.compareTo("1") == 0) {
				setSelected(true);
			} else {
				setSelected(false);
			}
		} else {
			oimrc.rc = 2;
		}
	}
	public void setFontToDefault() {
	}
	public void setIntValue(String str_AttributeName, int iValue, OimRC oimrc) {
		if (str_AttributeName.compareTo("BACKCOLOR") == 0) {
			// Colors are given as an index from 0 to 15 and turned into a Color by VColor; outside
			// that range rc is 39 and the color is unchanged.
			if (iValue < 0 || iValue > 15) {
				// The color attribute numeric value is not valid.
				oimrc.rc = 39;
			} else {
				Color color_New = VColor.colorFromIndex(iValue);
				setBackground(color_New);
				repaint();
			}
		} else if (str_AttributeName.compareTo("BOTTOM") == 0) {
			//Set the bottom coordinate of the checkbox.
			Dimension dim_Size = getSize();
			Point p_Origin = getLocation();
			// The height is kept and the top moves: bottom 100 on a checkbox 25 pixels high gives
			// y 75.
			p_Origin.y = iValue - dim_Size.height;
			// The control is hidden during the move and shown again only if it was visible before,
			// so a hidden checkbox stays hidden.
			boolean isVisible = isVisible();
			if (isVisible == true) {
				setVisible(false);
			}
			setLocation(p_Origin);
			if (isVisible == true) {
				setVisible(true);
			}
		} else if (str_AttributeName.compareTo("CHECKED") == 0) {
			// Change the state without firing the SELECT event.
			removeItemListener(this);
			if (iValue == 1) {
				setSelected(true);
			} else {
				setSelected(false);
			}
			addItemListener(this);
		} else if (str_AttributeName.compareTo("ENABLED") == 0) {
			// Any positive value enables; zero or a negative value disables.
			if (iValue > 0) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}
		} else if (str_AttributeName.compareTo("FOCUS") == 0) {
			// Only 1 is accepted. Focus cannot be removed this way, so 0 or any other value sets
			// rc 39.
			if (iValue == 1) {
				requestFocus();
			} else {
				// The focus attribute numeric value is not valid.
				oimrc.rc = 39;
			}
		} else if (str_AttributeName.compareTo("FONTBOLD") == 0 || str_AttributeName.compareTo("FONTITALIC") == 0) {
			Font font = getFont();
			int iStyle = font.getStyle();
			if (str_AttributeName.compareTo("FONTBOLD") == 0) {
				// Make the font bold.
				if (iValue == 0) {
					// Any nonzero value sets the style bit and 0 clears it, leaving the other bit
					// alone: a bold italic font (style 3) given FONTBOLD 0 becomes italic (style
					// 2). The font name and size are kept.
					iStyle = iStyle & ~Font.BOLD;
				} else {
					iStyle = iStyle | Font.BOLD;
				}
			} else {
				// Make the font italic.
				if (iValue == 0) {
					iStyle = iStyle & ~Font.ITALIC;
				} else {
					iStyle = iStyle | Font.ITALIC;
				}
			}
			font = new Font(font.getName(), iStyle, font.getSize());
			setFont(font);
			repaint();
		} else if (str_AttributeName.compareTo("FONTSIZE") == 0) {
			Font font = getFont();
			// The size is taken as given, with no range check, and the font name and style are
			// kept.
			font = new Font(font.getName(), font.getStyle(), iValue);
			setFont(font);
			repaint();
		} else if (str_AttributeName.compareTo("FONTSTRIKE") == 0 || str_AttributeName.compareTo("FONTUNDER") == 0) {
			// Underlined and struck-out fonts are not supported.

		} else if (str_AttributeName.compareTo("FORECOLOR") == 0) {
			if (iValue < 0 || iValue > 15) {
				// The color attribute numeric value is not valid.
				oimrc.rc = 39;
			} else {
				Color color_New = VColor.colorFromIndex(iValue);
				setForeground(color_New);
				repaint();
			}
		} else if (str_AttributeName.compareTo("HEIGHT") == 0) {
			// Zero is accepted; only a negative height sets rc 39. The width is kept, with the
			// same hide-and-show as for BOTTOM.
			if (iValue < 0) {
				//The height attribute numeric value is not valid.
				oimrc.rc = 39;
			} else {
				Dimension dim_Size = getSize();
				dim_Size.height = iValue;
				boolean isVisible = isVisible();
				if (isVisible == true) {
					setVisible(false);
				}
				setSize(dim_Size);
				if (isVisible == true) {
					setVisible(true);
				}
			}
		} else if (str_AttributeName.compareTo("HIGHLIGHT") == 0) {
			// Not supported.
		} else if (str_AttributeName.compareTo("LEFT") == 0) {
			// Moves only the x coordinate; y and the size stay, with the same hide-and-show as for
			// BOTTOM.
			Point p_Origin = getLocation();
			p_Origin.x = iValue;
			boolean isVisible = isVisible();
			if (isVisible == true) {
				setVisible(false);
			}
			setLocation(p_Origin);
			if (isVisible == true) {
				setVisible(true);
			}
		} else if (str_AttributeName.compareTo("MOUSEFOCUS") == 0) {
			// Not supported.
		} else if (str_AttributeName.compareTo("REFRESH") == 0) {
			// Only 1 repaints, at once, the visible part of the checkbox; any other value is
			// ignored without setting rc.
			if (iValue == 1) {
				paintImmediately(getVisibleRect());
			} 
		} else if (str_AttributeName.compareTo("SHOWTIPS") == 0) {
			// 1 turns tooltip display on and 0 turns it off; any other value sets rc 39.
			if (iValue == 1) {
				showToolTips(true);
			} else if (iValue == 0) {
				showToolTips(false);
			} else {
				oimrc.rc = 39;
			}
		} else if (str_AttributeName.compareTo("TOP") == 0) {
			// Moves only the y coordinate; x and the size stay.
			Point p_Origin = getLocation();
			p_Origin.y = iValue;
			boolean isVisible = isVisible();
			if (isVisible == true) {
				setVisible(false);
			}
			setLocation(p_Origin);
			if (isVisible == true) {
				setVisible(true);
			}
		} else if (str_AttributeName.compareTo("VISIBLE") == 0) {
			if (iValue > 0) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		} else if (str_AttributeName.compareTo("WIDTH") == 0) {
			// Zero is accepted; only a negative width sets rc 39.
			if (iValue < 0) {
				// The width attribute numeric value is not valid.
				oimrc.rc = 39;
			} else {
				Dimension dim_Size = getSize();
				dim_Size.width = iValue;
				boolean isVisible = isVisible();
				if (isVisible == true) {
					setVisible(false);
				}
				setSize(dim_Size);
				if (isVisible == true) {
					setVisible(true);
				}
			}
		} else {
			// the attribute is not in the list of attributes
			oimrc.rc = 2;
		}
	}

	public void setPageContent(Component component) {
	}
	/**
	 * Method setStringValue
	 * 
	 * @param str_AttributeName
	 * @param str_AttributeValue
	 * @param oimrc
	 */
	public void setStringValue(String str_AttributeName, String str_AttributeValue, OimRC oimrc) {
		if (str_AttributeName.compareTo("BACKMIX") == 0) {
			// Mixed colors are parsed from text by VColor rather than taken as an index from 0 to
			// 15.
			Color c_New = VColor.colorFromString(str_AttributeValue);
			setBackground(c_New);
			repaint();
		} else if (str_AttributeName.compareTo("FONTNAME") == 0) {
			Font font = getFont();
			// Only the face name changes; bold, italic and size are carried over from the current
			// font.
			setFont(FontTranslator.getFont(str_AttributeValue, font.isBold(), font.isItalic(), font.getSize()));
			repaint();
		} else if (str_AttributeName.compareTo("FOREMIX") == 0) {
			Color c_New = VColor.colorFromString(str_AttributeValue);
			setForeground(c_New);
			repaint();
		} else if (str_AttributeName.compareTo("LABEL") == 0) {
			//Set the label for the checkbox.
			if (str_AttributeValue != null) {
				if (str_AttributeValue.length() > 0) {
					String str_RealLabel = getRealLabel(str_AttributeValue);
					setText(str_RealLabel);
					str_Label = str_RealLabel;
				}
			}
		} else if (str_AttributeName.compareTo("TIPTEXT") == 0) {
			String toolTip = new String(str_AttributeValue);
			// As in the constructor, substitution runs only when the text starts with an asterisk.
			// Setting non-null tip text through Swing registers the component with the shared
			// tooltip manager again, even after SHOWTIPS 0.
			if (toolTip.toUpperCase().indexOf("*") == 0) {
				toolTip = part_Object.v_Component.getSubstitutionString(toolTip);
			}
			setToolTipText(toolTip);
		} else if (str_AttributeName.compareTo("USERDATA") == 0) {
			// The value is copied and later returned as is by a USERDATA read.
			str_UserData = new String(str_AttributeValue);
		} else {
			// the attribute is not in the list of attributes
			oimrc.rc = 2;
		}
	}
	/**
	 * Method setVoidValue
	 * 
	 * @param str_AttributeName
	 * @param oimrc
	 */
	public void setVoidValue(String str_AttributeName, OimRC oimrc) {
	}

	public void showToolTips(boolean b_Show) {
		// Only the display of tips through Swing's shared tooltip manager is switched; the tip
		// text stays set on the component.
		if (b_Show == true) {
			ToolTipManager.sharedInstance().registerComponent(this);
		} else {
			ToolTipManager.sharedInstance().unregisterComponent(this);
		}
	}
}
