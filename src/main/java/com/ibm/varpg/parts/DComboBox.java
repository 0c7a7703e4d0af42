/*
 * A Swing combo box that serves as a runtime GUI part: the constructor copies colours, font,
 * tooltip, items, bounds and styles from the PComboBox definition held by the PartObject, then
 * wires listeners that forward user actions to part_Object.processVEvent under names such as
 * ENTER, SELECT, CHANGE and KEYPRESS. The runtime then reads and writes attributes by string key
 * through getAttributeType and the typed get/set methods, reporting failures in the OimRC: 2 for
 * an unknown key, 6 for an index out of range and 39 for an invalid value. The 1-based index field
 * is a cursor shared by INDEX, GETITEM, ITEMKEY, SELECTED, INSERTITEM and SETITEM. When separators
 * are in use, itemKeys runs parallel to the item list, so each add, insert and remove touches both
 * at the same position.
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

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to key events on its own editor field, so keyPressed sees keystrokes typed into the
 * combo's text area.
 */
public class DComboBox extends JComboBox  implements IDControl, KeyListener {

    /**
     * The mouse, motion and focus listeners are created only when the part has action links, so
     * they stay null otherwise.
     */
    private DFocusListener  	d_FocusListener = null;
	private DKeyListener        d_KeyListener = null;
    private DMouseMotionListener d_MouseMotionListener = null;
    private DMouseListener      d_MouseListener = null;
	private PartObject 		 	part_Object = null;
	/**
	 * Holds USERDATA; it stays an empty string until USERDATA is set.
	 */
	private String             str_UserData = new String();

    /**
     * A 1-based cursor that starts at 1 even when the list is empty; setIntValue INDEX accepts
     * only values from 1 to the item count.
     */
    private int                 index = 1;
    /**
     * Cleared when the Style_tabStop bit is absent; isFocusTraversable returns it and
     * isManagingFocus returns its inverse.
     */
    private boolean             b_TabStop = true;
	/**
	 * Allocated only when separators are in use and null otherwise; element n holds the key of
	 * item n.
	 */
	private Vector			    itemKeys;
	/**
	 * The separator splits one entry into key and display text; the delimiter splits one
	 * ADDITEMEND or INSERTITEM string into several entries.
	 */
	private char				cSeparator;
	private boolean				bUseSeparator;
	private boolean				bUseDelimiter;
	private char				cDelimiter;

    /**
     * The accessible component of the popup list, found in the constructor; the font setters push
     * new fonts to the list through it.
     */
    private AccessibleComponent _listAccessibleComp = null;
    /**
     * Reported as DATALENGTH; nothing in this class changes it after construction.
     */
    private int                 i_FieldLength = 0;
	/**
	 * True when the part was built with the default font; setFontToDefault acts only then.
	 */
	private boolean				b_InheritFont = false;
	private boolean				b_FieldExit = false;
	/**
	 * When true, TEXT reads and writes are refused with rc 2, and IOFIELD reports "TEXT".
	 */
	private boolean             b_IOField = false;
	/**
	 * Cleared while ADDITEMEND appends items, so an action event raised by adding to an empty list
	 * runs ENTER but not SELECT.
	 */
	private boolean             fireSelectEvent = true;

	/**
	 * Bit masks tested against the part's i_Styles and i_StylesExtended words.
	 */
	private static int     ExtendedStyle_border3D = 0x200;
	private static int     Style_tabStop          = 0x10000;
	private static int     Style_DropDown         = 2;
	private static int     Style_DefaultComboBox  = 1;
	private static int     Style_DropDownList     = 0;

