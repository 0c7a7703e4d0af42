/*
 * Wraps a Swing list in a scroll pane and builds it from a PList part description: bounds,
 * colours, font, tooltip, styles and help ID. After that, the program reads and changes it by
 * uppercase attribute name through the get/set methods, and an OimRC carries error codes back.
 * Several attributes work on the 1-based cursor i_Index, which is set through INDEX: GETITEM,
 * SELECTED, SELECTITEM, SETITEM, INSERTITEM, ITEMKEY and SETTOP. When separators are on, each
 * row's text sits in the list model and its key sits at the same position in itemKeys, so every
 * add, insert and remove touches both. When the part has action links, selection changes and the
 * Enter key are reported to part_Object as SELECT and ENTER events.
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
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own key listener, to raise ENTER from the inner list, and as its own focus listener,
 * to pass focus from the scroll pane on to that list.
 */
public class DList extends javax.swing.JScrollPane implements IDControl, KeyListener, FocusListener 
{
	/**
	 * These four listeners are created and attached only when the part has action links; otherwise
	 * they stay null.
	 */
	private DFocusListener          d_FocusListener = null;
	private DMouseMotionListener    d_MouseMotionListener = null;
	private DMouseListener          d_MouseListener = null;
	private DKeyListener            d_KeyListener = null;
	private PartObject              part_Object = null;
	/**
	 * Free text stored and returned through the USERDATA attribute; starts empty.
	 */
	private String                  str_UserData = new String();
	/**
	 * When false, paint draws nothing, so changes to the list are not shown until REPAINT is set
	 * back to a positive value.
	 */
	private boolean                 b_Repaint = true;
	/**
	 * Set by the style bits and the SIZETOFIT attribute; when true, setSizeToFit trims the height
	 * to a whole number of rows.
	 */
	private boolean                 b_SizeToFit = false;
	/**
	 * Cleared when the tabStop style bit is absent; isFocusTraversable returns it and
	 * isManagingFocus returns its inverse.
	 */
	private boolean                 b_TabStop = true;
	/**
	 * 1-based row cursor set through INDEX with no range check; 0 means no row, and insertItem
	 * then appends.
	 */
	private int                     i_Index = 0;
	/**
	 * True when the part uses the default font; setFontToDefault then copies the parent's font and
	 * runs the size-to-fit it deferred.
	 */
	private boolean                 b_InheritFont = false;
	private javax.swing.JList                _list;
	private DefaultListModel        _defaultListModel;
	private boolean					bUseSeparator;
	/**
	 * Allocated only when separators are on; holds one key string per model row, in the same
	 * order, so index n in both refers to one item.
	 */
	private Vector					itemKeys;
	private char					cSeparator;
	/**
	 * When true, ADDITEMEND and INSERTITEM split their value at cDelimiter into several items.
	 */
	private boolean					bUseDelimiter;
	private char					cDelimiter;
	
	/**
	 * Bit masks tested against the part's i_Styles and i_StylesExtended in the constructor.
	 */
	private static int Style_HorzScrollbar = 1048576;
	private static int Style_NoAdjustPosition = 256;
	private static int Style_group  = 0x20000;
	private static int Style_tabStop = 0x10000;
	private static int ExtendedStyle_border3D = 512;

