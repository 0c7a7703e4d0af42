package com.ibm.varpg.parts;

import com.ibm.as400ad.util.FieldAttributes;
import com.ibm.as400ad.util.Subfile;
import com.ibm.as400ad.util.SubfileCell;
import com.ibm.as400ad.util.SubfileColumn;
import com.ibm.as400ad.util.SubfileColumnDefinition;
import com.ibm.as400ad.util.SubfileRecord;
import com.ibm.varpg.guiruntime.engine.AccessType;
import com.ibm.varpg.guiruntime.engine.AttributeType;
import com.ibm.varpg.guiruntime.engine.IDControl;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.PartObject;
import com.ibm.varpg.util.FontTranslator;
import com.ibm.varpg.util.VColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ToolTipManager;

/**
 * Binds the Subfile grid to the runtime's attribute interface. Every attribute is looked up by its
 * exact upper-case name, and results go back through OimRC. This class sets rc 2 for an unknown
 * name, 6 when the current record, column or cell is out of range or missing, and 39 when the
 * passed value is rejected. Record, column and view numbers are 1-based outside and 0-based
 * inside.
 */
public class DSubfile extends Subfile implements IDControl, ItemListener
{
	/** The attached part object */
	private PartObject	part_Object				= null;
	/** User specified data. */
	private String		str_UserData			= new String();
	
	/**
	 * Set when the part uses the default font for the list or the heading. setFontToDefault then
	 * gives that area the parent's font.
	 */
	private boolean		b_SubfileInheritFont	= false;
	private boolean		b_HeadingInheritFont	= false;
	
	private DSubfileActionListener	d_SfActionListener		= null;
	private DMouseMotionListener	d_MouseMotionListener	= null;
	private DMouseListener			d_MouseListener			= null;
	private DKeyListener			d_KeyListener			= null;