	/**
	 * Constructor for the DComboBox.
	 */
	public DComboBox(PartObject part_Object) {

		super();

		this.part_Object = part_Object;

		// The part definition must be a PComboBox; any other type fails this cast with a
		// ClassCastException.
		PComboBox ipc_Part = (PComboBox) this.part_Object.ipc_Part;

		i_FieldLength = ipc_Part.i_FieldLength;

		b_FieldExit = ipc_Part.b_FieldExit;
        b_IOField   = ipc_Part.b_IOField;

		bUseSeparator = ipc_Part.b_UseSeparator;
		if (bUseSeparator) {
			itemKeys = new Vector(10, 10);
			// Only the first character of str_Separator is used, so the string must be non-empty
			// when b_UseSeparator is set.
			cSeparator = ipc_Part.str_Separator.charAt(0);
		}

		bUseDelimiter = ipc_Part.b_UseDelimiter;
		if (bUseDelimiter) {
			// Only the first character of str_Delimiter is used, so it must be non-empty when
			// b_UseDelimiter is set.
			cDelimiter = ipc_Part.str_Delimiter.charAt(0);
		}

		if (!ipc_Part.b_Visible) {
			this.setVisible(false);
		}

		if (!ipc_Part.b_Enabled) {
			this.setEnabled(false);
		}

		if (!ipc_Part.b_DefaultForeColor) {
			this.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
		}

		if (!ipc_Part.b_DefaultBackColor) {
			this.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));
		}

		// The editor field needs the font set separately from the combo box.
		JTextField tf = (JTextField) this.getEditor().getEditorComponent();

		if (!ipc_Part.b_DefaultFont) {
			Font font = FontTranslator.getFont(ipc_Part.str_FontName, 
											   ipc_Part.b_FontBold, 
											   ipc_Part.b_FontItalic, 
											   ipc_Part.i_FontSize);
			tf.setFont(font);	
			this.setFont(font);
		} else {
			b_InheritFont = true;
		}

		if (ipc_Part.str_ToolTip != null) {
			if ((ipc_Part.str_ToolTip).length() > 0) {			
				String s = new String(ipc_Part.str_ToolTip);

				// The test matches only a leading asterisk, which sends the text through
				// getSubstitutionString before it is used.
				if (s.toUpperCase().indexOf("*") == 0) {
					s = this.part_Object.v_Component.
						getSubstitutionString(s);
				}

				// The tooltip is set on both the editor and the combo, so it shows whichever of
				// the two is under the mouse.
				tf.setToolTipText(s);
				this.setToolTipText(s);
			}
		}

		// Items go through appendItem, so separator parsing and the parallel key vector apply from
		// the start.
		if (ipc_Part.i_NumberOfItems > 0) {
			for (int i=0; i<ipc_Part.i_NumberOfItems; i++) {
				appendItem(ipc_Part.stra_Items[i]);
			}
		}

		// The height comes from the preferred size, computed after the font and items are set, so
		// it fits the chosen font.
		this.setBounds(ipc_Part.i_OriginX, 
					   ipc_Part.i_OriginY, 
					   ipc_Part.i_ExtentX, 
					   this.getPreferredSize().height);

		if ((ipc_Part.i_StylesExtended & ExtendedStyle_border3D) != 0) {
			this.setBorder(BorderFactory.createLoweredBevelBorder());
		}

		// Bit 2 is tested before bit 1, and either one makes the combo editable; for example
		// i_Styles 2 or 1 gives an editable combo, while 0 gives a list-only one.
		if ((ipc_Part.i_Styles & Style_DropDown) != 0) {			// drop-down
			this.setEditable(true);
		} else if ((ipc_Part.i_Styles & Style_DefaultComboBox) != 0) { // drop-down combo
			this.setEditable(true);
		} else {							// drop-down list i.e. not editable 
			this.setEditable(false);
		}

		if ((ipc_Part.i_Styles & Style_tabStop) == 0) {
			b_TabStop = false;
		}

		// For key events, register the textfield of the combobox.
		tf.addKeyListener(this);

		// If any actions, establish the mouse and document listeners.
        if (ipc_Part.i_NumberOfActionLinks > 0) { 

	        // A part with no action links gets no mouse, change, focus, enter or select events;
	        // key events still reach keyPressed because that listener is always added.
	        d_MouseMotionListener = new DMouseMotionListener(part_Object);
            this.addMouseMotionListener(d_MouseMotionListener);

            d_MouseListener = new DMouseListener(part_Object);
            this.addMouseListener(d_MouseListener);

			// Also listen for mouse events on the editor field.
	        tf.addMouseListener(d_MouseListener);

			// Every action event, whether from a selection change or from Enter in the editor,
			// runs ENTER first and then SELECT.
			this.addActionListener(new ActionListener() {
				// implement the action listener's actionPerformed method
				public void actionPerformed(ActionEvent e) {
		
					// Perform any Enter action on this component
					DNullEvent nullEvent = new DNullEvent();
					part_Object.processVEvent("ENTER",nullEvent);

					// Perform any Select action on this component
					DNullEvent nullEvent1 = new DNullEvent();
					// Skipped while ADDITEMEND is appending, as fireSelectEvent is false then.
					if (fireSelectEvent == true) {
						part_Object.processVEvent("SELECT",nullEvent1);
					}
				}
			});

			// Fire a Change action on every edit in the editor field.
			tf.getDocument().addDocumentListener(new DocumentListener() {
		
				// implement the doc listener's changedUpdate method.
				public void changedUpdate(DocumentEvent e) { 
		
					// Perform any Change action on this component
					DNullEvent nullEvent = new DNullEvent();
					// Each insert, remove or attribute change in the editor's document raises
					// CHANGE, so typing one character raises it once.
					part_Object.processVEvent("CHANGE",nullEvent);
				}

				// implement the doc listener's insertUpdate method.
				public void insertUpdate(DocumentEvent e) { 
		
					// Perform any Change action on this component
					DNullEvent nullEvent = new DNullEvent();
					part_Object.processVEvent("CHANGE",nullEvent);
				}
				// implement the doc listener's removeUpdate method. 
				public void removeUpdate(DocumentEvent e) {  
		
					// Perform any Change action on this component
					DNullEvent nullEvent = new DNullEvent();
					part_Object.processVEvent("CHANGE",nullEvent);
				}
		  
			});

			// Focus is tracked on the editor field, which holds focus while the user types.
			d_FocusListener = new DFocusListener(part_Object);
            tf.addFocusListener(d_FocusListener);
        }

        // Locate the JList that is an accessible child.
        int nChildren = this.getAccessibleContext().getAccessibleChildrenCount(); 
        // Scans the combo's accessible children for the first one with the LIST role; if none is
        // found, _listAccessibleComp stays null.
        for (int i=0; i<nChildren; i++) {
            AccessibleContext ac=this.getAccessibleContext().getAccessibleChild(i).getAccessibleContext();
            if (ac.getAccessibleRole() == AccessibleRole.LIST) { 
                _listAccessibleComp = ac.getAccessibleComponent();
                break;
            }
        }

		// setup context-sensitive help for component 
		if( this.part_Object.v_Component._hb != null ){
			// Help is attached only when the help set's map knows the part id written as a decimal
			// string, such as "105" for i_Id 105.
			HelpSet hs = (HelpSet) (this.part_Object.v_Component._hs);
			if (hs.getLocalMap().isValidID((new Integer(ipc_Part.i_Id)).toString(), hs) == true) {
	        	CSH.setHelpSet(this, (HelpSet) (this.part_Object.v_Component._hs));
	        	CSH.setHelpIDString(this, (new Integer(ipc_Part.i_Id)).toString());
			}
		}
	}

	/**
	 * Does nothing for a combo box.
	 */
	public void addPage(Object page) { }

	/**
	 * With separators on, the entry is split into key and value; an empty value is shown as a
	 * single space, and the key (possibly empty) is appended to itemKeys so both lists stay the
	 * same length.
	 */
	private void appendItem(String str_Item) {
	    if(bUseSeparator) {
			StringBuffer value = new StringBuffer();
			StringBuffer key = new StringBuffer();
			parseElementString(str_Item, value, key);
			String val = value.toString();
			if (val.equals(new String())) {
				val = " ";
			}
			this.addItem(val);
			itemKeys.addElement(key.toString());
		} else {
	    	if (str_Item.equals(new String())) {
				str_Item = " ";
			}
			this.addItem(str_Item);
		}
	}

	/**
	 * As used here, type 2 keys are served by the int getters and setters, type 3 by the string
	 * ones, and type 4 (TEXT only) by the byte-array ones. Mode 1 keys appear only in getters,
	 * mode 2 keys only in setters, and mode 3 keys in both. An unknown key sets rc 2 and returns a
	 * default AttributeType, and mode may be null while rc may not.
	 */
	public AttributeType getAttributeType(String key, AccessType mode, OimRC rc) {

		AttributeType type = new AttributeType();

		if        (key.compareTo("ADDITEMEND") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("AUTOSCROLL") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("BACKCOLOR") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("BACKMIX") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("BOTTOM") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("COUNT") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("DESELECT") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("DATALENGTH") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("DATATYPE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("DECIMALS") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("DELIMCHAR") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("DRAGENABLE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("DROPENABLE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("ENABLED") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FIELDEXIT") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FIRSTSEL") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("FOCUS") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTBOLD") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTITALIC") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTNAME") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTSTRIKE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTSIZE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FONTUNDER") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FORECOLOR") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("FOREMIX") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 3;

		} else if (key.compareTo("GETITEM") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("HEIGHT") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("INDEX") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("IOFIELD") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("INSERTITEM") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("ITEMKEY") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("LEFT") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("PARENTNAME") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("PARTNAME") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("PARTTYPE") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("READONLY") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("REFRESH") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("REMOVEITEM") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("SELECTED") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 1;
		} else if (key.compareTo("SELECTITEM") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("SEQUENCE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("SETITEM") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("SETTOP") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("SHOWTIPS") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("TEXT") == 0) {
			type.type = 4;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("TIPTEXT") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 2;
		} else if (key.compareTo("TOP") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("USEDELIM") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("USERDATA") == 0) {
			type.type = 3;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("VISIBLE") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else if (key.compareTo("WIDTH") == 0) {
			type.type = 2;
			if(mode != null)
				mode.type = 3;
		} else {
			rc.rc = 2;
		}
		return type;
	}

	/**
	 * TEXT is returned as the selected item's bytes in the platform default charset; with no
	 * selection the result is an empty array rather than null.
	 */
	public byte[] getByteArrayValue(String key, OimRC rc) {
		byte[] byte_array = null;
		if        (key.compareTo("TEXT") == 0) {
			Object selected = this.getSelectedItem();
			byte_array = (selected == null ? new String() : (String) selected).getBytes();
		} else {
			rc.rc = 2;
		}
		return byte_array;
	}

	/**
	 * Unsupported keys such as AUTOSCROLL, DRAGENABLE and SEQUENCE return 0 without setting an
	 * error.
	 */
	public int getIntValue(String key, OimRC rc) {
		int i = 0;
		if        (key.compareTo("AUTOSCROLL") == 0) {
			// not supported 
		} else if (key.compareTo("BACKCOLOR") == 0) {
			i = VColor.colorToIndex(this.getBackground());
		} else if (key.compareTo("BOTTOM") == 0) {
			// For example, y 40 and height 22 give BOTTOM 62; setIntValue BOTTOM does the reverse
			// and moves the component.
			i = this.getY()+this.getHeight();
		} else if (key.compareTo("COUNT") == 0) {
			i = this.getItemCount();
		} else if (key.compareTo("DATALENGTH") == 0) {
			i = i_FieldLength;
		} else if (key.compareTo("DATATYPE") == 0) {
			// DATATYPE is always reported as 1 and DECIMALS as 0.
			i = 1;
		} else if (key.compareTo("DECIMALS") == 0) {
			i = 0;
		} else if (key.compareTo("DRAGENABLE") == 0) {
			// not supported
		} else if (key.compareTo("DROPENABLE") == 0) {
			// not supported
		} else if (key.compareTo("ENABLED") == 0) {
			i = this.isEnabled() ? 1 : 0;
		} else if (key.compareTo("FIELDEXIT") == 0) {
			i = b_FieldExit ? 1 : 0;
		} else if (key.compareTo("FIRSTSEL") == 0) {
			// Converts to 1-based, so no selection gives 0 and the third item selected gives 3.
			i = this.getSelectedIndex() + 1;
		} else if (key.compareTo("FOCUS") == 0) {
			i = this.hasFocus() ? 1 : 0;
		} else if (key.compareTo("FONTBOLD") == 0) {
			i = this.getFont().isBold() ? 1 : 0;
		} else if (key.compareTo("FONTITALIC") == 0) {
			i = this.getFont().isItalic() ? 1 : 0;
		} else if (key.compareTo("FONTSIZE") == 0) {
			i = (this.getFont()).getSize();
		} else if (key.compareTo("FONTSTRIKE") == 0) {
			// not supported
			i = 0;
		} else if (key.compareTo("FONTUNDER") == 0) {
			// not supported
			i=0;
		} else if (key.compareTo("FORECOLOR") == 0) {
			i = VColor.colorToIndex(this.getForeground());
		} else if (key.compareTo("HEIGHT") == 0) {
			i = this.getSize().height;
		} else if (key.compareTo("INDEX") == 0) {
			i = index;
		} else if (key.compareTo("LEFT") == 0) {
			i = this.getLocation().x;
		} else if (key.compareTo("READONLY") == 0) {
			// READONLY is the inverse of editable, so a list-only combo reports 1.
			i = this.isEditable() ? 0 : 1;

		} else if (key.compareTo("SELECTED") == 0) {
			// Compares the cursor with the selection; for example, index 2 with the second item
			// selected gives 1.
			if (index == this.getSelectedIndex()+1) {
				i = 1;
			} else {
				i = 0;
			}
		} else if (key.compareTo("SEQUENCE") == 0) {
			// not supported
		} else if (key.compareTo("TOP") == 0) {
			i = this.getLocation().y;
		} else if (key.compareTo("USEDELIM") == 0) {
			i = this.bUseDelimiter ? 1 : 0;
		} else if (key.compareTo("VISIBLE") == 0) {
			i = this.isVisible() ? 1 : 0;
		} else if (key.compareTo("WIDTH") == 0) {
			i = this.getSize().width;
		} else {
			rc.rc = 2;
		}
		return i;
	}

	/**
	 * Returns null with rc 2 for an unknown key or for TEXT on an I/O field.
	 */
	public String getStringValue(String key, OimRC rc) {
		String str = null;
		if        (key.compareTo("BACKMIX") == 0) {
			str = VColor.colorToString(this.getBackground());
		} else if (key.compareTo("DELIMCHAR") == 0) {
			str = new Character(cDelimiter).toString();
		} else if (key.compareTo("FONTNAME") == 0) {
			str = this.getFont().getName();
		} else if (key.compareTo("FOREMIX") == 0) {
			str = VColor.colorToString(this.getForeground());

		} else if (key.compareTo("GETITEM") == 0) {
 			// Reads the item at the cursor; any exception is swallowed, which leaves the result
 			// null.
 			try {
				str = (String)this.getItemAt(index - 1); 
 			} catch (Exception e) {
			}
		} else if (key.compareTo("IOFIELD") == 0) {
			boolean b = b_IOField;
			if (b) {
				str = new String("TEXT");
			} else {
				str = new String("");
			}
		} else if (key.compareTo("ITEMKEY") == 0) {
			// With separators off, ITEMKEY returns an empty string and leaves rc alone; with them
			// on and the cursor outside 1 to the key count, it sets rc 6 and still returns an
			// empty string.
			if (bUseSeparator) {
				if (itemKeys != null && index > 0 && index <= itemKeys.size()) {
					str = (String) itemKeys.elementAt(index - 1);
				} else {
					rc.rc = 6;
				}
			}
			if (str == null) { 
				str = new String();
			}
		} else if (key.compareTo("PARENTNAME") == 0) {
			str = new String(part_Object.str_ParentName);
		} else if (key.compareTo("PARTNAME") == 0) {
			str = new String(part_Object.str_PartName);
		} else if (key.compareTo("PARTTYPE") == 0) {
			str = new String(part_Object.str_PartType);
		} else if (key.compareTo("TEXT") == 0) {
			// Unlike the byte-array path, this returns null when nothing is selected.
			if (!b_IOField) {
				str = (String) this.getSelectedItem();
			} else {
				rc.rc = 2;
			}
		} else if (key.compareTo("USERDATA") == 0) {
			str = str_UserData;
		} else {
			rc.rc = 2;
		}
		return str;
	}

	/**
	 * Inserts at the cursor, so the new entry takes the cursor's position; for example, index 2
	 * with items [A,B] gives [A,X,B], and the key goes into itemKeys at the same slot.
	 */
	private void insertItem(String str_Item) {
	    if(bUseSeparator) {
			StringBuffer value = new StringBuffer();
			StringBuffer key = new StringBuffer();
			parseElementString(str_Item, value, key);
			String val = value.toString();
			if (val.equals(new String())) {
				val = " ";
			}
			this.insertItemAt(val, index - 1);
			itemKeys.insertElementAt(key.toString(), index - 1);
		} else {
			if (str_Item.equals(new String())) {
				str_Item = " ";
			}
			this.insertItemAt(str_Item, index - 1);
		}
	}

	public boolean isDNotebookPage() { return false; }

	/**
	 * Helper method to inform if user exit field.
	 * @return boolean
	 */
	public boolean isFieldExit() {
		return b_FieldExit;
	}
	
	public boolean isFocusTraversable() {
		// Override the javax.swing.JComboBox method, 
		// used to determine whether this JComboBox 
		// can obtain keyboard focus.
		return b_TabStop; 
	}

	public boolean isManagingFocus() {
		// When a Component returns true it is expected that all 
		// key events are received by the Component. No focus traversal happens
		// until the Component returns to the default, false.
		return !b_TabStop; 
	}

	/**
	 * When field exit is on and Enter is pressed, focus walks the parent's traversal order from
	 * this combo, wrapping to the first component at the end. It stops at the first DTextField, or
	 * at a DComboBox that has field exit, or when it comes back round to this combo. The key is
	 * then forwarded to the part.
	 */
	public void keyPressed(KeyEvent keyEvent) {

		// Handle User Exit Field with Enter Key
		if (b_FieldExit) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				
				Component refComponent = this;
				Container container = this.getParent();
				
				// The current focus manager must be a DefaultFocusManager, or this cast fails.
				DefaultFocusManager currentManager = (DefaultFocusManager) FocusManager.getCurrentManager();
					
				// Loop through all components until this component, then move to next one.
				do {
					Component nextComponent = currentManager.getComponentAfter(container, refComponent);
					if (nextComponent == this) {
						break;
					} else {
						// A null result means the end of the order was passed, so the walk wraps
						// to the container's first component.
						if (nextComponent == null) {
							nextComponent = currentManager.getFirstComponent(container);
							if (nextComponent == this) {
								break;
							}
						}
					}
		
					refComponent = nextComponent;
				
					// Other component types are skipped, and the walk carries on from them.
					if (refComponent instanceof DTextField) {
						((DTextField)refComponent).getFocus();
						break;
					} else if (refComponent instanceof DComboBox) {
						if (((DComboBox) refComponent).isFieldExit() == true) {						
							((DComboBox) refComponent).requestFocus();
							break;
						}
					}
				} while (true);
			}
		}

		// Perform any actions on this component.
		if (keyEvent.getKeyChar() == '\uFFFF') { // CHAR_UNDEFINED 
			DKeyEvent dKeyEvent = new DKeyEvent(keyEvent);
			part_Object.processVEvent("VKEYPRESS",dKeyEvent);
		} else {
			DKeyEvent dKeyEvent = new DKeyEvent(keyEvent);
			part_Object.processVEvent("KEYPRESS",dKeyEvent);
		}
	}

	public void keyReleased(KeyEvent keyEvent) {
	}

	public void keyTyped(KeyEvent keyEvent) {
	}

	/**
	 * Splits at the first separator only: the text before it becomes the key if non-empty, and the
	 * rest becomes the value. With ';' as separator, "01;Red" gives key "01" and value "Red",
	 * "a;b;c" gives key "a" and value "b;c", and "Red" gives an empty key. Null arguments append
	 * nothing.
	 */
	public void parseElementString(String str_InElementString, StringBuffer bfrTheValue, StringBuffer bfrTheKey) {
		if ((str_InElementString != null) && (bfrTheValue != null) && (bfrTheKey != null)) {
			int index = str_InElementString.indexOf(cSeparator);
			if (index >= 0) {
				if (index > 0) {
					bfrTheKey.append(str_InElementString.substring(0,index));
				}
				bfrTheValue.append(str_InElementString.substring(index+1));
			} else {
				bfrTheValue.append(str_InElementString);
			}
		}
	}

	/**
	 * Does nothing for a combo box.
	 */
	public void setButtonGroup(ButtonGroup group) { }

	public void setByteArrayValue(String key, byte[] value, OimRC rc) {
		if        (key.compareTo("TEXT") == 0) {
			// Bytes are decoded with the default charset; on a non-editable combo, JComboBox
			// changes the selection only if the text matches an existing item.
			this.setSelectedItem(new String(value));
		} else {
			rc.rc = 2;
		}
	}

    // The editor field keeps its own font, so reset it as well.
    public void setFontToDefault() {
        // setFont(null) lets the combo inherit its parent's font, which is then copied to the
        // editor, since the editor does not follow the combo by itself.
        if (b_InheritFont) {
            this.setFont(null);
	        this.getEditor().getEditorComponent().setFont(this.getFont());
        }
    }

	public void setIntValue(String key, int i, OimRC rc) {
		if        (key.compareTo("AUTOSCROLL") == 0) {
			// not supported 
		} else if (key.compareTo("BACKCOLOR") == 0) {
			// Colour indices 0 to 15 are accepted; anything else sets rc 39.
			if (i >= 0 && i <= 15) {
				this.setBackground(VColor.colorFromIndex(i));
				this.repaint();
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("BOTTOM") == 0) {
			Dimension size = this.getSize();
			Point loc      = this.getLocation();
			// The new y is the bottom minus the current height; for example, bottom 100 and height
			// 22 give y 78.
			loc.y = i - size.height;

			// The visibility check means a hidden part stays hidden after the move.
			boolean b = this.isVisible();
			if (b) this.setVisible(false);

			this.setLocation(loc);

			if (b) this.setVisible(true);
		} else if (key.compareTo("DESELECT") == 0) {
			// not supported 
		} else if (key.compareTo("DRAGENABLE") == 0) {
			// not supported 
		} else if (key.compareTo("DROPENABLE") == 0) {
			// not supported 
		} else if (key.compareTo("ENABLED") == 0) {
			// Any positive value enables the combo; 0 or a negative value disables it.
			this.setEnabled(i > 0);
		} else if (key.compareTo("FIELDEXIT") == 0) {
			b_FieldExit = (i > 0);

		} else if (key.compareTo("FOCUS") == 0) {
			// Only 1 is accepted. hasFocus can still be false right after requestFocus, so the
			// combo is recorded on v_Component._focus as the pending target.
			if (i == 1) { 
				this.requestFocus();
				if (this.hasFocus() == false) {
					// Remember this component as the pending focus target.
					this.part_Object.v_Component._focus = this;
				}
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("FONTBOLD") == 0) { 
			JTextField tf = (JTextField) this.getEditor().getEditorComponent();
			Font f = this.getFont();
			int nStyle = f.getStyle();
			// Only the bold bit changes, and 0 clears it while any other value sets it; for
			// example, style ITALIC (2) with bold set becomes 3.
			if (i == 0) {
				nStyle = nStyle & (~Font.BOLD);
			} else {
				nStyle = nStyle | Font.BOLD;			
			}
			Font newFont = new Font(f.getName(), nStyle, f.getSize());
			this.setFont(newFont);			
			tf.setFont(newFont);			

			this.repaint();
			tf.repaint();
		} else if (key.compareTo("FONTITALIC") == 0) { 
			// The list is reached through its accessible context.
			JTextField tf = (JTextField) this.getEditor().getEditorComponent();
			Font f = this.getFont();
			int nStyle = f.getStyle();
			if (i == 0) {
				// Only the italic bit changes, and 0 clears it while any other value sets it; name
				// and size are kept.
				nStyle = nStyle & (~Font.ITALIC);
			} else {
				nStyle = nStyle | Font.ITALIC;			
			}
			Font newFont = new Font(f.getName(), nStyle, f.getSize());

			this.setFont(newFont);			
			tf.setFont(newFont);			
			_listAccessibleComp.setFont(newFont);

			this.repaint();
			tf.repaint();
		} else if (key.compareTo("FONTSIZE") == 0) {
			// The list is reached through its accessible context.
			JTextField tf = (JTextField) this.getEditor().getEditorComponent();
			Font f = this.getFont();
			// The value is used directly as the point size, and the font name and style are kept.
			Font newFont = new Font(f.getName(), f.getStyle(), i);
			this.setFont(newFont);			
			tf.setFont(newFont);
			_listAccessibleComp.setFont(newFont);

			this.repaint();
			tf.repaint();
		} else if (key.compareTo("FONTSTRIKE") == 0) {
			// not supported 
		} else if (key.compareTo("FONTUNDER") == 0) {
			// not supported 
		} else if (key.compareTo("FORECOLOR") == 0) {
			if (i >= 0 && i <= 15) {
				this.setForeground(VColor.colorFromIndex(i));
				this.repaint();
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("HEIGHT") == 0) {
			// Heights from 0 upward are accepted; a negative height sets rc 39.
			if (i >=0) {
				Dimension size = this.getSize();
				size.height = i;

				boolean b = this.isVisible();
				if (b) this.setVisible(false);

				this.setSize(size);

				if (b) this.setVisible(true);
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("INDEX") == 0) {
			// Valid only from 1 to the item count, so on an empty list every value sets rc 6.
			if (i > this.getItemCount() || i < 1) {
				rc.rc = 6;
			} else {
				index = i;
			}
		} else if (key.compareTo("LEFT") == 0) {
			Point loc      = this.getLocation();
			loc.x = i;

			boolean b = this.isVisible();
			if (b) this.setVisible(false);

			this.setLocation(loc);

			if (b) this.setVisible(true);
		} else if (key.compareTo("READONLY") == 0) {
			// Only exactly 1 makes the combo read-only; for example, 2 leaves it editable.
			this.setEditable(i != 1);
		} else if (key.compareTo("REFRESH") == 0) {
			if (i == 1) {
				// A value of 1 paints the combo at once instead of queuing a repaint; any other
				// value does nothing.
				this.paintImmediately(this.getBounds(null));
			}
		} else if (key.compareTo("REMOVEITEM") == 0) {
			// With 3 items, 2 removes the second item and its key, 0 or a negative value clears
			// the list, and 4 sets rc 6. Exceptions during a single removal are swallowed.
			if (i > this.getItemCount()) {
				rc.rc = 6;
			} else if (i > 0) {
	 			try {
		 			this.removeItemAt(i-1);
					if (itemKeys != null) itemKeys.removeElementAt(i-1);
	 			} catch (Exception e) {
				}
			} else if (this.getItemCount() > 0) {
	 			this.removeAllItems();
				if (itemKeys != null) itemKeys.removeAllElements();
			}
		} else if (key.compareTo("SELECTITEM") == 0) {
			if (i > this.getItemCount() || i < 1) {
				rc.rc = 6;
			} else {
				// Converts to 0-based; the selection change raises an action event, so ENTER and
				// SELECT run if the listeners were installed.
				this.setSelectedIndex(i-1);
			}
		} else if (key.compareTo("SEQUENCE") == 0) {
			// not supported 
		} else if (key.compareTo("SETTOP") == 0) {		
			// not supported. 
		} else if (key.compareTo("SHOWTIPS") == 0) {
			// Only 1 and 0 are accepted; any other value sets rc 39.
			if (i == 1) {
				this.showToolTips(true);
			} else if (i == 0) {
				this.showToolTips(false);				
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("TOP") == 0) {
			Point loc      = this.getLocation();
			loc.y = i;

			boolean b = this.isVisible();
			if (b) this.setVisible(false);

			this.setLocation(loc);

			if (b) this.setVisible(true);
		} else if (key.compareTo("USEDELIM") == 0) {
			// Only 0 and 1 are accepted; any other value sets rc 39.
			if (i == 0) {
				this.bUseDelimiter = false;
			} else if (i == 1) {
				this.bUseDelimiter = true;
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else if (key.compareTo("VISIBLE") == 0) {
			this.setVisible(i > 0);
		} else if (key.compareTo("WIDTH") == 0) {
			// Widths from 0 upward are accepted; a negative width sets rc 39.
			if (i >= 0) {
				Dimension size = this.getSize();
				size.width = i;

				boolean b = this.isVisible();
				if (b) this.setVisible(false);

				this.setSize(size);

				if (b) this.setVisible(true);
			} else {
				rc.rc = 39; // Standard message: Attribute contains an invalid value.
			}
		} else {
			rc.rc = 2;
		}
	}

	public void setPageContent(Component content) { }

	public void setStringValue(String key, String str_Value, OimRC rc) {
		// str_Value must be non-null; most keys use the trimmed copy, while TEXT uses the raw
		// value.
		String value = new String(str_Value).trim();
		if        (key.compareTo("ADDITEMEND") == 0) {
			// If there are bulk adds, we do not want to fire a selection event every time.
			fireSelectEvent = false;
			// Empty pieces are skipped. With ',' as delimiter, "a,,b," appends "a" and then "b":
			// after "b," the delimiter is the last character, so the rest becomes empty and the
			// loop ends.
			if(bUseDelimiter) {
				int index = value.indexOf(cDelimiter);
				while(index != -1) {
					if (index > 0) {
						String theValue = value.substring(0, index);
						appendItem(theValue);
					}
					if (index < (value.length() - 1)) {
						value = value.substring(index + 1);
						index = value.indexOf(cDelimiter);
					} else {
						index = -1;
						value = new String();
					}
				}
				if (value.length() > 0) {
					appendItem(value);
				}
			} else {
				// Without a delimiter, the whole trimmed string becomes one item.
				appendItem(value);
			}
			fireSelectEvent = true;
		} else if (key.compareTo("BACKMIX") == 0) {
			this.setBackground(VColor.colorFromString(value));
			this.repaint();
		} else if (key.compareTo("DELIMCHAR") == 0) {
			// Only the first character of the trimmed value is kept, so the value must be
			// non-empty.
			cDelimiter = value.charAt(0);
		} else if (key.compareTo("FONTNAME") == 0) {
			// The list is reached through its accessible context.
			JTextField tf = (JTextField) this.getEditor().getEditorComponent();

			Font f = this.getFont();

			// Only the face changes; bold, italic and size come from the current font.
			Font newFont = FontTranslator.getFont(value, 
												  f.isBold(), 
												  f.isItalic(), 
												  f.getSize());

			this.setFont(newFont);			
			tf.setFont(newFont);
			_listAccessibleComp.setFont(newFont);

			this.repaint();
			tf.repaint();
		} else if (key.compareTo("FOREMIX") == 0) {
			this.setForeground(VColor.colorFromString(value));
			this.repaint();

		} else if (key.compareTo("INSERTITEM") == 0) {
			// Each piece is inserted at an advancing cursor, so the order is kept. For example,
			// index 2, items [A,B] and "x,y" give [A,x,y,B], and the cursor then returns to 2. The
			// local index shadows the field, which is why the field is written as this.index.
			if (bUseDelimiter) {
				int indexSave = index;
				int index = value.indexOf(cDelimiter);
				while(index != -1) {
					if (index > 0) {
						String theValue = value.substring(0, index);
						insertItem(theValue);
						this.index++;
					}
					if (index < (value.length() - 1)) {
						value = value.substring(index + 1);
						index = value.indexOf(cDelimiter);
					} else {
						index = -1;
						value = new String();
					}
				}

				if (value.length() > 0) {
					insertItem(value);
				}
				this.index = indexSave; 
			} else {
				insertItem(value);
			}
		} else if (key.compareTo("SETITEM") == 0) {
			// Replaces the item at the cursor by removing it and inserting at the same slot. With
			// separators, the new entry is parsed into key and value; without them, the value goes
			// in as given, with no space substitution.
			this.removeItemAt(this.index - 1);
			if (bUseSeparator) {
				itemKeys.removeElementAt(this.index - 1);
				insertItem(value);
			} else {
				this.insertItemAt(value, this.index - 1);
			}
		} else if (key.compareTo("TEXT") == 0) {
			if (!b_IOField) {
				this.setSelectedItem(str_Value);
			} else {
				rc.rc = 2;
			}
		} else if (key.compareTo("TIPTEXT") == 0) {
			// An empty value is ignored and the current tooltip is kept; a leading asterisk
			// triggers substitution as in the constructor.
			if((value).length() > 0) {
				String strValue = new String(value);
				if (strValue.toUpperCase().indexOf("*") == 0) {
					strValue = this.part_Object.v_Component.
						getSubstitutionString(strValue);
				}
				this.setToolTipText(strValue);
			}
		} else if (key.compareTo("USERDATA") == 0) {
			// Stores the trimmed value, which USERDATA reads return unchanged.
			str_UserData = new String(value);
		} else {
			rc.rc = 2;
		}
	}

	/**
	 * Does nothing for a combo box.
	 */
	public void setVoidValue(String str_Key, OimRC rc) { }

	/**
	 * Registers or unregisters both the combo and its editor field with the shared ToolTipManager,
	 * since the editor covers most of the combo.
	 */
	public void showToolTips(boolean b_Show) {

		if (b_Show) {
			ToolTipManager.sharedInstance().registerComponent(this);
			// Also register the editable text field 
			ToolTipManager.sharedInstance().
				registerComponent((JComponent) this.getEditor().getEditorComponent());
		} else {
			ToolTipManager.sharedInstance().unregisterComponent(this);
			ToolTipManager.sharedInstance().
				unregisterComponent((JComponent) this.getEditor().getEditorComponent());
		}
	}

} // End class