	/**
	 * The steps run in this order because setSizeToFit divides by the fixed cell height, which is
	 * only set once a font is applied.
	 */
	public DList(PartObject part_Object)
	{
		this.part_Object = part_Object;
		PList ipc_Part = (PList)part_Object.ipc_Part;
		
		if (!ipc_Part.b_Visible)
			setVisible(false);
			
		// The separator is the first character of str_Separator, so that string must not be empty
		// when separators are on.
		bUseSeparator = ipc_Part.b_UseSeparator;
		if (bUseSeparator)
		{
			itemKeys = new Vector(10, 10);
			cSeparator = ipc_Part.str_Separator.charAt(0);
		}
		
		bUseDelimiter = ipc_Part.b_UseDelimiter;
		// Likewise, str_Delimiter must hold at least one character when delimiters are on.
		if (bUseDelimiter)
			cDelimiter = ipc_Part.str_Delimiter.charAt(0);
		
		setBounds(ipc_Part.i_OriginX, 
				  ipc_Part.i_OriginY,
				  ipc_Part.i_ExtentX,
				  ipc_Part.i_ExtentY);
		
		_defaultListModel = new DefaultListModel();
		_list = new JList(_defaultListModel);
		// Making the list the viewport's view lets the scroll pane scroll it.
		getViewport().setView(_list);
		
		if (
			(_list != null) &&
			(ipc_Part.str_ToolTip != null) &&
			(ipc_Part.str_ToolTip.length() > 0)
			)
		{
			String s = new String(ipc_Part.str_ToolTip);

			// Tooltip text that starts with "*" is replaced by whatever getSubstitutionString
			// returns for it.
			if (s.toUpperCase().indexOf(new String("*")) == 0)
				s = this.part_Object.v_Component.getSubstitutionString(s);
	    _list.setToolTipText(s);
		}
		if (!ipc_Part.b_Enabled)
			_list.setEnabled(false);
    	if (!ipc_Part.b_DefaultForeColor)
    		_list.setForeground(VColor.colorFromInt(ipc_Part.i_ForeColor));
		if (!ipc_Part.b_DefaultBackColor)
			_list.setBackground(VColor.colorFromInt(ipc_Part.i_BackColor));

		if (!ipc_Part.b_DefaultFont)
		{
			Font font = 
				FontTranslator.getFont(
				      			ipc_Part.str_FontName,
				      			ipc_Part.b_FontBold,
				      			ipc_Part.b_FontItalic,
				      			ipc_Part.i_FontSize);
			_list.setFont(font);
			// A fixed cell height equal to the font's line height makes every row as tall as one
			// line of the chosen font.
			_list.setFixedCellHeight(this.getFontMetrics(font).getHeight());
		}
		else
			b_InheritFont = true;
			
        // Size-to-fit is on unless the NoAdjustPosition bit is set; with an inherited font, the
        // resize waits for setFontToDefault, because no cell height is known yet.
        if ( (ipc_Part.i_Styles & Style_NoAdjustPosition) == 0)
        {
        	b_SizeToFit = true;
        	if (!b_InheritFont)
        		setSizeToFit(true);
        }
        if ( (ipc_Part.i_Styles & Style_HorzScrollbar ) != 0)
        	setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
        	
        if ( (ipc_Part.i_StylesExtended & ExtendedStyle_border3D) != 0)
			setBorder(BorderFactory.createLoweredBevelBorder());

		// A part without the tabStop bit is skipped by keyboard focus traversal.
		if ((ipc_Part.i_Styles & Style_tabStop) == 0)
			b_TabStop = false; 

		
		addFocusListener(this);
		
		// With no action links, nothing listens for selection, keys or mouse, and no events reach
		// part_Object.
		if (ipc_Part.i_NumberOfActionLinks > 0)
		{
			d_FocusListener = new DFocusListener(part_Object);
			_list.addFocusListener(d_FocusListener);

			d_MouseMotionListener = new DMouseMotionListener(part_Object);
			_list.addMouseMotionListener(d_MouseMotionListener);

			d_MouseListener = new DMouseListener(part_Object);
			_list.addMouseListener(d_MouseListener);

			d_KeyListener = new DKeyListener(part_Object);
			_list.addKeyListener(d_KeyListener);
			
			// Registered on the inner list because that list, not the pane, holds focus and
			// receives key events.
			_list.addKeyListener(this);
			
			_list.getSelectionModel().addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e) 
					{
						// Fires only once the selection has settled and one end of the changed
						// range is now selected; for example, moving the selection from row 0 to
						// row 2 gives range 0..2 with 2 selected, so SELECT fires once.
						if (e.getValueIsAdjusting() == false &&
                            (_list.isSelectedIndex(e.getFirstIndex()) == true ||
                             _list.isSelectedIndex(e.getLastIndex()) == true)) 
                        {
							DNullEvent nullEvent = new DNullEvent();
							part_Object.processVEvent("SELECT", nullEvent);
                        }
                    }
			    }
			);
			
		}

		// Context help uses JavaHelp: the list gets the component's help set, and the part's
		// numeric id as a decimal string serves as its help ID.
		if (this.part_Object.v_Component._hb != null)  // help enable
		{
			CSH.setHelpSet(this._list, (HelpSet)this.part_Object.v_Component._hs);
			String s = String.valueOf(ipc_Part.i_Id);
			CSH.setHelpIDString(this._list, s);
		}
		
	}
	public void addPage(Object obj)
	{
	}
	/**
	 * Adds a row at the end. With separators, the text before the separator is shown and the rest
	 * becomes the row's key; for example, with ';', "Apple;A1" shows "Apple" with key "A1". Empty
	 * display text is stored as a single space, and a key, empty if need be, is always added so
	 * itemKeys stays aligned with the model.
	 */
	public void appendItem(String sItem)
	{
		if (bUseSeparator)
		{
			StringBuffer sbItem = new StringBuffer();
			StringBuffer sbKey = new StringBuffer();
			parseElementString(sItem, sbItem, sbKey);
			String s = sbItem.toString();
			if (s.equals(new String()))
				s = " ";
			_defaultListModel.addElement(s);
			itemKeys.addElement(sbKey.toString());
		}
		else
		{
			if (sItem.equals(new String()))
				sItem = " ";
			_defaultListModel.addElement(sItem);
		}
	}
	public void focusGained(FocusEvent e)
	{
		// Sends focus the scroll pane receives on to the list, so FOCUS=1 and tabbing land on the
		// rows.
		_list.requestFocus();
	}
	public void focusLost(FocusEvent e)
	{
	}
	/**
	 * Reports the kind of an attribute and how it can be accessed. atype.type 2 goes with the int
	 * get/set branches and 3 with the string ones. at.type follows which side handles the name:
	 * COUNT gets 1 and appears only in getIntValue, REMOVEITEM gets 2 and appears only in
	 * setIntValue, and WIDTH gets 3 and appears in both. at may be null; an unknown name sets
	 * rc.rc to 2.
	 */
	public AttributeType getAttributeType(String attributeName, AccessType at, OimRC rc)
	{
		AttributeType atype = new AttributeType();
        if (attributeName.compareTo("ADDITEMEND") == 0) // AddItemEnd
        {
    		atype.type = 3;
			if (at != null)
				at.type = 2;
			
        }
        else if (attributeName.compareTo("BACKCOLOR") == 0) // BackColor
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("BACKMIX") == 0) // BackMix
        {
    		atype.type = 3;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("BOTTOM") == 0) // Bottom
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("COUNT") == 0) // Count
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("DELIMCHAR") == 0) // DelimChar
        {
    		atype.type = 3;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("DESELECT") == 0) // Deselect
        {
    		atype.type = 2;
			if (at != null)
				at.type = 2;
        }
        else if (attributeName.compareTo("ENABLED") == 0) // Enabled
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("EXTSELECT") == 0) // ExtSelect
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("FIRSTSEL") == 0) // FirstSel
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("FOCUS") == 0) // Focus
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTBOLD") == 0) // FontBold
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTITALIC") == 0) // FontItalic
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTNAME") == 0) // FontName
        {
    		atype.type = 3;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTSIZE") == 0) // FontSize
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTSTRIKE") == 0) // FontStrike
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FONTUNDER") == 0) // FontUnder
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FORECOLOR") == 0) // ForeColor
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("FOREMIX") == 0) // ForeMix
        {
    		atype.type = 3;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("GETITEM") == 0) // GetItem
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("HEIGHT") == 0) // Height
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("INDEX") == 0) // Index
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("INSERTITEM") == 0) // InsertItem
        {
    		atype.type = 3;
			if (at != null)
				at.type = 2;
        }
        else if (attributeName.compareTo("ITEMKEY") == 0) // ItemKey
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("LEFT") == 0) // Left
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("MULTSELECT") == 0) // MultSelect
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("NBROFSEL") == 0) // NbrOfSel
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("PARENTNAME") == 0) // ParentName
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("PARTNAME") == 0) // PartName
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("PARTTYPE") == 0) // PartType
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("REMOVEITEM") == 0) // RemoveItem
        {
    		atype.type = 2;
			if (at != null)
				at.type = 2;
        }
        else if (attributeName.compareTo("REPAINT") == 0) // Repaint
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("REFRESH") == 0) // Refresh
        {
    		atype.type = 2;
			if (at != null)
				at.type = 2;        	
        }
        else if (attributeName.compareTo("SELECTED") == 0) // Selected
        {
    		atype.type = 2;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("SELECTITEM") == 0) // SelectItem
        {
    		atype.type = 2;
			if (at != null)
				at.type = 2;        	
        }
        else if (attributeName.compareTo("SELECTLIST") == 0) // SelectList
        {
    		atype.type = 3;
			if (at != null)
				at.type = 1;
        }
        else if (attributeName.compareTo("SEQUENCE") == 0) // Sequence
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("SETITEM") == 0) // SetItem
        {
    		atype.type = 3;
			if (at != null)
				at.type = 2;        	
        }
        else if (attributeName.compareTo("SETTOP") == 0) // SetTop
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("SHOWTIPS") == 0) // ShowTips
        {
    		atype.type = 2;
			if (at != null)
				at.type = 2;        	
        }
        else if (attributeName.compareTo("SIZETOFIT") == 0) // SizeToFit
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("TIPTEXT") == 0) // TipText
        {
    		atype.type = 3;
			if (at != null)
				at.type = 2;        	
        }
        else if (attributeName.compareTo("TOP") == 0) // Top
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("USEDELIM") == 0) // UseDelim
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("USERDATA") == 0) // UserData
        {
    		atype.type = 3;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("VISIBLE") == 0) // Visible
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
        else if (attributeName.compareTo("WIDTH") == 0) // Width
        {
    		atype.type = 2;
			if (at != null)
				at.type = 3;
        }
		
        else
        	rc.rc = 2; // Invalid attribute name was passed
		return atype;
	}
	/**
	 * No attribute of this list is byte-valued, so this always returns null and leaves rc
	 * untouched.
	 */
	public byte[] getByteArrayValue(String attributeName, OimRC rc)
	{
		byte[] a = null;
		return a;
	}
	/**
	 * Unknown names set rc.rc to 2 and return 0. Colours are returned as palette indices from
	 * VColor.colorToIndex, and positions and sizes as pixels of the scroll pane.
	 */
	public int getIntValue(String attributeName, OimRC rc)
	{
		int i_Value = 0;
		
		if (attributeName.compareTo("BACKCOLOR") == 0) // BackColor
        {
        	i_Value = VColor.colorToIndex(_list.getBackground());
        }
        else if (attributeName.compareTo("BOTTOM") == 0) // Bottom
        {
        	// Lower edge in parent coordinates; for example, y 10 and height 100 give 110.
        	i_Value = getY() + getHeight();
        }
        else if (attributeName.compareTo("COUNT") == 0) // Count
        {
        	i_Value = _defaultListModel.getSize();
        }
        else if (attributeName.compareTo("ENABLED") == 0) // Enabled
        {
        	i_Value = (_list.isEnabled()? 1 : 0);
        }        	
        else if (attributeName.compareTo("EXTSELECT") == 0) // ExtSelect
        {
        	// EXTSELECT and MULTSELECT run the same test, so both read 1 exactly when the list
        	// allows multiple intervals, which is JList's default mode.
        	i_Value = (_list.getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION ? 1 : 0);
        }
        else if (attributeName.compareTo("FIRSTSEL") == 0) // FirstSel
        {
        	// getMinSelectionIndex is -1 when nothing is selected, so FIRSTSEL yields 0 then and
        	// the 1-based row number otherwise.
        	i_Value = 1 + _list.getMinSelectionIndex(); // 1 based value
        }
        else if (attributeName.compareTo("FOCUS") == 0) // Focus
        {
        	i_Value = (_list.hasFocus() ? 1 : 0);
        }
        else if (attributeName.compareTo("FONTBOLD") == 0) // FontBold
        {
        	i_Value = (_list.getFont().isBold()) ? 1 : 0;
        }
        else if (attributeName.compareTo("FONTITALIC") == 0) // FontItalic
        {
        	i_Value = (_list.getFont().isItalic()) ? 1 : 0;
        }
        else if (attributeName.compareTo("FONTSIZE") == 0) // FontSize
        {
        	i_Value = _list.getFont().getSize();
        }
        else if (attributeName.compareTo("FONTSTRIKE") == 0) // FontStrike
        {
        	// Strikeout and underline are not kept on the font, so both always read 0.
        	i_Value = 0;
        }
        else if (attributeName.compareTo("FONTUNDER") == 0) // FontUnder
        {
        	i_Value = 0;
        }
        else if (attributeName.compareTo("FORECOLOR") == 0) // ForeColor
        {
        	i_Value = VColor.colorToIndex(_list.getForeground());
        }
        else if (attributeName.compareTo("HEIGHT") == 0) // Height
        {
        	i_Value =  getSize().height;
        }
        else if (attributeName.compareTo("INDEX") == 0) // Index
        {
        	i_Value = i_Index;
        }
        else if (attributeName.compareTo("LEFT") == 0) // Left
        {
        	i_Value =   getLocation().x;
        }
        else if (attributeName.compareTo("MULTSELECT") == 0) // MultSelect
        {
        	i_Value = (_list.getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION ? 1 : 0);
        }
        else if (attributeName.compareTo("NBROFSEL") == 0) // NbrOfSel
        {
        	i_Value = _list.getSelectedIndices().length;
        }
        else if (attributeName.compareTo("REPAINT") == 0) // Repaint
        {
        	i_Value = (b_Repaint ? 1 : 0);
        }
        else if (attributeName.compareTo("SELECTED") == 0) // Selected
        {
        	// Tests the row at i_Index, not a passed value; i_Index 0 or past the end sets rc.rc
        	// to 6 and returns 0.
        	if (i_Index <= _defaultListModel.getSize() && i_Index > 0)
        		i_Value = (_list.isSelectedIndex(i_Index - 1) ? 1 : 0);
        	else
        		rc.rc = 6; // Value is out-of-range
        }
        else if (attributeName.compareTo("SEQUENCE") == 0) // Sequence
        {
        	i_Value = 0;
        }
        else if (attributeName.compareTo("SIZETOFIT") == 0) // SizeToFit
        {
        	i_Value = (b_SizeToFit ? 1 : 0);
        }        	
        else if (attributeName.compareTo("TOP") == 0) // Top
        {
        	i_Value = getLocation().y;
        }
        else if (attributeName.compareTo("USEDELIM") == 0) // UseDelim
        {
        	i_Value = (bUseDelimiter ? 1 : 0);
        }
        else if (attributeName.compareTo("VISIBLE") == 0) // Visible
        {
        	i_Value = (isVisible()? 1 : 0);
        }
        else if (attributeName.compareTo("WIDTH") == 0) // Width
        {
        	i_Value = getSize().width;
        }
        else
        	rc.rc = 2;
        
		return i_Value;
	}
	/**
	 * Unknown names set rc.rc to 2 and return null; GETITEM out of range also returns null, with
	 * rc.rc 6.
	 */
	public String getStringValue(String attributeName, OimRC rc)
	{
		String s_Value = null;
		
		if (attributeName.compareTo("BACKMIX") == 0) // BackMix
        {
        	s_Value = VColor.colorToString(_list.getBackground());
        }
        else if (attributeName.compareTo("DELIMCHAR") == 0) // DelimChar
        {        	
        	// If neither the part nor DELIMCHAR has set the delimiter, this is the char zero,
        	// Java's default for a char field.
        	s_Value = new Character(cDelimiter).toString();
        }
        else if (attributeName.compareTo("FONTNAME") == 0) // FontName
        {
        	s_Value = _list.getFont().getName();
        }
        else if (attributeName.compareTo("FOREMIX") == 0) // ForeMix
        {
        	s_Value = VColor.colorToString(_list.getForeground());
        }
        else if (attributeName.compareTo("GETITEM") == 0) // GetItem
        {
        	if (i_Index <= _defaultListModel.getSize() && i_Index > 0)
        	{
        		// The cast holds because the add, insert and set methods store only String values
        		// in the model.
        		s_Value = (String)_defaultListModel.getElementAt(i_Index - 1);
        	}
        	else
        		rc.rc = 6; // Value is out-of-range
        }
        else if (attributeName.compareTo("ITEMKEY") == 0) // item key
        {
        	// Unlike GETITEM, this always returns a string: empty when separators are off or the
        	// index is out of range, and only the out-of-range case sets rc.rc to 6.
        	if (bUseSeparator && itemKeys != null)
        	{
        		if (i_Index <= itemKeys.size() && i_Index > 0)
        			s_Value = (String)itemKeys.elementAt(i_Index - 1);
        		else
        			rc.rc = 6; // Value is out-of-range
        	}
        	if (s_Value == null)
        		s_Value = new String();
        }
        else if (attributeName.compareTo("PARENTNAME") == 0) // ParentName
        {
        	s_Value = new String(part_Object.str_ParentName);
        }
        else if (attributeName.compareTo("PARTNAME") == 0) // PartName
        {
        	s_Value = new String(part_Object.str_PartName);
        }
        else if (attributeName.compareTo("PARTTYPE") == 0) // PartType
        {
        	s_Value = new String(part_Object.str_PartType);
        }
        else if (attributeName.compareTo("SELECTLIST") == 0) // SelectList
        {
        	// Builds one string from every selected row. Each 0-based index becomes 1-based and is
        	// zero-padded to six digits, and the pieces are joined with no gap; for example, rows
        	// 0 and 11 give "000001000012". An empty selection gives "".
        	int items[] = _list.getSelectedIndices();
        	s_Value = new String("");
        	for (int ii = 0; ii < items.length; ii++)
        	{
        		String a_Value = String.valueOf(items[ii] + 1);
        		while (a_Value.length() < 6)
        		{
        			a_Value = new StringBuffer("0").append(a_Value).toString();
        		}
        		s_Value = new StringBuffer(String.valueOf(s_Value)).append(a_Value).toString();
        	}
        }
        else if (attributeName.compareTo("USERDATA") == 0) // UserData
        {
        	s_Value = new String(str_UserData);
        }
        else
        	rc.rc = 2;
        
		return s_Value;
	}
	/**
	 * With i_Index 0 or past the end, the item goes to the end. Otherwise it goes in before row
	 * i_Index, and later rows move down; for example, with 3 rows and i_Index 2, the new item
	 * becomes row 2 and the old row 2 becomes row 3. The key is inserted at the same position.
	 */
	public void insertItem(String sItem)
	{
		if (i_Index == 0 || i_Index > _defaultListModel.getSize())
		{
			appendItem(sItem);
		}
		else
		{
			if (bUseSeparator)
			{
				StringBuffer sbItem = new StringBuffer();
				StringBuffer sbKey = new StringBuffer();
				parseElementString(sItem, sbItem, sbKey);
				String s = sbItem.toString();
				if (s.equals(new String()))
					s = " ";
				_defaultListModel.add(i_Index - 1, s);
				itemKeys.insertElementAt(sbKey.toString(), i_Index - 1);
			}
			else
			{
				if (sItem.equals(new String()))
					sItem = " ";
				_defaultListModel.add(i_Index - 1, sItem);
			}
		}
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
	 * These override AWT's older focus hooks, so the tabStop style decides whether traversal stops
	 * on the pane.
	 */
	public boolean isFocusTraversable()
	{
		return b_TabStop;
	}
	public boolean isManagingFocus()
	{
    	return !b_TabStop;
	}
	/**
	 * Raises ENTER for the Enter key only; this listener is attached to the list only when the
	 * part has action links.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			DNullEvent nullEvent = new DNullEvent();
			part_Object.processVEvent("ENTER", nullEvent);
		}
	}
	public void keyReleased(KeyEvent e)
	{
	}
	public void keyTyped(KeyEvent e)
	{
	}
	/**
	 * With REPAINT off, painting is skipped entirely, children included, until b_Repaint is true
	 * again.
	 */
	public void paint(Graphics g)
	{
		if (b_Repaint)
		{
			super.paint(g);
		}
	}
	/**
	 * Splits at the first separator: text before it goes to sbItem and everything after goes to
	 * sbKey. For example, with ';', "Red;R;x" gives item "Red" and key "R;x". With no separator,
	 * the whole string is the item and the key is empty; a leading separator leaves the item
	 * empty. Any null argument leaves the buffers untouched.
	 */
	public void parseElementString(String sValue, StringBuffer sbItem, StringBuffer sbKey)
	{
		if (sValue == null || sbItem == null || sbKey == null)
			return;
			
		int index = sValue.indexOf(cSeparator);
		
		if (index >= 0)
		{
			if (index > 0)
			{
				sbItem.append(sValue.substring(0, index));
			}
			sbKey.append(sValue.substring(index + 1));
		}
		else
			sbItem.append(sValue);
	}
	public void setButtonGroup(ButtonGroup bg)
	{
	}
	public void setByteArrayValue(String attributeName, byte[] value, OimRC rc)
	{
	}
	/**
	 * Acts only for a part that inherits its font. It needs a parent, copies that parent's font
	 * onto the list, resets the cell height and runs the size-to-fit the constructor deferred.
	 */
	public void setFontToDefault()
	{
		if (b_InheritFont)
		{
			_list.setFont(this.getParent().getFont());
			_list.setFixedCellHeight(this.getFontMetrics(getFont()).getHeight());

			if (b_SizeToFit)
			{
				setSizeToFit(true);
			}
		}
	}	
	/**
	 * Unknown names set rc.rc to 2; out-of-range values set rc.rc to 6 or 39 and leave the list
	 * unchanged.
	 */
	public void setIntValue(String attributeName, int value, OimRC rc)
	{
		
		if (attributeName.compareTo("BACKCOLOR") == 0) // backcolor
        {
        	// Only palette indices 0 to 15 are accepted; anything else sets rc.rc to 39.
        	if (value >= 0 && value <= 15)
        	{
				_list.setBackground(VColor.colorFromIndex(value));
        		repaint();
        	}
        	else
        		rc.rc = 39; // Value out of supported range
        }
        else if (attributeName.compareTo("BOTTOM") == 0) // bottom
        {        	
        	Dimension d = getSize();
        	Point p = getLocation();
        	
        	// Places the lower edge at value, keeping the height; for example, value 200 and
        	// height 80 give y 120. Visibility is restored only if the list was visible, so a
        	// hidden list stays hidden.
        	p.y = value - d.height;
        	boolean b_WasVisible = isVisible();
        	if (b_WasVisible)
        		setVisible(false);
        	setLocation(p);
        	if (b_WasVisible)
        		setVisible(true);
        }
        else if (attributeName.compareTo("DESELECT") == 0) // Deselect
        {
        	// A row number from 1 to the count drops just that row from the selection, 0 clears
        	// the whole selection, and any other value sets rc.rc to 6.
        	if (value <= _defaultListModel.getSize() && value > 0)
        	{
        		_list.removeSelectionInterval(value - 1, value - 1);
        	}        		
        	else if (value == 0)
        	{
				_list.clearSelection();
        	}
        	else
        		rc.rc = 6; // Value is out-of-range
        }
        else if (attributeName.compareTo("ENABLED") == 0) // Enabled
        {
        	// Any positive value enables the list; 0 or a negative value disables it.
        	_list.setEnabled(value > 0);
        }        	
        else if (attributeName.compareTo("FOCUS") == 0) // Focus
        {
        	// Only 1 is accepted; the request goes to the pane, and focusGained passes it on to
        	// the list.
        	if (value == 1)
        		requestFocus();
        	else
        		rc.rc = 39; // out of supported range
        }
        else if (attributeName.compareTo("FONTBOLD") == 0) // FontBold
        {
			// Turns only the bold bit on or off and keeps italic, name and size. Any non-zero
			// value means bold. The cell height is recomputed so rows fit the new font.
			Font f = _list.getFont();
			int i = f.getStyle();
			if (value == 0)
				i = i & ~Font.BOLD;
			else
				i = i | Font.BOLD;
			Font f1 = new Font(f.getName(), i, f.getSize());			
			_list.setFont(f1);
			_list.setFixedCellHeight(this.getFontMetrics(f1).getHeight());			
        }
        else if (attributeName.compareTo("FONTITALIC") == 0) // FontItalic
        {
			Font f = _list.getFont();
			int i = f.getStyle();
			if (value == 0)
				i = i & ~Font.ITALIC;
			else
				i = i | Font.ITALIC;
			Font f1 = new Font(f.getName(), i, f.getSize());
			_list.setFont(f1);
			_list.setFixedCellHeight(this.getFontMetrics(f1).getHeight());			
        }
        else if (attributeName.compareTo("FONTSIZE") == 0) // FontSize
        {
			Font f = _list.getFont();
			int i = f.getStyle();
			// The new size is used as given, with no range check; the row height follows it.
			Font f1 = new Font(f.getName(), i, value);
			_list.setFont(f1);
			_list.setFixedCellHeight(this.getFontMetrics(f1).getHeight());						
        }
        else if (attributeName.compareTo("FONTSTRIKE") == 0) // FontStrike
        {
    		// not supported
        }
        else if (attributeName.compareTo("FONTUNDER") == 0) // FontUnder
        {
        	// not supported
        }
        else if (attributeName.compareTo("FORECOLOR") == 0) // forecolor
        {
        	if (value >= 0 && value <= 15)
        	{
				_list.setForeground(VColor.colorFromIndex(value));
        		repaint();
        	}
        	else
        		rc.rc = 39; // Value out of supported range
        }	
        else if (attributeName.compareTo("HEIGHT") == 0) // height
        {
        	Dimension d = getSize();
        	d.height = value;
        	boolean b_WasVisible = isVisible();
        	if (b_WasVisible)
        		setVisible(false);
        	setSize(d);
        	if (b_WasVisible)
        		setVisible(true);
        }
        else if (attributeName.compareTo("INDEX") == 0) // index
        {
        	// Stored without a check; each attribute that reads i_Index tests the range itself.
        	i_Index = value;
        }
        else if (attributeName.compareTo("LEFT") == 0) // left
        {  
        	Point p = getLocation();
        	p.x = value;
        	boolean b_WasVisible = isVisible();
        	if (b_WasVisible)
        		setVisible(false);
        	setLocation(p);
        	if (b_WasVisible)
        		setVisible(true);
        }
        else if (attributeName.compareTo("REFRESH") == 0)
        {
        	// Only the value 1 triggers a synchronous paint; any other value is ignored without an
        	// error code.
        	if (value == 1)
        		paintImmediately(getBounds(null));
        }
        else if (attributeName.compareTo("REMOVEITEM") == 0) // removeitem
		{
        	// 0 clears every row and key and resets i_Index to 0. A row number removes that row
        	// and its key and leaves i_Index unchanged, even past the new end. Other values set
        	// rc.rc to 6.
        	if (value == 0)
        	{
				_defaultListModel.removeAllElements();
				if (itemKeys != null)
					itemKeys.removeAllElements();
        	    i_Index = 0;
        	}
			else if (value <= _defaultListModel.getSize() && value > 0)
			{
				_defaultListModel.removeElementAt(value - 1);
				
				if (itemKeys != null)
					itemKeys.removeElementAt(value - 1);
			}
			else
				rc.rc = 6; // Value is out-of-range
		}
        else if (attributeName.compareTo("REPAINT") == 0) // Repaint        	
        {
      		// Any positive value turns painting on and repaints at once; 0 or a negative value
      		// suspends painting.
      		b_Repaint = value > 0;
      		if (b_Repaint)
        		this.repaint();
      	}
        else if (attributeName.compareTo("SELECTITEM") == 0) // SelectItem
        {
        	// Ignores value and selects the row at i_Index, replacing any earlier selection.
        	if (i_Index <= _defaultListModel.getSize() && i_Index > 0)
        		_list.setSelectedIndex(i_Index - 1);
        	else
        		rc.rc = 6; // Value is out-of-range
        }
        else if (attributeName.compareTo("SEQUENCE") == 0) // Sequence
        {
        }        	
        else if (attributeName.compareTo("SETTOP") == 0) // SetTop
		{
			// Ignores value and scrolls the row at i_Index into view.
			_list.ensureIndexIsVisible(i_Index - 1); // make index visible
		}
        else if (attributeName.compareTo("SHOWTIPS") == 0) // ShowTips
		{
        	if (value == 1)
        		showToolTips(true);
        	else if (value == 0)
        		showToolTips(false);
        	else
        		rc.rc = 39; // Value out of supported range
		}
        else if (attributeName.compareTo("SIZETOFIT") == 0) // SizeToFit
        {
        	// setSizeToFit resizes only when the flag is already on and it is called with true.
        	// Turning SIZETOFIT on from off therefore only sets the flag, and the trim happens on
        	// the next such call.
        	setSizeToFit(value == 1);
        }        	
        else if (attributeName.compareTo("TOP") == 0) // top
        {  
        	Point p = getLocation();
        	p.y = value;
        	boolean b_WasVisible = isVisible();
        	if (b_WasVisible)
        		setVisible(false);
        	setLocation(p);
        	if (b_WasVisible)
        		setVisible(true);
        }
        else if (attributeName.compareTo("USEDELIM") == 0) // UseDelim
		{
        	// Only 0 and 1 are accepted; any other value sets rc.rc to 39 and leaves the flag
        	// unchanged.
        	if (value == 0)
				bUseDelimiter = false;
			else if (value == 1)
				bUseDelimiter = true;
			else
				rc.rc = 39; // Value is out of supported range
		}
        else if (attributeName.compareTo("VISIBLE") == 0) // visible
        {  
        	setVisible(value > 0);
        }
        else if (attributeName.compareTo("WIDTH") == 0) // width
        {        	
        	// A negative width is rejected with rc.rc 39; HEIGHT makes no such check.
        	if (value >= 0)
        	{
	        	Dimension d = getSize();
	        	d.width = value;
	        	boolean b_WasVisible = isVisible();
	        	if (b_WasVisible)
	        		setVisible(false);
	        	setSize(d);
	        	if (b_WasVisible)
	        		setVisible(true);
        	}
        	else
        		rc.rc = 39; // Value is out of supported range
        }
        else
        	rc.rc = 2;
		
		
	}
	public void setPageContent(Component pc)
	{
	}
	/**
	 * Trims the height down to a whole number of rows using integer division; for example, height
	 * 100 and cell height 16 give 6 rows and a new height of 96. This needs a positive fixed cell
	 * height, which the constructor, the font setters and setFontToDefault set from font metrics.
	 */
	public void setSizeToFit(boolean b_Value)
	{
		if (b_SizeToFit == b_Value && b_Value)
		{
			// float size to nice fit
			
			_list.setPrototypeCellValue(new String("DList ABCDEF 1234567890")); // just to give an idea what to expect.
			
			int i_FixedCellHeight = _list.getFixedCellHeight();
			
			int i_NewHeight = getHeight();
			int i_HorzScrollbarHeight = 0;
			
			JComponent comp = (JComponent)getHorizontalScrollBar();

			if (comp != null)
			{
				i_HorzScrollbarHeight = comp.getPreferredSize().height;
			}
			
			// find out how many items can fit in the current area
			int numberToFit = (i_NewHeight/i_FixedCellHeight);
			
			i_NewHeight = numberToFit * i_FixedCellHeight;

			setSize(getWidth(), i_NewHeight);
		}		
		b_SizeToFit = b_Value;
	}
	/**
	 * Unknown names set rc.rc to 2; SETITEM out of range sets rc.rc to 6.
	 */
	public void setStringValue(String attributeName, String value, OimRC rc)
	{
		if (attributeName.compareTo("ADDITEMEND") == 0) // AddItemEnd
        {
        	// With delimiters on, the value is split at each delimiter and empty pieces are
        	// skipped. For example, with ',', "a,,b," appends "a" and then "b". Each piece still
        	// goes through appendItem, so separator keys are split out per piece.
        	if (bUseDelimiter)
        	{	
        		String s = new String(value);
                int index = s.indexOf(cDelimiter);
				while (index != -1)
				{
					if (index > 0)
        				appendItem(s.substring(0, index));
					if (index < s.length() - 1)
					{
						s = s.substring(index + 1);
						index = s.indexOf(cDelimiter);
					}
					else
					{
						index = -1;
						s = new String();
					}
				}
				if (s.length() > 0)
					appendItem(s);
	        }
        	else
        		appendItem(value);
        }
		else if (attributeName.compareTo("BACKMIX") == 0) // BackMix
        {
			_list.setBackground(VColor.colorFromString(value));
			repaint();
        }
        else if (attributeName.compareTo("DELIMCHAR") == 0) // DelimChar
        {
        	// Takes the first character, so the value must not be empty.
        	cDelimiter = value.charAt(0);
        }
        else if (attributeName.compareTo("FONTNAME") == 0) // FontName
        {
			// Changes only the face; the current bold, italic and size carry over and the row
			// height is recomputed.
			Font f = _list.getFont();
			Font f1 = FontTranslator.getFont(
								value,
								f.isBold(),
								f.isItalic(),
								f.getSize());
			_list.setFont(f1);
			_list.setFixedCellHeight(this.getFontMetrics(f1).getHeight());
        }
        else if (attributeName.compareTo("FOREMIX") == 0) // ForeMix
        {
        	_list.setForeground(VColor.colorFromString(value));
        	repaint();
        }
        else if (attributeName.compareTo("INSERTITEM") == 0) // InsertItem
        {
        	if (bUseDelimiter)
        	{	
				// Pieces are inserted at successive rows so they keep their order; for example,
				// i_Index 2 and "x,y" put x at row 2 and y at row 3. With i_Index 0 each piece is
				// appended instead. i_Index is restored afterwards, so later calls see the value
				// that was set.
				int i_TempIndex = i_Index;
				String s = new String(value);
                int index = s.indexOf(cDelimiter);
				while (index != -1)
				{
					if (index > 0)
					{
						insertItem(s.substring(0, index));
						if (i_Index > 0)
							i_Index++;
					}
					if (index < s.length() - 1)
					{
						s = s.substring(index + 1);
						index = s.indexOf(cDelimiter);
					}
					else
					{
						index = -1;
						s = new String();
					}
				}
				if (s.length() > 0)
					insertItem(s);
				i_Index = i_TempIndex;
			}
        	else
        		insertItem(value);
		 }
		else if (attributeName.compareTo("SETITEM") == 0) // SetItem
		{
			// Replaces the display text and, with separators, the key of row i_Index; unlike add
			// and insert, empty text is stored as is and not turned into a space.
			if (i_Index <= _defaultListModel.getSize() && i_Index > 0)
			{
				if (bUseSeparator)
				{
					StringBuffer sbItem = new StringBuffer();
					StringBuffer sbKey = new StringBuffer();
					parseElementString(value, sbItem, sbKey);
					_defaultListModel.setElementAt(sbItem.toString(), i_Index - 1);
					itemKeys.setElementAt(sbKey.toString(), i_Index - 1);
				}
				else
					_defaultListModel.setElementAt(value, i_Index - 1);
			}
			else
				rc.rc = 6; // Value is out-of-range
		}
        else if (attributeName.compareTo("TIPTEXT") == 0) // TipText
        {
    		// An empty value is ignored, and the old tooltip stays. Otherwise the text, after any
    		// "*" substitution, is set on both the pane and the list.
    		if (value.length() > 0)
    		{
				String s = new String(value);

				if (s.toUpperCase().indexOf(new String("*")) == 0)
					s = part_Object.v_Component.getSubstitutionString(s);
				      this.setToolTipText(s);
				_list.setToolTipText(s);
		    }
        }
        else if (attributeName.compareTo("USERDATA") == 0) // UserData
        {
        	// Stores a new String built from value.
        	str_UserData = new String(value);
        }
        else
        	rc.rc = 2;
	}
	public void setVoidValue(String attributeName, OimRC rc)
	{
	}
	/**
	 * Registers the list with or removes it from Swing's shared ToolTipManager, which turns the
	 * showing of its tooltip on or off without changing the tooltip text.
	 */
	public void showToolTips(boolean b_Value)
	{
    	if (b_Value)
			ToolTipManager.sharedInstance().registerComponent(_list); 
		else
			ToolTipManager.sharedInstance().unregisterComponent(_list);
	}
}
