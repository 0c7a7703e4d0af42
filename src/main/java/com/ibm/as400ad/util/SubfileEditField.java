package com.ibm.as400ad.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * SubfileEditField.<br>
 * The field that edits a subfile cell in place, laid over the cell in the
 * subfile's list. A column checked against a list of values is edited with a
 * drop-down list of those values (type 2); any other column with an entry
 * field that keeps to the field's type, length and decimals (type 1). A value
 * is written back to the cell only when it passes the column's validity
 * check; the record is then marked changed and the subfile told (CHANGE).
 * Enter, Tab, the arrow keys and Escape are handed to the list, which commits,
 * moves or cancels the edit.
 */
public class SubfileEditField extends JPanel
{
	public static final int TYPE_ENTRYFIELD = 1;
	public static final int TYPE_DROPDOWN = 2;

	private Subfile sub_File = null;
	private AS400TextField text_Field = null;		//!< Editor of entry field columns.
	private JComboBox combo_Values = null;			//!< Editor of value list columns.
	private Component comp_Editor = null;			//!< Editor in use.
	private int i_EditFieldType = TYPE_ENTRYFIELD;
	private int i_Column = -1;						//!< Data column of the editor settings.
	private int i_EditRecord = -1;					//!< Record being edited.
	private int i_EditColumn = -1;					//!< Data column being edited.
	private boolean b_Rejected = false;				//!< Last commit failed; the typed value is kept.

/**
 * Creates the edit field of a subfile; it is hidden until a cell is edited.
 */
public SubfileEditField(Subfile subfile)
{
	super(new BorderLayout());
	sub_File = subfile;
	super.setVisible(false);
}

/**
 * Ends the edit of a cell without changing it.
 */
public void cancelCellBeingEdited(int i_Record, int i_DataColumn)
{
	b_Rejected = false;
	i_EditRecord = -1;
	i_EditColumn = -1;
}

/**
 * Writes the edited value back to the cell if it is valid.
 * @return false when the value fails the column's validity check
 */
public boolean commitCellBeingEdited(int i_Record, int i_DataColumn)
{
	if (i_Record < 0 || i_Record >= sub_File.vector_SubfileRecords.size() ||
		i_DataColumn < 0 || i_DataColumn >= sub_File.vector_SubfileColumns.size())
		return true;

	SubfileRecord l_Record = (SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_Record);
	SubfileCell l_Cell = l_Record.array_SubfileCells[i_DataColumn];
	SubfileColumn l_Column = (SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_DataColumn);

	String str_Value;
	if (i_EditFieldType == TYPE_DROPDOWN)
	{
		Object obj_Selected = combo_Values.getSelectedItem();
		str_Value = (obj_Selected == null) ? "" : obj_Selected.toString();
		if (str_Value.equals(l_Cell.getFormattedValue()))
			return true;
	}
	else
	{
		if (!text_Field.b_Changed)
			return true;
		str_Value = text_Field.getText();
	}

	// check the new value before it replaces the old one
	AS400Field l_Field = l_Column.as400_Field;
	l_Field.setValue(str_Value);
	String str_Check = (l_Field.field_Attributes.s_DataType == FieldAttributes.data_type_numeric) ?
		l_Field.str_Numeric : l_Field.str_Formatted;
	if (!l_Column.isValid(str_Check))
	{
		b_Rejected = true;
		return false;
	}

	b_Rejected = false;
	String str_Old = l_Cell.getStringValue();
	l_Cell.setValue(str_Value);
	if (text_Field != null)
		text_Field.b_Changed = false;
	if (!l_Cell.getStringValue().equals(str_Old))
	{
		l_Record.b_Changed = true;
		sub_File.subfile_List.repaint();
		sub_File.notifyChanged(i_Record, i_DataColumn);
	}
	return true;
}

/**
 * Returns 1 when an entry field edits the cell, 2 for a drop-down list.
 */
public int getEditFieldType()
{
	return i_EditFieldType;
}

/**
 * Shows a cell's value in the editor. After a rejected commit the same cell
 * keeps the value the user typed.
 */
public void setCellBeingEdited(int i_Record, int i_DataColumn)
{
	if (getParent() == null && sub_File.subfile_List != null)
		sub_File.subfile_List.add(this);

	boolean b_Keep = b_Rejected && i_Record == i_EditRecord && i_DataColumn == i_EditColumn;
	b_Rejected = false;
	i_EditRecord = i_Record;
	i_EditColumn = i_DataColumn;
	if (b_Keep || i_Record < 0 || i_Record >= sub_File.vector_SubfileRecords.size())
	{
		comp_Editor.requestFocus();
		return;
	}

	if (i_DataColumn != i_Column)
		setEditField(((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_DataColumn)).as400_Field.field_Attributes.s_ValidityCheckType,
			i_DataColumn);

	SubfileCell l_Cell = ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(i_Record)).array_SubfileCells[i_DataColumn];
	if (i_EditFieldType == TYPE_DROPDOWN)
	{
		combo_Values.setSelectedItem(l_Cell.getFormattedValue());
	}
	else
	{
		FieldAttributes l_Attributes = ((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_DataColumn)).as400_Field.field_Attributes;
		text_Field.setEditAttributes(l_Attributes.s_DataType, l_Attributes.s_EditType, l_Attributes.s_DataLength,
			l_Attributes.s_DecimalPlaces, true, true, l_Attributes.b_UpperCase, "");
		if (l_Attributes.s_DataType == FieldAttributes.data_type_numeric &&
			l_Attributes.s_EditType == FieldAttributes.edit_type_editcode && l_Attributes.c_EditCode == 'Z')
			text_Field.setSignNotAllowed();
		text_Field.setRestoreValue(l_Cell.getStringValue());
		text_Field.setText(l_Cell.getFormattedValue());
		text_Field.b_Changed = false;
		if (l_Attributes.b_AutoSelect)
			text_Field.selectAll();
		else
			text_Field.setCaretPosition(0);
	}
	comp_Editor.requestFocus();
}

