/*
 * A spin-button control that builds itself from the PSpinButton description held by its PartObject
 * and then serves the runtime's attribute protocol by name. The constructor copies geometry,
 * colours, font, style bits, listeners, tool tip and help ID from that description.
 * getAttributeType reports a type and access code per name; getIntValue, getStringValue,
 * setIntValue and setStringValue dispatch on the same names, setting oimRC.rc to 2 for names they
 * do not handle and to 39 for rejected values. The description's i_ButtonType decides which
 * attributes apply: item-list names need type 0, VALUE needs type 1. Spin events are forwarded to
 * the part as SPINUP, SPINDOWN and SPINEND.
 */
package com.ibm.varpg.parts;

import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.DEvent;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.ToolTipManager;

public class DSpinButton
	extends SpinButton
	implements IDControl, SpinButtonListener
{
	/**
	 * Owning part; its ipc_Part is cast to PSpinButton wherever the button type or the
	 * construction settings are needed.
	 */
	private PartObject m_Part = null;
	/**
	 * Opaque string kept only for the USERDATA attribute; it starts empty rather than null, so a
	 * read before any write returns an empty string.
	 */
	private String str_UserData = new String();
	
	/**
	 * The four part listeners are created only when the part has action links and stay null
	 * otherwise; addListeners and removeListeners skip null ones.
	 */
	private DFocusListener mDFocusListener = null;
	private DMouseListener mDMouseListener = null;
	private DMouseMotionListener mDMouseMotionListener = null;
	private DEditListener mDEditListener = null;
	
	/**
	 * True when the description asked for the default font; setFontToDefault acts only in that
	 * case, so an explicitly chosen font is never replaced by the parent's.
	 */
	private boolean b_InheritFont = false;
	
	/**
	 * Bit masks tested against the description's i_StylesExtended in the constructor.
	 */
	private static int ExtendedStyle_border3D = 0x200;
	private static int ExtendedStyle_noBorder = 0x800;
	private static int ExtendedStyle_rightAlign = 0x400;
	private static int ExtendedStyle_centerAlign = 0x10;
	private static int ExtendedStyle_readOnly = 0x80;
	private static int ExtendedStyle_padWithZeros = 0x20000;

	/**
	 * Bit of the description's i_Styles; when it is clear the control is taken out of the tab
	 * order.
	 */
	private static int Style_tabStop = 0x10000;

	public DSpinButton(PartObject v_Part)
	{
		super(1);
		
		m_Part = v_Part;
		PSpinButton v_IPC_Part = (PSpinButton)m_Part.ipc_Part;

		// The button type is applied first, before any value or item attribute can be set.
		setType(v_IPC_Part.i_ButtonType);

		setLocation(v_IPC_Part.i_OriginX, v_IPC_Part.i_OriginY);
		setSize(v_IPC_Part.i_ExtentX, v_IPC_Part.i_ExtentY);
		setVisible(v_IPC_Part.b_Visible);
		setEnabled(v_IPC_Part.b_Enabled);

		//set colours and font unless the defaults are used
		if (!(v_IPC_Part.b_DefaultForeColor))
			setForeground(VColor.colorFromInt(v_IPC_Part.i_ForeColor));
		if (!(v_IPC_Part.b_DefaultBackColor))
			setBackground(VColor.colorFromInt(v_IPC_Part.i_BackColor));
		if (!(v_IPC_Part.b_DefaultFont))
			setFont(FontTranslator.getFont(v_IPC_Part.str_FontName, v_IPC_Part.b_FontBold, v_IPC_Part.b_FontItalic, v_IPC_Part.i_FontSize));
		else
			b_InheritFont = true;

		// When both border bits are set the 3D border wins; when neither is set the SpinButton
		// default border is kept.
		if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_border3D) != 0)
			setBorder(true);
		else if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_noBorder) != 0)
			setBorder(false);
		// Right alignment (2) takes precedence over centre (3); with neither bit the SpinButton
		// default stays. These codes fall inside the 1..3 range that setIntValue accepts for
		// ALIGNMENT.
		if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_rightAlign) != 0)
			setAlignment(2);
		else if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_centerAlign) != 0)
			setAlignment(3);
		if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_readOnly) != 0)
			setReadOnly(true);
		if ((v_IPC_Part.i_StylesExtended & ExtendedStyle_padWithZeros) != 0)
			bPadWithZeros = true;
		if ((v_IPC_Part.i_Styles & Style_tabStop) == 0)
			setTabStopOff();
			
		// Listeners are attached here only when the part has action links and the control starts
		// enabled. A control that starts disabled gets them later from the ENABLED branch of
		// setIntValue. Without action links addListeners is not called here, so spin events reach
		// the part only after an ENABLED change from 0 to 1.
		if (v_IPC_Part.i_NumberOfActionLinks > 0)
		{
			mDMouseListener = new DMouseListener(v_Part);
			mDMouseMotionListener = new DMouseMotionListener(v_Part);
			mDFocusListener = new DFocusListener(v_Part);
			mDEditListener = new DEditListener(v_Part);
			if (isEnabled())
				addListeners();
		}
		
		//set tool tip text
		if (	v_IPC_Part.str_ToolTip != null &&
			v_IPC_Part.str_ToolTip.length() > 0 )
		{
			// A tip whose first character is * is replaced by the component's substitution string
			// for that text before it is shown.
			String ToolText = new String(v_IPC_Part.str_ToolTip);
			if (ToolText.toUpperCase().indexOf("*") == 0)
				ToolText = v_Part.v_Component.getSubstitutionString(ToolText);
			setToolTipText(ToolText);
		}
		
		//set help
		if (v_Part.v_Component._hb != null)
		{
			HelpSet _hs = (HelpSet) v_Part.v_Component._hs;

			if (_hs.getLocalMap().isValidID(String.valueOf(v_IPC_Part.i_Id), _hs))
			{
				CSH.setHelpSet(this, (HelpSet) v_Part.v_Component._hs);
				CSH.setHelpIDString(this, String.valueOf(v_IPC_Part.i_Id));
			}
		}
	}
	
	/**
	 * Registers each non-null part listener plus this object as the spin listener. It runs only on
	 * a disabled-to-enabled change or at construction, which keeps it paired with removeListeners
	 * so no listener is added twice.
	 */
	private void addListeners()
	{
		if (mDFocusListener != null)
			addFocusListener( mDFocusListener );
		if (mDMouseListener != null)
			addMouseListener( mDMouseListener );
		if (mDMouseMotionListener != null)
			addMouseMotionListener( mDMouseMotionListener );
		if (mDEditListener != null)
			addEditListener( mDEditListener );
			
		addSpinButtonListener( this );
	}

	/**
	 * This hook, setButtonGroup and setPageContent have no effect for a spin button.
	 */
	public void addPage(Object value1)
	{
	}
	
	/**
	 * Returns a fresh AttributeType and fills recordAccess only when the caller passed one. Names
	 * given type 2 are those served by getIntValue/setIntValue, and names given type 3 are those
	 * served by getStringValue/setStringValue. For an unknown name, or one that does not apply to
	 * this button type, the returned type is left untouched and rc is set to 2.
	 */
	public AttributeType getAttributeType(String pszAttributeName, AccessType recordAccess, OimRC oimRC )
	{
		AttributeType recordAttribute = new AttributeType();
		String pszCompareName = pszAttributeName;

		if ( pszCompareName.compareTo( "ADDITEMEND" ) == 0 )
		{
			// Adding items applies only to button type 0; for example, type 1 gives rc 2.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
			{
				recordAttribute.type = 3;
				if (recordAccess != null)
					recordAccess.type = 2;
			}
			else
				oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "ALIGNMENT" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "BACKCOLOR" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "BACKMIX" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "BOTTOM" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "ENABLED" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FOCUS" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 2;
		}
		else if ( pszCompareName.compareTo( "FONTBOLD" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FONTITALIC" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FONTNAME" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FONTSIZE" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FONTSTRIKE" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FONTUNDER" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FORECOLOR" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "FOREMIX" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "HEIGHT" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "LEFT" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "MAXIMUM" ) == 0 )
		{
			// MAXIMUM, MINIMUM and VALUE are rejected here for button type 0.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
				oimRC.rc = 2;
			else
			{
				recordAttribute.type = 2;
				if (recordAccess != null)
					recordAccess.type = 3;
			}
		}
		else if ( pszCompareName.compareTo( "MINIMUM" ) == 0 )
		{
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
				oimRC.rc = 2;
			else
			{
				recordAttribute.type = 2;
				if (recordAccess != null)
					recordAccess.type = 3;
			}
		}
		else if ( pszCompareName.compareTo( "PARENTNAME" ) == 0 )
		{
			// The three name attributes get access code 1 and have getters in getStringValue but
			// no setter branch.
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 1;
		}
		else if ( pszCompareName.compareTo( "PARTNAME" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 1;
		}
		else if ( pszCompareName.compareTo( "PARTTYPE" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 1;
		}
		else if ( pszCompareName.compareTo( "READONLY" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "REFRESH" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 2;
		}
		else if ( pszCompareName.compareTo( "REMOVEITEM" ) == 0 )
		{
			// Removing items applies only to button type 0, mirroring ADDITEMEND.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
			{
				recordAttribute.type = 2;
				if (recordAccess != null)
					recordAccess.type = 2;
			}
			else
				oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "SHOWTIPS" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 2;
		}
		else if ( pszCompareName.compareTo( "TEXT" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "TIPTEXT" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 2;
		}
		else if ( pszCompareName.compareTo( "TOP" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "USERDATA" ) == 0 )
		{
			recordAttribute.type = 3;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "VALUE" ) == 0 )
		{
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
				oimRC.rc = 2;
			else
			{
				recordAttribute.type = 2;
				if (recordAccess != null)
					recordAccess.type = 3;
			}
		}
		else if ( pszCompareName.compareTo( "VISIBLE" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else if ( pszCompareName.compareTo( "WIDTH" ) == 0 )
		{
			recordAttribute.type = 2;
			if (recordAccess != null)
				recordAccess.type = 3;
		}
		else
			oimRC.rc = 2;

		return recordAttribute;
	}

	/**
	 * Returns null for every name and leaves rc unchanged.
	 */
	public byte[] getByteArrayValue(String pszAttributeName, OimRC oimRC )
	{
		byte[] getByteArrayValue = null;
		
		return getByteArrayValue;
	}

	/**
	 * Returns 0 with rc 2 for unhandled names. Boolean states are reported as 1 or 0.
	 */
	public int getIntValue(String pszAttributeName, OimRC oimRC )
	{
		int getIntValue = 0;
		String pszCompareName = pszAttributeName;

		if ( pszCompareName.compareTo( "ALIGNMENT" ) == 0 )
		{
			getIntValue = getAlignment();
		}
		else if ( pszCompareName.compareTo( "BACKCOLOR" ) == 0 )
		{
			getIntValue = VColor.colorToIndex(getBackground());
		}
		else if ( pszCompareName.compareTo( "BOTTOM" ) == 0 )
		{
			// Derived from position and height: y 10 and height 22 give 32.
			getIntValue = getY()+getHeight();
		}
		else if ( pszCompareName.compareTo( "ENABLED" ) == 0 )
		{
			getIntValue = (isEnabled()?1:0);
		}
		else if ( pszCompareName.compareTo( "FOCUS" ) == 0 )
		{
			getIntValue = (hasFocus()?1:0);
		}
		else if ( pszCompareName.compareTo( "FONTBOLD" ) == 0 )
		{
			getIntValue = (getFont().isBold()?1:0);
		}
		else if ( pszCompareName.compareTo( "FONTITALIC" ) == 0 )
		{
			getIntValue = (getFont().isItalic()?1:0);
		}
		else if ( pszCompareName.compareTo( "FONTSIZE" ) == 0 )
		{
			getIntValue = getFont().getSize();
		}
		else if ( pszCompareName.compareTo( "FONTSTRIKE" ) == 0 )
		{
			// Strike-through and underline are not tracked and always read as 0.
			getIntValue = 0;
		}
		else if ( pszCompareName.compareTo( "FONTUNDER" ) == 0 )
		{
			getIntValue = 0;
		}
		else if ( pszCompareName.compareTo( "FORECOLOR" ) == 0 )
		{
			getIntValue = VColor.colorToIndex(getForeground());
		}
		else if ( pszCompareName.compareTo( "HEIGHT" ) == 0 )
		{
			getIntValue = getSize().height;
		}
		else if ( pszCompareName.compareTo( "LEFT" ) == 0 )
		{
			getIntValue = getX();
		}
		else if ( pszCompareName.compareTo( "MAXIMUM" ) == 0 )
		{
			getIntValue = getMaximum();
		}
		else if ( pszCompareName.compareTo( "MINIMUM" ) == 0 )
		{
			getIntValue = getMinimum();
		}
		else if ( pszCompareName.compareTo( "READONLY" ) == 0 )
		{
			if (isReadOnly())
				getIntValue = 1;
			else
				getIntValue = 0;
		}
		else if ( pszCompareName.compareTo( "TOP" ) == 0 )
		{
			getIntValue = getY();
		}
		else if ( pszCompareName.compareTo( "VALUE" ) == 0 )
		{
			// VALUE is read only when the button type is exactly 1; any other type gives rc 2 and
			// 0.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 1)
				getIntValue = getValue();
			else
				oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "VISIBLE" ) == 0 )
		{
			getIntValue = (isVisible()?1:0);
		}
		else if ( pszCompareName.compareTo( "WIDTH" ) == 0 )
		{
			getIntValue = getSize().width;
		}
		else
			oimRC.rc = 2;

		return getIntValue;
	}

	public java.lang.String getStringValue(String pszAttributeName, OimRC oimRC )
	{
		// Returns null with rc 2 for unhandled names.
		String getStringValue = null;
		String pszCompareName = pszAttributeName;

		if ( pszCompareName.compareTo( "BACKMIX" ) == 0 )
		{
			getStringValue = VColor.colorToString(getBackground());
		}
		else if ( pszCompareName.compareTo( "FONTNAME" ) == 0 )
		{
			getStringValue = getFont().getName();
		}
		else if ( pszCompareName.compareTo( "FOREMIX" ) == 0 )
		{
			getStringValue = VColor.colorToString(getForeground());
		}
		else if ( pszCompareName.compareTo( "PARENTNAME" ) == 0 )
		{
			// The part's name strings are returned as new String copies.
			getStringValue = new String(m_Part.str_ParentName);
		}
		else if ( pszCompareName.compareTo( "PARTNAME" ) == 0 )
		{
			getStringValue = new String(m_Part.str_PartName);
		}
		else if ( pszCompareName.compareTo( "PARTTYPE" ) == 0 )
		{
			getStringValue = new String(m_Part.str_PartType);
		}
		else if ( pszCompareName.compareTo( "TEXT" ) == 0 )
		{
			getStringValue = getText();
		}
		else if ( pszCompareName.compareTo( "USERDATA" ) == 0 )
		{
			getStringValue = str_UserData;
		}
		else
			oimRC.rc = 2;

		return getStringValue;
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
	 * Mirrors addListeners and is called only on an enabled-to-disabled change.
	 */
	private void removeListeners()
	{
		if (mDFocusListener != null)
			removeFocusListener( mDFocusListener );
		if (mDMouseListener != null)
			removeMouseListener( mDMouseListener );
		if (mDMouseMotionListener != null)
			removeMouseMotionListener( mDMouseMotionListener );
		if (mDEditListener != null)
			removeEditListener( mDEditListener );

		removeSpinButtonListener( this );
	}

	public void setButtonGroup(ButtonGroup value1)
	{
	}

	
	public void setByteArrayValue(String pszAttributeName, byte[] avalue, OimRC oimRC )
	{
	}

	/**
	 * Set font to same as parent.
	 */
	public void setFontToDefault()
	{
		// The parent must already be set when this is called, since its font is read directly.
		if (b_InheritFont)
		{
			setFont(getParent().getFont());
		}
	}
	

	/**
	 * rc 39 marks a value outside the accepted range and rc 2 an unhandled name; in both cases the
	 * control is left unchanged.
	 */
	public void setIntValue(String pszAttributeName, int value, OimRC oimRC )
	{
		String pszCompareName = pszAttributeName;

		if ( pszCompareName.compareTo( "ALIGNMENT" ) == 0 )
		{
			// Only 1 to 3 are accepted; the constructor uses 2 for right and 3 for centre.
			if (value < 1 ||
			value > 3 )
				oimRC.rc = 39;
			else
				setAlignment(value);
		}
		else if ( pszCompareName.compareTo( "BACKCOLOR" ) == 0 )
		{
			// Colours are set by palette index 0..15 and converted through VColor.
			if (value < 0 || value > 15 )
				oimRC.rc = 39;
			else
			{
				setBackground(VColor.colorFromIndex(value));
				repaint();
			}
		}
		else if ( pszCompareName.compareTo( "BOTTOM" ) == 0 )
		{
			// Moves the control so its bottom edge lands on value while keeping its height: value
			// 100 with height 22 gives y 78. A visible control is hidden during the move and shown
			// again.
			Dimension size = getSize();
			Point origin = getLocation();
			origin.y = value-size.height;
			boolean vis = isVisible();
			if (vis) setVisible(false);
			setLocation(origin);
			if (vis) setVisible(true);
		}
		else if ( pszCompareName.compareTo( "ENABLED" ) == 0 )
		{
			// Only 1 enables and any other value disables. Nothing happens when the state already
			// matches, which keeps listener registration from being repeated.
			if (!isEnabled() && value == 1)
			{
				setEnabled(true);
				addListeners();
			}
			else if (isEnabled() && value != 1)
			{
				setEnabled(false);
				removeListeners();
			}
		}
		else if ( pszCompareName.compareTo( "FOCUS" ) == 0 )
		{
			// Focus can only be requested; 0 or any other value gives rc 39.
			if (value == 1)
				requestFocus();
			else
				oimRC.rc = 39;
		}
		else if ( pszCompareName.compareTo( "FONTBOLD" ) == 0 ||
		pszCompareName.compareTo( "FONTITALIC" ) == 0)
		{
			// Changes one style bit and keeps the other. For example, BOLD|ITALIC with FONTBOLD 0
			// leaves ITALIC. Any non-zero value sets the bit.
			Font f = getFont();
			int newAttr = f.getStyle();
			if ( pszCompareName.compareTo( "FONTBOLD" ) == 0 )
			{
				if (value == 0)
					newAttr &= ~Font.BOLD;
				else
					newAttr |= Font.BOLD;
			}
			else
			{
				if (value == 0)
					newAttr &= ~Font.ITALIC;
				else
					newAttr |= Font.ITALIC;
			}
			setFont(new Font(f.getName(), newAttr, f.getSize()));
			repaint();
		}
		else if ( pszCompareName.compareTo( "FONTSIZE" ) == 0 )
		{
			// The size is used as given, with no range check in this branch.
			Font f = getFont();
			setFont(new Font(f.getName(), f.getStyle(), value));
			repaint();
		}
		else if ( pszCompareName.compareTo( "FONTSTRIKE" ) == 0 ||
		          pszCompareName.compareTo( "FONTUNDER" ) == 0 )
		{
			//Not applicable-ignored
		}
		else if ( pszCompareName.compareTo( "FORECOLOR" ) == 0 )
		{
			if (value < 0 || value > 15 )
				oimRC.rc = 39;
			else
			{
				setForeground(VColor.colorFromIndex(value));
				repaint();
			}
		}
		else if ( pszCompareName.compareTo( "HEIGHT" ) == 0 )
		{
			// Negative heights are rejected; the width is kept and a visible control is hidden
			// while it is resized.
			if (value < 0)
				oimRC.rc = 39;
			else
			{
				Dimension size = getSize();
				size.height = value;
				boolean vis = isVisible();
				if (vis) setVisible(false);
				setSize(size);
				if (vis) setVisible(true);
			}
		}
		else if ( pszCompareName.compareTo( "LEFT" ) == 0 )
		{
			// Only x changes; like TOP and BOTTOM, the control is hidden while it moves if it was
			// visible.
			Point origin = getLocation();
			origin.x = value;
			boolean vis = isVisible();
			if (vis) setVisible(false);
			setLocation(origin);
			if (vis) setVisible(true);
		}
		else if ( pszCompareName.compareTo( "MAXIMUM" ) == 0 )
		{
			setMaximum(value);
		}
		else if ( pszCompareName.compareTo( "MINIMUM" ) == 0 )
		{
			setMinimum(value);
		}
		else if ( pszCompareName.compareTo( "READONLY" ) == 0 )
		{
			// Only 1 makes the control read-only; any other value clears it.
			setReadOnly(value==1);
		}
		else if ( pszCompareName.compareTo( "REFRESH" ) == 0 )
		{
			// A value of 1 repaints the visible area synchronously; other values do nothing and
			// set no rc.
			if (value == 1)
				paintImmediately(getVisibleRect());
		}
		else if ( pszCompareName.compareTo( "SHOWTIPS" ) == 0 )
		{
			// Only 0 and 1 are accepted.
			if (value == 1)
				showToolTips(true);
			else if (value == 0)
				showToolTips(false);
			else
				oimRC.rc = 39;
		}
		else if ( pszCompareName.compareTo( "REMOVEITEM" ) == 0 )
		{
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
				removeItem(value);
			else
				oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "TOP" ) == 0 )
		{
			Point origin = getLocation();
			origin.y = value;
			boolean vis = isVisible();
			if (vis) setVisible(false);
			setLocation(origin);
			if (vis) setVisible(true);
		}
		else if ( pszCompareName.compareTo( "VALUE" ) == 0 )
		{
			// Like the getter, this requires button type exactly 1.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 1)
			setValue(value);
			else
			oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "VISIBLE" ) == 0 )
		{
			// Only 1 shows the control; any other value hides it.
			setVisible(value==1);
		}
		else if ( pszCompareName.compareTo( "WIDTH" ) == 0 )
		{
			// Negative widths are rejected; the height is kept.
			if (value < 0)
				oimRC.rc = 39;
			else
			{
				Dimension size = getSize();
				size.width = value;
				boolean vis = isVisible();
				if (vis) setVisible(false);
				setSize(size);
				if (vis) setVisible(true);
			}
		}
		else
			oimRC.rc = 2;
	}

	public void setPageContent(Component value1)
	{
	}

	/**
	 * Uses the same rc codes as setIntValue for unhandled names and for names that do not apply to
	 * this button type.
	 */
	public void setStringValue(String pszAttributeName, java.lang.String avalue, OimRC oimRC )
	{
		String pszCompareName = pszAttributeName;

		if ( pszCompareName.compareTo( "ADDITEMEND" ) == 0 )
		{
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
			addItemEnd(avalue);
			else
			oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "BACKMIX" ) == 0 )
		{
			// The colour comes from its string form through VColor, the counterpart of the BACKMIX
			// getter.
			setBackground(VColor.colorFromString(avalue));
			repaint();
		}
		else if ( pszCompareName.compareTo( "FONTNAME" ) == 0 )
		{
			Font f = getFont();
			// Only the face changes; bold, italic and size are taken from the current font.
			setFont(FontTranslator.getFont(avalue,f.isBold(),f.isItalic(),f.getSize()));
			repaint();
		}
		else if ( pszCompareName.compareTo( "FOREMIX" ) == 0 )
		{
			setForeground(VColor.colorFromString(avalue));
			repaint();
		}
		else if ( pszCompareName.compareTo( "TEXT" ) == 0 )
		{
			// Text can be set only on a button of type 0; other types give rc 2.
			if (((PSpinButton)m_Part.ipc_Part).i_ButtonType == 0)
			setText(avalue);
			else
			oimRC.rc = 2;
		}
		else if ( pszCompareName.compareTo( "TIPTEXT" ) == 0 )
		{
			// avalue must be non-null because it is copied with new String. The same *
			// substitution as in the constructor is applied.
			String ToolText = new String(avalue);
			if (ToolText.toUpperCase().indexOf("*") == 0)
				ToolText = m_Part.v_Component.getSubstitutionString(ToolText);
			setToolTipText(ToolText);
		}
		else if ( pszCompareName.compareTo( "USERDATA" ) == 0 )
		{
			// The reference is stored as given and returned unchanged by getStringValue.
			str_UserData = avalue;
		}
		else
			oimRC.rc = 2;
	}

	/**
	 * Accepts every name and sets no rc.
	 */
	public void setVoidValue(String pszAttributeName, OimRC oimRC )
	{
	}

	/**
	 * Registers or unregisters this control with the shared ToolTipManager, which turns tips on or
	 * off for it while keeping the tip text.
	 */
	public void showToolTips(boolean show)
	{
		if (show)
			ToolTipManager.sharedInstance().registerComponent(this);
		else
			ToolTipManager.sharedInstance().unregisterComponent(this);
	}

	//event handlers
	public void spinDown(SpinButtonEvent e)
	{
		// Each spin callback sends an empty DEvent under a fixed event name. Callbacks arrive only
		// while addListeners has registered this object.
		DEvent event = new DEvent();
		m_Part.processVEvent("SPINDOWN", event);
	}
	public void spinEnd(SpinButtonEvent e)
	{
		DEvent event = new DEvent();
		m_Part.processVEvent("SPINEND", event);
	}
	public void spinUp(SpinButtonEvent e)
	{
		DEvent event = new DEvent();
		m_Part.processVEvent("SPINUP", event);
	}
}