	/** Last record returned by READCHANGE, -1 before the first read. */
	private int		i_PreviousChangedRecordNumber	= -1;
	/** Last record returned by READSELECT, -1 before the first read. */
	private int		i_PreviousSelectedRecordNumber	= -1;

/**
 * DSubfile constructor comment.
 */
public DSubfile(PartObject object, int numberOfLinks)
{
	// object.ipc_Part must be a PSubfile, or this cast fails.
	super(numberOfLinks, ((PSubfile) object.ipc_Part).i_Buttons);
	part_Object = object;
	// There is one column per child part. With no children there are zero columns, and every
	// column-numbered attribute then fails its range check.
	i_NumberOfFields = (object.vector_ChildPartObjects == null) ?
									0: object.vector_ChildPartObjects.size();
	
	// part data
	PSubfile ipc_Part = (PSubfile) object.ipc_Part;

	// get coordinates
	setBounds(ipc_Part.i_OriginX, ipc_Part.i_OriginY,
			  ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
							  
	// get selection mode: 1 multiple, 2 extended, otherwise single
	switch (ipc_Part.i_Selection)
	{
		case 1: 
			b_MultipleSelect = true;
			break;
		case 2: 
			b_ExtendedSelect = true;
			break;
		default: 
			break;
	}

	// set colors
	if (!ipc_Part.b_DefaultBackColor)
		color_Background = VColor.colorFromInt(ipc_Part.i_BackColor);
	if (!ipc_Part.b_DefaultForeColor)
		color_Foreground = VColor.colorFromInt(ipc_Part.i_ForeColor);
	if (!ipc_Part.b_Heading_DefaultBackColor)
		subfile_Heading.color_Background =
			VColor.colorFromInt(ipc_Part.i_Heading_BackColor);
	if (!ipc_Part.b_Heading_DefaultForeColor)
		subfile_Heading.color_Foreground =
			VColor.colorFromInt(ipc_Part.i_Heading_ForeColor);

	// buttons, separators and sizing
	setToolbarAttribute(ipc_Part.b_EnableButtonsSelection,
		ipc_Part.b_ShowButtons);
	b_SeparatorHorzHeading = ipc_Part.b_HorizontalSeparator;
	b_SeparatorRuleHorz = ipc_Part.b_ItemHorizontalSeparator;
	b_SeparatorRuleVert = ipc_Part.b_VerticalSeparator;
	b_SeparatorSpaceVert = ipc_Part.b_LeadingColumnSpace;
	b_SizeToFit = ipc_Part.b_SizeToFit;

	i_Buttons = ipc_Part.i_Buttons;

	// show heading
	showHeading(ipc_Part.b_ColumnHeading);

	// set visible/invisible
	setVisible(ipc_Part.b_Visible);
	// The scrollbars take the part's initial visibility and enabled state separately from the part
	// itself.
	scrollbar_Horz.setVisible(ipc_Part.b_Visible);
	scrollbar_Vert.setVisible(ipc_Part.b_Visible);

	// set enabled/disabled
	setEnabled(ipc_Part.b_Enabled);
	scrollbar_Horz.setEnabled(ipc_Part.b_Enabled);
	scrollbar_Vert.setEnabled(ipc_Part.b_Enabled);
	subfile_Heading.setEnabled(ipc_Part.b_Enabled);
	subfile_List.setEnabled(ipc_Part.b_Enabled);
	// show border
	setBorder(BorderFactory.createLineBorder(Color.black));

	// do we have a tooltip
	if (ipc_Part.str_ToolTip.length() > 0)
	{
		// A tip starting with '*' is replaced by the substitution string it names.
		String str_Temp = new String(ipc_Part.str_ToolTip);
		// is it substitution string?
		if (str_Temp.toUpperCase().indexOf("*") == 0)
			str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
		setToolTipText(str_Temp);
		subfile_Heading.setToolTipText(str_Temp);
		subfile_List.setToolTipText(str_Temp);
		subfile_Toolbar.setToolTipText(str_Temp);
	}
	// do we have tooltips for buttons
	for (int i = 1 ; i < 7 ; i++)
	{
		String str_Temp = null;
		// find out which one to set
		switch (i)
		{
			case 1:
				str_Temp = ipc_Part.str_FirstRecTipText;
				break;
			case 2:
				str_Temp = ipc_Part.str_PageUpTipText;
				break;
			case 3:
				str_Temp = ipc_Part.str_PrevRecTipText;
				break;
			case 4:
				str_Temp = ipc_Part.str_NextRecTipText;
				break;
			case 5:
				str_Temp = ipc_Part.str_PageDownTipText;
				break;
			case 6:
				str_Temp = ipc_Part.str_LastRecTipText;
				break;
		}
		// Each of the six tip fields must be non-null, and an empty one leaves that toolbar button
		// without a tip. i runs from 1 to 6 in button order: first, page up, previous, next, page
		// down, last.
		if (str_Temp.length() > 0)
		{
			str_Temp = new String(str_Temp);
			// is it substitution string?
			if (str_Temp.toUpperCase().indexOf("*") == 0)
				str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
			subfile_Toolbar.setButtonToolTipText(i, str_Temp);
		}
	}
	
	// set text font
	if (ipc_Part.b_DefaultFont) b_SubfileInheritFont = true;
	else
		font_Subfile = FontTranslator.getFont(ipc_Part.str_FontName,
								ipc_Part.b_FontBold, ipc_Part.b_FontItalic,
								ipc_Part.i_FontSize);
	if (ipc_Part.b_Heading_DefaultFont) b_HeadingInheritFont = true;
	else
		font_SubfileHeading = FontTranslator.getFont(ipc_Part.str_Heading_FontName,
				ipc_Part.b_Heading_FontBold, ipc_Part.b_Heading_FontItalic,
				ipc_Part.i_Heading_FontSize);

	// create the vector of entryfields to add and init the
	// subfiles listener and add itself as an itemlistener.
	vector_SubfileColumns = new Vector<>(i_NumberOfFields);
	addItemListener(this);

	// Listeners are only added when the part has action links.
	if (ipc_Part.i_NumberOfActionLinks > 0)
	{
		// These listeners exist only when the part has action links. Without them d_KeyListener
		// stays null. editFieldCreated then hands null to addKeyListener, which AWT ignores, and
		// notifyConsumedKeyEvent drops the event.
		d_SfActionListener = new DSubfileActionListener(object);
		d_MouseMotionListener = new DMouseMotionListener(object);
		d_MouseListener = new DMouseListener(object);
		d_KeyListener = new DKeyListener(object);
		getToolbar().addActionListener(d_SfActionListener);
		this.subfile_List.addKeyListener(new DKeyListener(object));
		this.subfile_List.addKeyListener(d_SfActionListener);
		this.scrollbar_Vert.addAdjustmentListener(d_SfActionListener);
		this.subfile_List.addItemListener(d_SfActionListener);
		this.subfile_List.addFocusListener(d_SfActionListener);
		this.addMouseMotionListener(d_MouseMotionListener);
		this.subfile_Heading.addMouseMotionListener(d_MouseMotionListener);
		this.scrollbar_Vert.addMouseMotionListener(d_MouseMotionListener);
		this.scrollbar_Horz.addMouseMotionListener(d_MouseMotionListener);
		this.subfile_List.addMouseMotionListener(d_MouseMotionListener);
		this.subfile_List.addMouseListener(d_MouseListener);
		super.setListeners(d_SfActionListener, d_MouseMotionListener);
		this.subfile_Heading.addMouseListener(d_SfActionListener);
		this.subfile_List.addMouseListener(d_SfActionListener);
	}

	// We will only register the help action if a helpbroker exists and the id is valid.
	if (part_Object.v_Component._hb != null)
	{
		HelpSet set = (HelpSet) part_Object.v_Component._hs;
		// Context help is attached only when a help broker exists and the part's numeric id, as a
		// string, is in the help set's local map.
		if (set.getLocalMap().isValidID(String.valueOf(ipc_Part.i_Id), set))
		{
	  		CSH.setHelpSet(this, (HelpSet)part_Object.v_Component._hs);
	  		CSH.setHelpIDString(this, String.valueOf(ipc_Part.i_Id));
		}
	}
}
/**
 * Does nothing.
 */
public void addPage(Object o)
{
}
/**
 * addSubfileColumn method comment.
 */
public void addSubfileColumn(PSubfileEntryField pseField)
{
	SubfileColumnDefinition sfColDef = new SubfileColumnDefinition(
		getRealLabel(pseField.str_Heading1), getRealLabel(pseField.str_Heading2),
		getRealLabel(pseField.str_Heading3), pseField.b_Hidden,
		(short) pseField.i_HeadingAlignment, (short) pseField.i_DataAlignment,
		pseField.str_ValidationMsg, pseField.i_ColumnWidth);

	// The currency, decimal, edit code and thousand separator strings must each hold at least one
	// character, since charAt(0) throws on an empty one. Only the first character of each is used.
	FieldAttributes fldAttributes = new FieldAttributes(pseField.str_EditWord,
		pseField.str_ComparisonValue, pseField.str_CurrencySymbol.charAt(0),
		pseField.str_DecimalSymbol.charAt(0), pseField.str_EditCode.charAt(0),
		pseField.str_RangeMinimum, pseField.str_RangeMaximum,
		pseField.str_ThousandSeparator.charAt(0),
		pseField.i_ComparisonType, pseField.i_DataLength,
		pseField.i_DataType, pseField.i_DecimalPlaces,
		pseField.i_EditCodeParmType, pseField.i_EditType,
		pseField.i_ValidityCheckType, pseField.b_ReadOnly,
		pseField.b_CapsLock, pseField.str_OutputCurrencySymbol);

	// This only turns auto select on; a false field leaves whatever FieldAttributes starts with.
	if (pseField.b_AutoSelect) fldAttributes.b_AutoSelect = true;

	// check and copy the values of a value list
	if (pseField.i_ValidityCheckType == 3)
	{
		int i = 0;
		int i_NumberOfValues = pseField.i_NumberOfValues;
		StringBuffer str_Temp = null;

		fldAttributes.vector_Values = new Vector<>(i_NumberOfValues);
		while (i < i_NumberOfValues)
		{
			// For data type 0 with decimal places, the decimal symbol is inserted that many places
			// from the right: "12345" with 2 places and '.' becomes "123.45". A value shorter than
			// the decimal count gives a negative offset, and StringBuffer.insert throws.
			// stra_Values must hold at least i_NumberOfValues entries.
			str_Temp = new StringBuffer(pseField.stra_Values[i]);
			// is it a decimal type with a symbol (has to have a decimal count > 0)
			if (pseField.i_DataType == 0)
				if (pseField.i_DecimalPlaces > 0)
					str_Temp.insert(str_Temp.length() - pseField.i_DecimalPlaces,
								pseField.str_DecimalSymbol.charAt(0));
			fldAttributes.vector_Values.addElement(new String(str_Temp.toString()));
			i++;
		}
	}

  	super.addSubfileColumn(sfColDef, fldAttributes);
	super.layoutContainer(this);
}
/**
 * Registers the key listener on a newly created edit field.
 */
protected void editFieldCreated(Component comp)
{
	comp.addKeyListener(d_KeyListener);
}
/**
 * Returns the type of an attribute on this part and the kind of
 * access (r/w) provided to the attribute.
 * Type: 1 void, 2 int, 3 string, 4 byte array.
 * Access: 1 read, 2 write, 3 read/write.
 * @return AttributeType A Type structure.
 * @param name java.lang.String Name of the attribute.
 * @param access AccessType Pointer to location where kind of access is
 * passed to the routine.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public AttributeType getAttributeType(String name, AccessType access, OimRC oimRC)
{
	AttributeType type = new AttributeType();

	// Process name.
	if (name.compareTo("ADD") == 0)
	{
		type.type = 4;
		// access may be null, and then only the type is reported.
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("AUTOSELECT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BACKCOLOR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BACKMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BOTTOM") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BUTTONS") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BUTTONIDX") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("BUTTONTIP") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("CAPSLOCK") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("CELLBGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("CELLBGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("CELLFGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("CELLFGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("COLNUMBER") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("COLUMNS") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("COLWIDTH") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("COUNT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("DESELECT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("ENABLED") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ENABLEBTN") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("EXTSELECT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("FIRSTSEL") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("FOCUS") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTAREA") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTBOLD") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTITALIC") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTNAME") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTSIZE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTSTRIKE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FONTUNDER") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FORECOLOR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("FOREMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGBGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGBGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGFGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGFGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGIDX") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HDGTEXT") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HEIGHT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HIDDEN") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("HRULE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("INDEX") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("IOFIELD") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("LEFT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("MULTSELECT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("NBROFSEL") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("OPENEDIT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("PARENTNAME") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("PARTNAME") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("PARTTYPE") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("PAGESIZE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("READ") == 0)
	{
		type.type = 4;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("READCHANGE") == 0)
	{
		type.type = 4;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("READSELECT") == 0)
	{
		type.type = 4;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("REMOVE") == 0)
	{
		type.type = 1;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("REMOVEALL") == 0)
	{
		type.type = 1;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("REPAINT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ROWBGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ROWFGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ROWBGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ROWFGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("COLBGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("COLFGMIX") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("COLBGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("COLFGCLR") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("SCALE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("SELECTED") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("SELECTITEM") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("SELECTLIST") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("SETTOP") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("SFLNXTCHG") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("SHOWTIPS") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("SIZETOFIT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("STARTAT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("SUBFILEFLD") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("TIPTEXT") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("TOP") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("TOPRECORD") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("UPDATE") == 0)
	{
		type.type = 4;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("USERDATA") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("VISIBLE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("VRULE") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("WIDTH") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("ADDITEMEND") == 0)
	{
		type.type = 3;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("ITEMCOUNT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("REMOVEITEM") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("ALLOWEDIT") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("VIEWCOLUMN") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 3;
	}
	else if (name.compareTo("MAPVIEWCOL") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("DCOLFRVCOL") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("VCOLFRDCOL") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 1;
	}
	else if (name.compareTo("SORTASC") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	else if (name.compareTo("SORTDESC") == 0)
	{
		type.type = 2;
		if (access != null) access.type = 2;
	}
	// Unknown attribute
	else
	{
		// The caller still gets the default type object back, so only rc 2 marks the name as
		// unknown.
		oimRC.rc = 2;
	}

	return type;
}
/**
 * This method is the byte[] getter for the attribute name.
 * @return byte[]
 * @param name String name can e.g. be READ.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public byte[] getByteArrayValue(String name, OimRC oimRC)
{
	// The result stays null when a READCHANGE or READSELECT search finds nothing, and rc is left
	// untouched then. Only an unknown name sets rc 2.
	byte[] returnVal = null;

	// Process name.
	if (name.compareTo("READ") == 0)
	{
		returnVal = getRecord();
	}
	else if (name.compareTo("READCHANGE") == 0)
	{
		// Okay get the last position and get the next changed position.
		i_PreviousChangedRecordNumber = getNextChangedRecordNumber(i_PreviousChangedRecordNumber);

		// Check if we have one left.
		if (i_PreviousChangedRecordNumber != -1)
		{
			// READCHANGE walks a cursor: each call searches after the previous hit and stores the
			// new one. When no changed record is left, the cursor goes back to -1 and the result
			// is null, so the following call starts over at the first changed record. STARTAT n
			// moves the cursor to n-2, never below -1, so the next read searches from record n.
			// For example, STARTAT 5 stores 3 and the search begins at index 4.
			returnVal = getRecord(i_PreviousChangedRecordNumber);
		}
	}
	else if (name.compareTo("READSELECT") == 0)
	{
		// Okay get the last position and get the next selected position.
		i_PreviousSelectedRecordNumber = getNextSelectedRecordNumber(i_PreviousSelectedRecordNumber);

		// Check if we have one left.
		if (i_PreviousSelectedRecordNumber != -1)
		{
			// READSELECT keeps its own cursor with the same rules but has no STARTAT. FIRSTSEL
			// runs the same search from -1 without touching this cursor and adds one, so it
			// answers 0 when nothing is selected.
			returnVal = getRecord(i_PreviousSelectedRecordNumber);
		}
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}

	return returnVal;
}
/**
 * This method is the integer getter for the attribute name.
 * @return int
 * @param name String name can e.g. be WIDTH.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public int getIntValue(String name, OimRC oimRC)
{
	// Errors leave 0 as the result, which is also a valid answer for most attributes, so callers
	// must check oimRC.rc.
	int returnVal = 0; // some default value

	if (name.compareTo("AUTOSELECT") == 0)
	{
		returnVal = (getAutoSelect()) ? 1 : 0;
	}
	else if (name.compareTo("BACKCOLOR") == 0)
	{
		// A null colour means the default and is reported as -1. BACKCOLOR only accepts 0 to 15,
		// so -1 cannot be written back.
		if (color_Background == null)
			returnVal = -1;
		else
			returnVal = VColor.colorToIndex(color_Background);
	}
	else if (name.compareTo("BOTTOM") == 0)
	{
		returnVal = getY() + getHeight();
	}
	else if (name.compareTo("BUTTONS") == 0)
	{
		returnVal = (isButtonShown()) ? 1 : 0;
	}
	else if (name.compareTo("BUTTONIDX") == 0)
	{
		returnVal = getToolbar().getButtonIndex();
	}
	else if (name.compareTo("CAPSLOCK") == 0)
	{
		returnVal = (getConvertToUpperCase()) ? 1 : 0;
	}
	else if (name.compareTo("CELLBGCLR") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			// A cell without its own colour reports the subfile colour.
			if (cell.color_Background != null)
				returnVal = VColor.colorToIndex(cell.color_Background);
			else
				returnVal = VColor.colorToIndex(color_Background);
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("CELLFGCLR") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			if (cell.color_Foreground != null)
				returnVal = VColor.colorToIndex(cell.color_Foreground);
			else
				returnVal = VColor.colorToIndex(color_Foreground);

		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLUMNS") == 0)
	{
		returnVal = i_NumberOfFields;
	}
	else if (name.compareTo("COLWIDTH") == 0)
	{
		returnVal = getColumnWidth(i_ColumnNumber);
	}
	else if (name.compareTo("COUNT") == 0)
	{
		returnVal = vector_SubfileRecords.size();
	}
	else if (name.compareTo("ENABLED") == 0)
	{
		returnVal = isEnabled() ? 1 : 0;
	}
	else if (name.compareTo("ENABLEBTN") == 0)
	{
		returnVal = getToolbar().isNavButtonEnabled() ? 1 : 0;
	}
	else if (name.compareTo("EXTSELECT") == 0)
	{
		returnVal = b_ExtendedSelect ? 1 : 0;
	}
	else if (name.compareTo("FIRSTSEL") == 0)
	{
		// get the first selected record, starting the search at -1
		returnVal = getNextSelectedRecordNumber(-1) + 1;
	}
	else if (name.compareTo("FOCUS") == 0)
	{
		returnVal = hasFocus() ? 1 : 0;
	}
	else if (name.compareTo("FONTAREA") == 0)
	{
		returnVal = i_FontArea;
	}
	else if (name.compareTo("FONTBOLD") == 0)
	{
		returnVal = getFont(i_FontArea).isBold() ? 1 : 0;
	}
	else if (name.compareTo("FONTITALIC") == 0)
	{
		returnVal = getFont(i_FontArea).isItalic() ? 1 : 0;
	}
	else if (name.compareTo("FONTSIZE") == 0)
	{
		returnVal = getFontSize(i_FontArea);
	}
	else if (name.compareTo("FONTSTRIKE") == 0)
	{
		// Not supported
		returnVal = 0;
	}
	else if (name.compareTo("FONTUNDER") == 0)
	{
		// Not supported
		returnVal = 0;
	}
	else if (name.compareTo("FORECOLOR") == 0)
	{
		if (color_Foreground == null)
			returnVal = -1;
		else
			returnVal = VColor.colorToIndex(color_Foreground);
	}
	else if (name.compareTo("HDGBGCLR") == 0)
	{
		// The heading falls back to the subfile colour here, while HDGBGMIX returns null when the
		// heading has no colour of its own.
		if (subfile_Heading.color_Background != null)
			returnVal = VColor.colorToIndex(subfile_Heading.color_Background);
		else
			returnVal = VColor.colorToIndex(color_Background);
	}
	else if (name.compareTo("HDGFGCLR") == 0)
	{
		if (subfile_Heading.color_Foreground != null)
			returnVal = VColor.colorToIndex(subfile_Heading.color_Foreground);
		else
			returnVal = VColor.colorToIndex(color_Foreground);
	}
	else if (name.compareTo("HDGIDX") == 0)
	{
		returnVal = getHeadingIndex();
	}
	else if (name.compareTo("HEIGHT") == 0)
	{
		returnVal = getSize().height;
	}
	else if (name.compareTo("HRULE") == 0)
	{
		returnVal = b_SeparatorRuleHorz ? 1 : 0;
	}
	else if (name.compareTo("HIDDEN") == 0)
	{
		returnVal = isColumnHidden() ? 1 : 0;
	}
	else if (name.compareTo("INDEX") == 0)
	{
		// INDEX 1 is record element 0: getters add one and setters subtract one.
		returnVal = i_RecordNumber + 1;
	}
	else if (name.compareTo("LEFT") == 0)
	{
		returnVal = getLocation().x;
	}
	else if (name.compareTo("MULTSELECT") == 0)
	{
		returnVal = b_MultipleSelect ? 1 : 0;
	}
	else if (name.compareTo("NBROFSEL") == 0)
	{
		returnVal = subfile_List.getNumberOfSelections();
	}
	else if (name.compareTo("OPENEDIT") == 0)
	{
		// -1 in either field means no edit is open, so the answer is 1 only when both a record and
		// a field are being edited.
		if ((subfile_List.i_RecordBeingEdited != -1) &&
			(subfile_List.i_FieldBeingEdited != -1))
		{
			returnVal = 1;
		}
		else
			returnVal = 0;
	}
	else if (name.compareTo("PAGESIZE") == 0)
	{
		returnVal = subfile_List.getNumberOfVisibleRecords();
	}
	else if (name.compareTo("REPAINT") == 0)
	{
		returnVal = b_Repaint ? 1 : 0;
	}
	else if (name.compareTo("ROWBGCLR") == 0)
	{
		// Row colours need the current INDEX in range; otherwise rc is 6 and the result stays 0.
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToIndex(getRowBackgroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ROWFGCLR") == 0)
	{
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToIndex(getRowForegroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLBGCLR") == 0)
	{
		if ((i_ColumnNumber >= 0) &&
			(i_ColumnNumber < i_NumberOfFields))
			returnVal = VColor.colorToIndex(getColBackgroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLFGCLR") == 0)
	{
		if ((i_ColumnNumber >= 0) &&
			(i_ColumnNumber < i_NumberOfFields))
			returnVal = VColor.colorToIndex(getColForegroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SCALE") == 0)
	{
		returnVal = i_FontScale;
	}
	else if (name.compareTo("SELECTED") == 0)
	{
		returnVal = subfile_List.isRecordSelected(i_RecordNumber) ? 1 : 0;
	}
	else if (name.compareTo("SFLNXTCHG") == 0)
	{
		// check the boundaries
		if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()))
		{
			returnVal = ((SubfileRecord) vector_SubfileRecords.elementAt(
				i_RecordNumber)).b_Changed ? 1 : 0;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SIZETOFIT") == 0)
	{
		returnVal = b_SizeToFit ? 1 : 0;
	}
	else if (name.compareTo("TOP") == 0)
	{
		returnVal = getLocation().y;
	}
	else if (name.compareTo("TOPRECORD") == 0)
	{
		returnVal = subfile_List.getFirstVisibleRecord() + 1;
	}
	else if (name.compareTo("VISIBLE") == 0)
	{
		returnVal = isVisible() ? 1 : 0;
	}
	else if (name.compareTo("VRULE") == 0)
	{
		returnVal = b_SeparatorRuleVert ? 1 : 0;
	}
	else if (name.compareTo("WIDTH") == 0)
	{
		Dimension size = getSize();
		returnVal = size.width;
	}
	else if (name.compareTo("ITEMCOUNT") == 0)
	{
		returnVal = getNumOfItems();
	}
	else if (name.compareTo("VIEWCOLUMN") == 0)
	{
		returnVal = i_ViewColumNumber + 1;
	}
	else if (name.compareTo("DCOLFRVCOL") == 0)
	{
		// Gives the 1-based data column behind the current VIEWCOLUMN. VCOLFRDCOL does the reverse
		// for COLNUMBER.
		returnVal = getDataColumn(i_ViewColumNumber) + 1;
	}
	else if (name.compareTo("VCOLFRDCOL") == 0)
	{
		returnVal = getViewColumn(i_ColumnNumber) + 1;
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}

	return returnVal;
}
/**
 * Resolves a label through the substitution strings, unless it is
 * null or empty.
 */
private String getRealLabel(String str_Test)
{
	// Null and empty labels pass through unchanged; anything else goes to getSubstitutionString.
	if ((str_Test != null) && (str_Test.length() != 0))
	{
		return part_Object.v_Component.getSubstitutionString(str_Test);
	}
	else
		return str_Test;
}
/**
 * This method is the String getter for the attribute name.
 * @return String
 * @param name String name can e.g. be BACKMIX.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public String getStringValue(String name, OimRC oimRC)
{
	// Unset colours and unknown names both return null, and oimRC.rc is the only difference.
	String returnVal = null;

	// Process name.
	if (name.compareTo("BACKMIX") == 0)
	{
		if (color_Background != null)
			returnVal = VColor.colorToString(color_Background);
	}
	else if (name.compareTo("CELLBGMIX") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			if (cell.color_Background != null)
				returnVal = VColor.colorToString(cell.color_Background);
			else
				returnVal = VColor.colorToString(color_Background);
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("CELLFGMIX") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			if (cell.color_Foreground != null)
				returnVal = VColor.colorToString(cell.color_Foreground);
			else
				returnVal = VColor.colorToString(color_Foreground);

		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("FONTNAME") == 0)
	{
		returnVal = getFontName(i_FontArea);
	}
	else if (name.compareTo("FOREMIX") == 0)
	{
		if (color_Foreground != null)
			returnVal = VColor.colorToString(color_Foreground);
	}
	else if (name.compareTo("HDGBGMIX") == 0)
	{
		if (subfile_Heading.color_Background != null)
			returnVal = VColor.colorToString(subfile_Heading.color_Background);
	}
	else if (name.compareTo("HDGFGMIX") == 0)
	{
		if (subfile_Heading.color_Foreground != null)
			returnVal = VColor.colorToString(subfile_Heading.color_Foreground);
	}
	else if (name.compareTo("HDGTEXT") == 0)
	{
		returnVal = getHeadingText();
	}
	else if (name.compareTo("ROWBGMIX") == 0)
	{
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToString(getRowBackgroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ROWFGMIX") == 0)
	{
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToString(getRowForegroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLBGMIX") == 0)
	{
		if ((i_ColumnNumber >= 0) &&
			(i_ColumnNumber < i_NumberOfFields))
			returnVal = VColor.colorToString(getColBackgroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLFGMIX") == 0)
	{
		if ((i_ColumnNumber >= 0) &&
			(i_ColumnNumber < i_NumberOfFields))
			returnVal = VColor.colorToString(getColForegroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("IOFIELD") == 0)
	{
		// Always returns the fixed text "SUBFILEFLD".
		returnVal = new String("SUBFILEFLD");
	}
	else if (name.compareTo("PARENTNAME") == 0)
	{
		returnVal = new String(part_Object.str_ParentName);
	}
	else if (name.compareTo("PARTNAME") == 0)
	{
		returnVal = new String(part_Object.str_PartName);
	}
	else if (name.compareTo("PARTTYPE") == 0)
	{
		returnVal = new String(part_Object.str_PartType);
	}
	else if (name.compareTo("ROWBGCLR") == 0)
	{
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToString(getRowBackgroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ROWFGCLR") == 0)
	{
		if ((i_RecordNumber >= 0) &&
			(i_RecordNumber < vector_SubfileRecords.size()))
			returnVal = VColor.colorToString(getRowForegroundColor());
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SELECTLIST") == 0)
	{
		returnVal = subfile_List.getSelectionList();
	}
	else if (name.compareTo("USERDATA") == 0)
	{
		returnVal = new String(str_UserData);
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}

	return returnVal;
}
/**
 * @return boolean
 */
public boolean isDNotebookPage()
{
	return false;
}
/**
 * @return boolean
 */
public boolean isFieldExit()
{
	return false;
}
/**
 * Does nothing.
 */
public void itemStateChanged(ItemEvent ie)
{
}
/**
 * Forwards a field change as a CHANGE event.
 */
protected void notifyChanged(int i_Record, int i_Field)
{
	// Record and field indexes are passed on as the base class gives them, not shifted to 1-based.
	DSubfileEvent evtOrig = new DSubfileEvent(this, 4002,
											  i_Record, i_Field);
	part_Object.processVEvent("CHANGE", evtOrig);
}
/**
 * Passes a key event consumed by an edit field on to the key listener.
 * @param e java.awt.event.KeyEvent
 */
protected void notifyConsumedKeyEvent(KeyEvent e)
{
	if (d_KeyListener != null)
		d_KeyListener.keyPressed(e);
}
/**
 * Does nothing.
 */
public void setButtonGroup(ButtonGroup aButtonGroup)
{
}
/**
 * This method is the byte[] setter for the attribute name.
 * @param name String name can e.g. be ADD.
 * @param byteArray byte[].
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public void setByteArrayValue(String name, byte[] byteArray, OimRC oimRC)
{
	// Process name.
	if (name.compareTo("ADD") == 0)
	{
		// ADD never sets a return code here.
		addSubfileRecord(byteArray);
	}
	else if (name.compareTo("UPDATE") == 0)
	{
		// A false result from setSubfileRecord is reported as rc 6.
		if (!setSubfileRecord(byteArray))
			oimRC.rc = 6;
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}
}
/**
 * Sets the fonts that are inherited to the parent's font.
 */
public void setFontToDefault()
{
	// Only areas that used the default font at construction are replaced; explicit fonts stay.
	// getParent() must not be null, so call this only after the part is in its container.
	if (b_SubfileInheritFont)
		font_Subfile = getParent().getFont();
	if (b_HeadingInheritFont)
		font_SubfileHeading = getParent().getFont();
}
/**
 * This method is the integer setter for the attribute name.
 * @param name String name can e.g. be WIDTH.
 * @param integer int.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public void setIntValue(String name, int integer, OimRC oimRC)
{
	// Process name.
	if (name.compareTo("AUTOSELECT") == 0)
	{
		// As with the other flag attributes, only 1 turns the flag on; any other value turns it
		// off.
		setAutoSelect(integer == 1);
	}
	else if (name.compareTo("BOTTOM") == 0)
	{
		Rectangle rect = getBounds();
		// Keeps the height and moves the top edge: BOTTOM 300 on a part 100 high puts y at 200.
		rect.y = integer - rect.height;
		setBounds(rect);
	}
	else if (name.compareTo("BACKCOLOR") == 0)
	{
		// Only the palette indexes 0 to 15 are accepted; any other value sets rc 39 and keeps the
		// current colour.
		if ((integer >= 0) && (integer <= 15))
		{
			color_Background = VColor.colorFromIndex(integer);
			repaint();
		}
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("BUTTONS") == 0)
	{
		showButtons(integer == 1);
	}
	else if (name.compareTo("BUTTONIDX") == 0)
	{
		getToolbar().setButtonIndex(integer);
	}
	else if (name.compareTo("CAPSLOCK") == 0)
	{
		setConvertToUpperCase(integer == 1);
	}
	else if (name.compareTo("CELLBGCLR") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			if ((integer >= 0) && (integer <= 15))
			{
				cell.color_Background = VColor.colorFromIndex(integer);
				// only repaint, if the cell is currently visible.
				if (subfile_List.isCellVisible(i_RecordNumber, i_ColumnNumber))
					subfile_List.repaint();
			}
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("CELLFGCLR") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			if ((integer >= 0) && (integer <= 15))
			{
				cell.color_Foreground = VColor.colorFromIndex(integer);
				// only repaint, if the cell is currently visible.
				if (subfile_List.isCellVisible(i_RecordNumber, i_ColumnNumber))
					subfile_List.repaint();
			}
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLNUMBER") == 0)
	{
		// COLNUMBER 3 selects element 2. A value of 0, or above COLUMNS, sets rc 39.
		if ((integer > 0) && (integer <= i_NumberOfFields))
			i_ColumnNumber = integer - 1;
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("VIEWCOLUMN") == 0)
	{
		if ((integer > 0) && (integer <= i_NumberOfFields))
			i_ViewColumNumber = integer - 1;
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("MAPVIEWCOL") == 0)
	{
		// Only 1 triggers the mapping; 0 is rejected with rc 39 like every other value.
		if (integer == 1) mapViewToData();
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("SORTASC") == 0)
	{
		// The sort column is the value itself, 1-based, not the current COLNUMBER, which stays
		// unchanged.
		if ((integer > 0) && (integer <= i_NumberOfFields))
			sortRecords(integer - 1, true);
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("SORTDESC") == 0)
	{
		if ((integer > 0) && (integer <= i_NumberOfFields))
			sortRecords(integer - 1, false);
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("COLWIDTH") == 0)
	{
		// Acts on the current COLNUMBER, with no range check here.
		setColumnWidth(integer, i_ColumnNumber);
	}
	else if (name.compareTo("DESELECT") == 0)
	{
		// 0 deselects all records by passing -1, and 1 to COUNT deselects that record. COUNT+1 and
		// negative values set rc 6.
		if ((integer >= 0) && (integer <= vector_SubfileRecords.size()))
		{
			// deselect all?
			if (integer == 0)
				subfile_List.selectRecord(-1, false, false, false);
			else
				subfile_List.selectRecord(integer - 1, false, false, false);
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ENABLED") == 0)
	{
		setEnabled((integer == 1));
	}
	else if (name.compareTo("ENABLEBTN") == 0)
	{
		getToolbar().setNavButtonEnabled((integer == 1));
	}
	else if (name.compareTo("EXTSEL") == 0)
	{
		// set extended selection mode or single selection mode
		if (integer == 0) setSingleSelect();
		else
			setExtendedSelect();
	}
	else if (name.compareTo("FOCUS") == 0)
	{
		// Focus can only be taken, not given away: any value but 1 sets rc 39.
		if ((integer == 1))
			setFocus();
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("FONTAREA") == 0)
	{
		// Stored without a check; it selects which font the FONT* attributes read and change.
		i_FontArea = integer;
	}
	else if (name.compareTo("FONTBOLD") == 0)
	{
		// Only the bold bit changes; other style bits survive. With BOLD|ITALIC (3), FONTBOLD 0
		// leaves ITALIC (2).
		int i_Style = getFontStyle(i_FontArea);
		// Is it to be turn off?
		if (integer == 0)
			i_Style = i_Style & ~java.awt.Font.BOLD;
		else
			i_Style = i_Style | java.awt.Font.BOLD;
		setFontStyle(i_Style, i_FontArea);
	}
	else if (name.compareTo("FONTITALIC") == 0)
	{
		int i_Style = getFontStyle(i_FontArea);
		// Is it to be turn off?
		if (integer == 0)
			i_Style = i_Style & ~java.awt.Font.ITALIC;
		else
			i_Style = i_Style | java.awt.Font.ITALIC;
		setFontStyle(i_Style, i_FontArea);
	}
	else if (name.compareTo("FONTSIZE") == 0)
	{
		setFontSize(integer, i_FontArea);
	}
	else if (name.compareTo("FONTSTRIKE") == 0)
	{
		// Is not supported
	}
	else if (name.compareTo("FONTUNDER") == 0)
	{
		// Is not supported
	}
	else if (name.compareTo("FORECOLOR") == 0)
	{
		if ((integer >= 0) && (integer <= 15))
		{
			color_Foreground = VColor.colorFromIndex(integer);
			repaint();
		}
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("HDGBGCLR") == 0)
	{
		if ((integer >= 0) && (integer <= 15))
		{
			subfile_Heading.color_Background = VColor.colorFromIndex(integer);
			subfile_Heading.repaint();
		}
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("HDGFGCLR") == 0)
	{
		if ((integer >= 0) && (integer <= 15))
		{
			subfile_Heading.color_Foreground = VColor.colorFromIndex(integer);
			subfile_Heading.repaint();
		}
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("HDGIDX") == 0)
	{
		setHeadingIndex(integer);
	}
	else if (name.compareTo("HEIGHT") == 0)
	{
		Dimension dim = getSize();
		dim.height = integer;
		setSize(dim);
	}
	else if (name.compareTo("HIDDEN") == 0)
	{
		setColumnHidden((integer == 1));
		// Force both to be repainted
		subfile_Heading.repaint();
		subfile_List.repaint();
	}
	else if (name.compareTo("HRULE") == 0)
	{
		b_SeparatorRuleHorz = (integer == 1);
		// Force both to be repainted
		subfile_Heading.repaint();
		subfile_List.repaint();
	}
	else if (name.compareTo("INDEX") == 0)
	{
		// -1 b/c of 0 based array and we use an external count
		i_RecordNumber = integer - 1;
	}
	else if (name.compareTo("STARTAT") == 0)
	{
		// -1 b/c of 0 based array and we use an external count
		i_indexReadChange = integer - 1;
		// READCHANGE searches after the previous record, so start one before
		i_PreviousChangedRecordNumber = Math.max(integer - 2, -1);
	}
	else if (name.compareTo("MULTSELECT") == 0)
	{
		// set single selection mode or multiple selection mode
		if (integer == 0) setSingleSelect();
		else
			setMultipleSelect();
	}
	else if (name.compareTo("LEFT") == 0)
	{
		Point point = getLocation();
		point.x = integer;
		setLocation(point);
	}
	else if (name.compareTo("OPENEDIT") == 0)
	{
		// 0 always cancels. Any other value starts an edit at the current INDEX and COLNUMBER,
		// which must both be in range.
		if (integer == 0)
		{
			subfile_List.cancelEdit();
		}
		else
			// are they in the array bounds?
			if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()) &&
				(i_ColumnNumber >= 0) && (i_ColumnNumber < i_NumberOfFields))
			{
				subfile_List.beginEdit(i_RecordNumber, i_ColumnNumber);
			}
			else
				oimRC.rc = 6;
	}
	else if (name.compareTo("REPAINT") == 0)
	{
		// 0 only clears the flag. Any other value sets it and repaints at once.
		if (integer == 0)
			b_Repaint = false;
		else
		{
			b_Repaint = true;
			repaint();
		}
	}
	else if (name.compareTo("ROWBGCLR") == 0)
	{
		if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()))
		{
			if ((integer >= 0) && (integer <= 15))
				setRowBackgroundColor(VColor.colorFromIndex(integer));
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ROWFGCLR") == 0)
	{
		if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()))
		{
			if ((integer >= 0) && (integer <= 15))
				setRowForegroundColor(VColor.colorFromIndex(integer));
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLBGCLR") == 0)
	{
		if ((i_ColumnNumber >= 0) && (i_ColumnNumber < i_NumberOfFields))
		{
			if ((integer >= 0) && (integer <= 15))
				setColBackgroundColor(VColor.colorFromIndex(integer));
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLFGCLR") == 0)
	{
		if ((i_ColumnNumber >= 0) && (i_ColumnNumber < i_NumberOfFields))
		{
			if ((integer >= 0) && (integer <= 15))
				setColForegroundColor(VColor.colorFromIndex(integer));
			else
				oimRC.rc = 39;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SCALE") == 0)
	{
		// The allowed range is 1 to 1000.
		if ((integer > 0) && (integer <= 1000))
			i_FontScale = integer;
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("SELECTITEM") == 0)
	{
		// Accepts 0 to COUNT and shifts to 0-based, so 0 passes -1 on, the same value DESELECT
		// uses for all records.
		if ((integer > -1) && (integer <= vector_SubfileRecords.size()))
			subfile_List.selectRecord(integer - 1, false, true, false); // index is 0 based!
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SETTOP") == 0)
	{
		// Out-of-range values are ignored without a return code, while TOPRECORD sets rc 6 for the
		// same input.
		if ((integer > 0) && (integer <= vector_SubfileRecords.size()))
			subfile_List.setFirstVisibleRecord(integer - 1);
	}
	else if (name.compareTo("SFLNXTCHG") == 0)
	{
		// check the boundaries
		if ((i_RecordNumber > -1) && (i_RecordNumber < vector_SubfileRecords.size()))
		{
			// get the actual record and does the change
			SubfileRecord record = (SubfileRecord) vector_SubfileRecords.elementAt(i_RecordNumber);
			// Only 0 and 1 change the flag; any other value leaves it as it is and sets no return
			// code.
			if (integer == 0)
				record.b_Changed = false;
			else if (integer == 1)
				record.b_Changed = true;
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("SHOWTIPS") == 0)
	{
		// Only 0 and 1 are valid here, unlike the flag attributes that treat every value other
		// than 1 as off.
		if (integer == 1) showToolTips(true);
		else if (integer == 0) showToolTips(false);
		else
			oimRC.rc = 39;
	}
	else if (name.compareTo("SIZETOFIT") == 0)
	{
		// sizeToFit runs only on a change from false to true. Setting 1 again, or setting 0, just
		// stores the flag.
		boolean b_NewValue = (integer == 1);
		// if the new value was false anyway or the old value was true
		// anyway then we don't need to size and layout
		if (b_NewValue && (b_NewValue != b_SizeToFit))
		{
			b_SizeToFit = b_NewValue;
			sizeToFit();
		}
		else
			b_SizeToFit = b_NewValue;
	}
	else if (name.compareTo("TOP") == 0)
	{
		Point point = getLocation();
		point.y = integer;
		setLocation(point);
	}
	else if (name.compareTo("TOPRECORD") == 0)
	{
		if ((integer > 0) && (integer <= vector_SubfileRecords.size()))
			subfile_List.setFirstVisibleRecord(integer - 1);
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("VISIBLE") == 0)
	{
		// The scrollbars carry their own visibility, so they follow the part explicitly.
		setVisible((integer == 1));
		scrollbar_Horz.setVisible((integer == 1));
		scrollbar_Vert.setVisible((integer == 1));
	}
	else if (name.compareTo("VRULE") == 0)
	{
		b_SeparatorRuleVert = (integer == 1);
		// Force both to be repainted
		subfile_Heading.repaint();
		subfile_List.repaint();
	}
	else if (name.compareTo("WIDTH") == 0)
	{
		Dimension dim = getSize();
		dim.width = integer;
		setSize(dim);
	}
	else if (name.compareTo("REMOVEITEM") == 0)
	{
		// Zero or a negative value removes all values. A positive value goes to removeFldValueAt
		// as given, without the 1-based to 0-based shift used by the other attributes.
		if (integer > 0) removeFldValueAt(integer);
		else
			removeAllFldValues();
	}
	else if (name.compareTo("ALLOWEDIT") == 0)
	{
		setAllowEdit(integer);
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}
}
/**
 * Does nothing.
 */
public void setPageContent(Component component)
{
}
/**
 * This method is the String setter for the attribute name.
 * @param name String name can e.g. be BACKMIX.
 * @param string java.lang.String.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public void setStringValue(String name, String string, OimRC oimRC)
{
	// Process name.
	if (name.compareTo("BACKMIX") == 0)
	{
		// No range check is made; the part takes whatever colour colorFromString returns for the
		// text.
		color_Background = VColor.colorFromString(string);
		repaint();
	}
	else if (name.compareTo("CELLBGMIX") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			cell.color_Background = VColor.colorFromString(string);
			// only repaint, if the cell is currently visible.
			if (subfile_List.isCellVisible(i_RecordNumber, i_ColumnNumber))
				subfile_List.repaint();
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("CELLFGMIX") == 0)
	{
		SubfileCell cell = getCell();
		if (cell != null)
		{
			cell.color_Foreground = VColor.colorFromString(string);
			// only repaint, if the cell is currently visible.
			if (subfile_List.isCellVisible(i_RecordNumber, i_ColumnNumber))
				subfile_List.repaint();
		}
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("FONTNAME") == 0)
	{
		setFontName(string, i_FontArea);
	}
	else if (name.compareTo("FOREMIX") == 0)
	{
		color_Foreground = VColor.colorFromString(string);
		repaint();
	}
	else if (name.compareTo("HDGBGMIX") == 0)
	{
		subfile_Heading.color_Background = VColor.colorFromString(string);
		subfile_Heading.repaint();
	}
	else if (name.compareTo("HDGFGMIX") == 0)
	{
		subfile_Heading.color_Foreground = VColor.colorFromString(string);
		subfile_Heading.repaint();
	}
	else if (name.compareTo("HDGTEXT") == 0)
	{
		// String might be a reference to a substitution string
		String str_Temp = new String(string);
		// A text starting with '*' is replaced by the substitution string it names.
		if (str_Temp.toUpperCase().indexOf("*") == 0)
			str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
		setHeadingText(str_Temp);
	}
	else if (name.compareTo("ROWBGMIX") == 0)
	{
		if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()))
			setRowBackgroundColor(VColor.colorFromString(string));
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("ROWFGMIX") == 0)
	{
		if ((i_RecordNumber >= 0) && (i_RecordNumber < vector_SubfileRecords.size()))
			setRowForegroundColor(VColor.colorFromString(string));
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLBGMIX") == 0)
	{
		if ((i_ColumnNumber >= 0) && (i_ColumnNumber < i_NumberOfFields))
			setColBackgroundColor(VColor.colorFromString(string));
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("COLFGMIX") == 0)
	{
		if ((i_ColumnNumber >= 0) && (i_ColumnNumber < i_NumberOfFields))
			setColForegroundColor(VColor.colorFromString(string));
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("TIPTEXT") == 0)
	{
		// An empty text is ignored, so TIPTEXT cannot clear an existing tip.
		if (string.length() > 0)
		{
			String str_Temp = new String(string);
			// is it substitution string?
			if (str_Temp.toUpperCase().indexOf("*") == 0)
				str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
			setToolTipText(str_Temp);
			subfile_Heading.setToolTipText(str_Temp);
			subfile_List.setToolTipText(str_Temp);
			subfile_Toolbar.setToolTipText(str_Temp);
		}
	}
	else if (name.compareTo("BUTTONTIP") == 0)
	{
		// An empty text is ignored here as well.
		if (string.length() > 0)
		{
			String str_Temp = new String(string);
			// is it substitution string?
			if (str_Temp.toUpperCase().indexOf("*") == 0)
				str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
			getToolbar().setButtonToolTipText(str_Temp);
		}
	}
	else if (name.compareTo("USERDATA") == 0)
	{
		// Kept only here and handed back by the USERDATA getter; it has no effect on the part.
		str_UserData = new String(string);
	}
	else if (name.compareTo("ADDITEMEND") == 0)
	{
		// A true result from appendFldValue is reported as rc 39.
		if (appendFldValue(string))
			oimRC.rc = 39;
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}
}
/**
 * This method is used to trigger the execution of a function on the
 * part.
 * @param name String Name of the attribute.
 * @param oimRC Return Code: This class is used to get data back from the
 * function. This isn't possible via a normal return value(s), because the
 * return value(s) is used to provide feedback about the property / method
 * availability.
 */
public void setVoidValue(String name, OimRC oimRC)
{
	// Process name.
	if (name.compareTo("REMOVE") == 0)
	{
		// Removes the record at the current INDEX; an out-of-range INDEX sets rc 6.
		int i_SizeOfRecords = vector_SubfileRecords.size();
		if ((i_RecordNumber >= 0) && (i_RecordNumber < i_SizeOfRecords))
			removeSubfileRecord(i_RecordNumber);
		else
			oimRC.rc = 6;
	}
	else if (name.compareTo("REMOVEALL") == 0)
	{
		removeAllSubfileRecords();
	}
	// Unknown attribute
	else
	{
		oimRC.rc = 2;
	}
}
/**
 * Show or Disable ToolTips
 */
public void showToolTips(boolean b_Value)
{
	// The tooltip manager is shared across the application, so all four parts are registered for
	// tips to appear over any of them.
	if (b_Value)
	{
		ToolTipManager.sharedInstance().registerComponent(this);
		ToolTipManager.sharedInstance().registerComponent(subfile_Heading);
		ToolTipManager.sharedInstance().registerComponent(subfile_List);
		ToolTipManager.sharedInstance().registerComponent(subfile_Toolbar);
	}
	else
	{
		ToolTipManager.sharedInstance().unregisterComponent(this);
		ToolTipManager.sharedInstance().unregisterComponent(subfile_Heading);
		ToolTipManager.sharedInstance().unregisterComponent(subfile_List);
		ToolTipManager.sharedInstance().unregisterComponent(subfile_Toolbar);
	}
	// The toolbar's own button tips follow the same switch.
	subfile_Toolbar.showButtonToolTips(b_Value);
}
/**
 * Shows the validation message of the given column in a message box.
 */
protected void showValidationMessageBox(int i_Index)
{
	// i_Index is used as a 0-based column index with no range check.
	String str_Temp = ((SubfileColumn) vector_SubfileColumns.
					   elementAt(i_Index)).getValidationMessage();
	
	// The message is trimmed before the test, so leading blanks in front of '*' still select a
	// substitution string. A lone "*" is shown as it stands, because the test needs more than one
	// character.
	if (str_Temp != null) str_Temp = str_Temp.trim();

	// Okay do we have a substitution string or a real string
	if ((str_Temp != null) && (str_Temp.length() > 1) &&
		(str_Temp.indexOf('*') == 0))
	{
		str_Temp = part_Object.v_Component.getSubstitutionString(str_Temp);
	}

	// The message box gets its own OimRC, and its result is not read afterwards.
	OimRC oimRC = new OimRC();
	oimRC.rc = 39;
	part_Object.v_Component.processMessageBox("0", 0,
										0, str_Temp, null, null,
										oimRC);
}
}
