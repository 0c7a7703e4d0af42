package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.VColor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

/**
 * <B>Function: </B> Instances of this class represent VisualAge visual parts of
 * type PImage.
 */
public class DImage extends ImageControl implements IDControl {
	/**
	 * Created only when the part has action links; otherwise both mouse listeners stay null.
	 */
	private DMouseMotionListener d_MouseMotionListener = null;
	private DMouseListener d_MouseListener = null;
	private PartObject part_Object = null;
	/**
	 * Starts empty so that reading USERDATA before any write returns an empty string rather than
	 * null.
	 */
	private String str_UserData = new String();

	/**
	 * the DImage constructor
	 */
	public DImage(PartObject part_Object) {
		// Pass the image settings of the part to the image control
		super(
			((PImage) part_Object.ipc_Part).str_FileName,
			((PImage) part_Object.ipc_Part).b_MagExtn,
			((PImage) part_Object.ipc_Part).b_ScrollBars,
			((PImage) part_Object.ipc_Part).b_ScaleToFit);
		this.part_Object = part_Object;
		PImage ipc_Part = (PImage) this.part_Object.ipc_Part;

		// if we have a border, set it
		if (ipc_Part.b_Border)
			setBorder(new BevelBorder(BevelBorder.LOWERED));

		// make the image invisible
		if (!ipc_Part.b_Visible)
			setVisible(false);

		if (ipc_Part.str_ToolTip != null && ipc_Part.str_ToolTip.length() > 0) {
			String str_ToolTip = ipc_Part.str_ToolTip;
			// Text whose first character is '*' is resolved through getSubstitutionString, and any
			// other text is shown as given. TIPTEXT follows the same rule.
			if (str_ToolTip.toUpperCase().indexOf("*") == 0)
				str_ToolTip =
					this.part_Object.v_Component.getSubstitutionString(
						str_ToolTip);
			setToolTipText(str_ToolTip);
		}

		// Set the size
		setBounds(
			ipc_Part.i_OriginX,
			ipc_Part.i_OriginY,
			ipc_Part.i_ExtentX,
			ipc_Part.i_ExtentY);

		// apply the enabled state and the background color
		if (!ipc_Part.b_Enabled)
			setEnabled(false);
		if (!ipc_Part.b_DefaultBackColor)
			setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));

		// An empty file name skips setFileName, leaving the control without an image.
		if (!"".equals(ipc_Part.str_FileName))
			setFileName(
				ipc_Part.str_FileName,
				this.part_Object.v_Component._appletClassLoader,
				this.part_Object.v_Component._applet);

		// wire up the mouse listeners if we need to
		if (ipc_Part.i_NumberOfActionLinks > 0) {
			d_MouseMotionListener = new DMouseMotionListener(part_Object);
			addMouseMotionListener(d_MouseMotionListener);

			d_MouseListener = new DMouseListener(part_Object);
			addMouseListener(d_MouseListener);
		}

		if (this.part_Object.v_Component._hb != null) {
			HelpSet helpset = (HelpSet) this.part_Object.v_Component._hs;
			// Context help is attached only when a help broker exists and the part id, as a
			// string, is a valid id in the help set's local map.
			if (helpset
				.getLocalMap()
				.isValidID(String.valueOf(ipc_Part.i_Id), helpset)) {
				// Associate the specified component with the help system
				CSH.setHelpSet(this, (HelpSet) this.part_Object.v_Component._hs);
				// Associate the help id
				// associated with this component
				CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
			}
		}
	}

	/**
	 * Processing for adding a DPage to a DNotebook. Ignore add page
	 * because it isn't a notebook page
	 * @param cont_Page the object to add to the notebook
	 */
	public void addPage(Object cont_Page) {
	}

	/**
	 * Get the AttributeType of the passed in attribute.
	 * @param str_Name String containing the name of the attribute
	 * @param v_AccessType AccessType object containing further info on the
	 *    the attribute
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 * @return AttributeType object containing the requested info.
	 */
	public AttributeType getAttributeType(
		String str_Name,
		AccessType v_AccessType,
		OimRC oimrc_ReturnCode) {
		// Unknown names set rc to 2 but still return this object with its default type, so callers
		// must check rc. Every method here writes rc only on failure, so the caller's initial
		// value stands for success.
		AttributeType at_AttributeType = new AttributeType();

		// type: 2 = integer, 3 = string; access: 1 = read, 2 = write, 3 = read/write
		if (str_Name.compareTo("ADDLINK") == 0) {
			at_AttributeType.type = 3;

			// v_AccessType may be null when the caller only wants the value type.
			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("ALLOWLINK") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("BACKCOLOR") == 0) {
			// BACKCOLOR is the integer form of the background and BACKMIX the string form. Both
			// read and write the same background colour.
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("BACKMIX") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("BORDER") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("BOTTOM") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("FILENAME") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("ENABLED") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("HEIGHT") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("LEFT") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("MAGNIFY") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("PANEL") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("PARENTNAME") == 0) {
			at_AttributeType.type = 3;

			// Part identity names are read-only.
			if (v_AccessType != null)
				v_AccessType.type = 1;
		} else if (str_Name.compareTo("PARTNAME") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 1;
		} else if (str_Name.compareTo("PARTTYPE") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 1;
		} else if (str_Name.compareTo("PRINT") == 0) {
			// PRINT, REFRESH, REMOVELINK, SHOWTIPS and TIPTEXT are write-only, and no getter has a
			// branch for them.
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("REFRESH") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("REMOVELINK") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("SHOWTIPS") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("TIPTEXT") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 2;
		} else if (str_Name.compareTo("TOP") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("USERDATA") == 0) {
			at_AttributeType.type = 3;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("VISIBLE") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else if (str_Name.compareTo("WIDTH") == 0) {
			at_AttributeType.type = 2;

			if (v_AccessType != null)
				v_AccessType.type = 3;
		} else
			oimrc_ReturnCode.rc = 2;

		return at_AttributeType;
	}

	/**
	 * No byte array values are returned from image controls; FILENAME
	 * is accepted but yields null.
	 * @param str_Name String containing the name of the attribute
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 * @return always null
	 */
	public byte[] getByteArrayValue(String str_Name, OimRC oimrc_ReturnCode) {
		byte[] byts_ReturnBuffer = null;

		if (str_Name.compareTo("FILENAME") == 0) {
		} else
			oimrc_ReturnCode.rc = 2;

		return byts_ReturnBuffer;
	}

	/**
	 * Get the integer value of the specified attribute
	 * @param str_Name the name of the attribute to query
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 * @return the value of the integer attribute
	 */
	public int getIntValue(String str_Name, OimRC oimrc_ReturnCode) {
		int i_ReturnVal = 0;

		if (str_Name.compareTo("ALLOWLINK") == 0) {
			// ALLOWLINK is ignored
		} else if (str_Name.compareTo("BACKCOLOR") == 0) {
			i_ReturnVal = VColor.colorToIndex(getBackground());
		} else if (str_Name.compareTo("BORDER") == 0) {
			// Any border is reported as 1, whatever its kind.
			i_ReturnVal = getBorder() != null ? 1 : 0;
		} else if (str_Name.compareTo("BOTTOM") == 0) {
			// For example, y 20 and height 50 give BOTTOM 70.
			i_ReturnVal = getY() + getHeight();
		} else if (str_Name.compareTo("ENABLED") == 0) {
			i_ReturnVal = isEnabled() ? 1 : 0;
		} else if (str_Name.compareTo("HEIGHT") == 0) {
			i_ReturnVal = getHeight();
		} else if (str_Name.compareTo("LEFT") == 0) {
			i_ReturnVal = getX();
		} else if (str_Name.compareTo("MAGNIFY") == 0) {
			i_ReturnVal = magnification();
		} else if (str_Name.compareTo("PANEL") == 0) {
			i_ReturnVal = hasMagnificationExtension() ? 1 : 0;
		} else if (str_Name.compareTo("TOP") == 0) {
			i_ReturnVal = getY();
		} else if (str_Name.compareTo("VISIBLE") == 0) {
			i_ReturnVal = isVisible() ? 1 : 0;
		} else if (str_Name.compareTo("WIDTH") == 0) {
			i_ReturnVal = getWidth();
		} else
			oimrc_ReturnCode.rc = 2;

		return i_ReturnVal;
	}

	/**
	 * Get the String value of the specified attribute
	 * @param str_Name the name of the attribute to query
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 * @return the value of the String attribute
	 */
	public String getStringValue(String str_Name, OimRC oimrc_ReturnCode) {
		String str_ReturnVal = null;

		if (str_Name.compareTo("BACKMIX") == 0) {
			str_ReturnVal = VColor.colorToString(getBackground());
		} else if (str_Name.compareTo("PARENTNAME") == 0) {
			str_ReturnVal = part_Object.str_ParentName;
		} else if (str_Name.compareTo("PARTNAME") == 0) {
			str_ReturnVal = part_Object.str_PartName;
		} else if (str_Name.compareTo("PARTTYPE") == 0) {
			str_ReturnVal = part_Object.str_PartType;
		} else if (str_Name.compareTo("FILENAME") == 0) {
			str_ReturnVal = getFileName();
		} else if (str_Name.compareTo("USERDATA") == 0) {
			str_ReturnVal = str_UserData;
		} else
			oimrc_ReturnCode.rc = 2;

		return str_ReturnVal;
	}

	/**
	 * Since DImage is not contained in a DNoteBook, return false
	 * @return false because not a DNotebookPage
	 */
	public boolean isDNotebookPage() {
		return false;
	}

	/**
	 * Is this a DField that has an attached exit script?
	 * @return false since not a DField that has an attached exit script
	 */
	public boolean isFieldExit() {
		return false;
	}

	/**
	 * Since DImage is not contained in a DNoteBook, method setButtonGroup
	 * has nothing to do.
	 */
	public void setButtonGroup(ButtonGroup bg_Group) {
	}

	/**
	 * Byte array values have no effect on image controls; FILENAME and
	 * REMOVELINK are accepted, all other names are unknown.
	 * @param str_Name String containing the name of the attribute
	 * @param byts_Value the new value of the attribute
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 */
	public void setByteArrayValue(
		String str_Name,
		byte[] byts_Value,
		OimRC oimrc_ReturnCode) {
		if (str_Name.compareTo("FILENAME") == 0) {
		} else if (str_Name.compareTo("REMOVELINK") == 0) {
		} else
			oimrc_ReturnCode.rc = 2;
	}

	/**
	 * Resetting the font is not supported by this part.
	 */
	public void setFontToDefault() {
	}

	/**
	 * Set the integer value of the specified attribute
	 * @param str_Name the name of the attribute to set
	 * @param i_Value the new value of the integer attribute
	 * @param oimrc_ReturnCode containing the result code of the operation.
	 */
	public void setIntValue(
		String str_Name,
		int i_Value,
		OimRC oimrc_ReturnCode) {
		if (str_Name.compareTo("ALLOWLINK") == 0) {
			// ALLOWLINK is ignored
		} else if (str_Name.compareTo("BACKCOLOR") == 0) {
			// Only indexes 0 to 15 are accepted. Other values set rc 39 and leave the colour
			// unchanged.
			if (i_Value >= 0 && i_Value <= 15) {
				setBackground(VColor.colorFromIndex(i_Value));
				// Repaints the visible area synchronously so the change shows before control
				// returns.
				paintImmediately(getVisibleRect());
			} else
				oimrc_ReturnCode.rc = 39;
		} else if (str_Name.compareTo("BORDER") == 0) {
			// Any value other than 1 removes the border.
			if (i_Value == 1)
				setBorder(new BevelBorder(BevelBorder.LOWERED));
			else
				setBorder(null);
			paintImmediately(getVisibleRect());
		} else if (str_Name.compareTo("BOTTOM") == 0) {
			Point ptTemp = getLocation();
			// Moves the part so its bottom edge lands on i_Value and keeps the height. For
			// example, value 70 with height 50 puts y at 20, matching what getIntValue reports.
			ptTemp.y = i_Value - getHeight();
			setLocation(ptTemp);
		} else if (str_Name.compareTo("ENABLED") == 0) {
			// Only 1 enables, and any other value disables. VISIBLE instead treats every positive
			// value as true.
			setEnabled(i_Value == 1);
		} else if (str_Name.compareTo("HEIGHT") == 0) {
			// Zero is allowed. Negative sizes set rc 39 and leave the size unchanged; WIDTH
			// follows the same rule.
			if (i_Value >= 0) {
				Dimension dTemp = getSize();
				dTemp.height = i_Value;
				setSize(dTemp);
			} else
				oimrc_ReturnCode.rc = 39;
		} else if (str_Name.compareTo("LEFT") == 0) {
			// LEFT and TOP accept any value, including negative ones.
			Point ptTemp = getLocation();
			ptTemp.x = i_Value;
			setLocation(ptTemp);
		} else if (str_Name.compareTo("MAGNIFY") == 0) {
			setMagnification(i_Value);
		} else if (str_Name.compareTo("PANEL") == 0) {
			enableMagnificationExtension(i_Value == 1);
		} else if (str_Name.compareTo("REFRESH") == 0) {
			paintImmediately(getVisibleRect());
		} else if (str_Name.compareTo("SHOWTIPS") == 0) {
			// SHOWTIPS takes exactly 0 or 1. Anything else sets rc 39 and changes nothing.
			if (i_Value == 1)
				showToolTips(true);
			else if (i_Value == 0)
				showToolTips(false);
			else
				oimrc_ReturnCode.rc = 39;
		} else if (str_Name.compareTo("TOP") == 0) {
			Point ptTemp = getLocation();
			ptTemp.y = i_Value;
			setLocation(ptTemp);
		} else if (str_Name.compareTo("VISIBLE") == 0) {
			setVisible(i_Value > 0);
		} else if (str_Name.compareTo("WIDTH") == 0) {
			if (i_Value >= 0) {
				Dimension dTemp = getSize();
				dTemp.width = i_Value;
				setSize(dTemp);
			} else
				oimrc_ReturnCode.rc = 39;
		} else
			oimrc_ReturnCode.rc = 2;
	}

	/**
	 * Set the page content of a notebook. This is not a DNotebookPage
	 * object, so there is nothing to do.
	 * @param com_Page the page to get content of
	 */
	public void setPageContent(Component com_Page) {
	}

	/**
	 * Set the String value of the specified attribute
	 * @param str_Name the name of the attribute to set
	 * @param str_Value the new String value of the attribute
	 * @param oimrc_ReturnCode the return code to pass back
	 */
	public void setStringValue(
		String str_Name,
		String str_Value,
		OimRC oimrc_ReturnCode) {
		if (str_Name.compareTo("BACKMIX") == 0) {
			setBackground(VColor.colorFromString(str_Value));
			paintImmediately(getVisibleRect());
		} else if (str_Name.compareTo("TIPTEXT") == 0) {
			String str_ToolTip = str_Value;
			if (str_ToolTip.toUpperCase().indexOf("*") == 0)
				str_ToolTip =
					part_Object.v_Component.getSubstitutionString(str_ToolTip);
			setToolTipText(str_ToolTip);
		} else if (str_Name.compareTo("USERDATA") == 0) {
			str_UserData = new String(str_Value);
		} else if (str_Name.compareTo("FILENAME") == 0) {
			setFileName(
				str_Value,
				part_Object.v_Component._appletClassLoader,
				part_Object.v_Component._applet);
			// rc 39 is set when isImageLoaded reports false after the attempt.
			if (!isImageLoaded()) {
				// The image could not be loaded
				oimrc_ReturnCode.rc = 39;
			}
		} else if (str_Name.compareTo("PRINT") == 0) {
			// find the enclosing frame to print from
			Component com_Temp = getParent();
			// Walks up to the nearest enclosing JFrame. If there is none, nothing is printed and
			// rc is left unchanged.
			while ((com_Temp != null) && !(com_Temp instanceof JFrame))
				com_Temp = com_Temp.getParent();

			if (com_Temp != null) {
				// str_Value becomes the print job title. getPrintJob returns null when the user
				// cancels the print dialog, and then nothing is printed.
				PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob((Frame)com_Temp, str_Value, null);
				if (pj != null) {
					printComponents(pj.getGraphics());
					// Completes the job after the drawing and releases it.
					pj.end();
				}
			}
		} else
			oimrc_ReturnCode.rc = 2;
	}

	/**
	 * Set the attribute of the passed in attribute name that does not
	 * elicit a response from the target part
	 * @param str_Name the name of the attribute to query
	 * @param oimrc_ReturnCode the return code to pass back
	 */
	public void setVoidValue(String str_Name, OimRC oimrc_ReturnCode) {
		// This part has no void attributes, so every name is reported as unknown.
		oimrc_ReturnCode.rc = 2;
	}

	/**
	 * Set the visibility state of the image's tool tip text
	 */
	public void showToolTips(boolean bShow) {
		// Unregistering stops tips from showing but keeps the tip text, so SHOWTIPS 1 brings back
		// the same text.
		if (bShow)
			ToolTipManager.sharedInstance().registerComponent(this);
		else
			ToolTipManager.sharedInstance().unregisterComponent(this);
	}
}