/**
 * Chooses the editor for a column: a drop-down list for a list of values,
 * an entry field otherwise.
 */
public void setEditField(short s_ValidityType, int i_DataColumn)
{
	FieldAttributes l_Attributes = ((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(i_DataColumn)).as400_Field.field_Attributes;
	i_Column = i_DataColumn;

	Component comp_New;
	if (s_ValidityType == FieldAttributes.validity_type_values && l_Attributes.vector_Values != null &&
		l_Attributes.vector_Values.size() > 0)
	{
		if (combo_Values == null)
		{
			combo_Values = new JComboBox();
			combo_Values.addKeyListener(new KeyForwarder(false));
			sub_File.editFieldCreated(combo_Values);
		}
		combo_Values.removeAllItems();
		for (int i = 0; i < l_Attributes.vector_Values.size(); i++)
			combo_Values.addItem(l_Attributes.vector_Values.elementAt(i));
		i_EditFieldType = TYPE_DROPDOWN;
		comp_New = combo_Values;
	}
	else
	{
		if (text_Field == null)
		{
			text_Field = new AS400TextField();
			text_Field.setFocusTraversalKeysEnabled(false);
			text_Field.addKeyListener(new KeyForwarder(true));
			sub_File.editFieldCreated(text_Field);
		}
		i_EditFieldType = TYPE_ENTRYFIELD;
		comp_New = text_Field;
	}

	if (comp_New != comp_Editor)
	{
		if (comp_Editor != null)
			remove(comp_Editor);
		comp_Editor = comp_New;
		add(comp_Editor, BorderLayout.CENTER);
		validate();
	}
}

/**
 * Sets the font of the editors.
 */
public void setFont(Font font)
{
	super.setFont(font);
	if (text_Field != null)
		text_Field.setFont(font);
	if (combo_Values != null)
		combo_Values.setFont(font);
}

/**
 * Shows the field and gives it the focus, or hides it and gives the focus
 * back to the list.
 */
public void setVisible(boolean b_Visible)
{
	boolean b_HadFocus = comp_Editor != null && comp_Editor.isFocusOwner();
	super.setVisible(b_Visible);
	if (b_Visible)
	{
		validate();
		if (comp_Editor != null)
			comp_Editor.requestFocus();
	}
	else if (b_HadFocus && sub_File.subfile_List != null)
		sub_File.subfile_List.requestFocus();
}

/**
 * Hands the keys that end or move an edit to the subfile's list.
 */
private class KeyForwarder extends KeyAdapter
{
	private boolean b_Arrows = false;		//!< Up and down arrows move the edit too.

	KeyForwarder(boolean arrows)
	{
		b_Arrows = arrows;
	}

	public void keyPressed(KeyEvent e)
	{
		int i_Key = e.getKeyCode();
		if (i_Key == KeyEvent.VK_ESCAPE)
		{
			sub_File.subfile_List.cancelEdit();
			e.consume();
		}
		else if (i_Key == KeyEvent.VK_ENTER || i_Key == KeyEvent.VK_TAB ||
			(b_Arrows && (i_Key == KeyEvent.VK_UP || i_Key == KeyEvent.VK_DOWN)))
		{
			sub_File.subfile_List.keyPressed(e);
			e.consume();
		}
	}
}
}
