/*
 * Builds a Subfile of three columns on the event thread before each test and loads it with three
 * fixed-width records. Its notifyChanged and showValidationMessageBox are overridden to append
 * notes to vector_Notes. The tests use the subfile as RPG does, through record indexes and byte
 * records, and as a user does, through the in-place editor of SubfileList fed keys by
 * EntryFieldTest.key. Comparing vector_Notes as a whole string checks both which notices came and
 * the order they came in.
 */
package com.ibm.as400ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The subfile job (Subfile as DSubfile drives it for RPG and the user): records
 * added as record data are read back by index, updated, sorted and removed; a
 * cell edited in place is checked before it is kept, and a kept change marks
 * the record and notifies the part; the toolbar pages the grid.
 */
public class SubfileTest
{
	/**
	 * Made afresh by create before each test, so sorts, edits and changed flags never carry over
	 * between tests.
	 */
	private Subfile sub_File;
	/**
	 * Each note reads INVALID column or CHANGE record,column, in the order the subfile calls the
	 * overrides.
	 */
	private Vector<String> vector_Notes = new Vector<String>();

	/** A subfile of three columns: item (character 6), quantity (numeric 3, range 1-999), price (7,2 edit code J). */
	@Before
	public void create() throws Exception
	{
		// The subfile is a Swing component, so it is built and loaded on the event thread;
		// invokeAndWait returns only after the records are in.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			sub_File = new Subfile(3, 63) {
				protected void notifyChanged(int record, int column) { vector_Notes.add("CHANGE " + record + "," + column); }
				protected void showValidationMessageBox(int column) { vector_Notes.add("INVALID " + column); }
			};
			sub_File.setBounds(0, 0, 400, 200);
			sub_File.addSubfileColumn(new SubfileColumnDefinition("Item", "", "", false, (short) 0, (short) 0, "", -1),
				new FieldAttributes("", "", '$', '.', ' ', "", "", ',', -1, 6, 1, 0, 0, 0, 0, false, false, ""));
			sub_File.addSubfileColumn(new SubfileColumnDefinition("Qty", "", "", false, (short) 1, (short) 1, "1-999", -1),
				new FieldAttributes("", "", '$', '.', 'Z', "1", "999", ',', -1, 3, 0, 0, 0, 1, 2, false, false, ""));
			sub_File.addSubfileColumn(new SubfileColumnDefinition("Price", "", "", false, (short) 1, (short) 1, "", -1),
				new FieldAttributes("", "", '$', '.', 'J', "", "", ',', -1, 7, 0, 2, 0, 1, 0, false, false, ""));
			sub_File.layoutContainer(sub_File);
			// A record is the columns laid end to end: 6 characters of item, 3 digits of quantity
			// and 7 zoned digits of price, 16 bytes in all. For example, BOLT  0200001250 is item
			// BOLT, quantity 020 and price 00012.50.
			sub_File.addSubfileRecord("BOLT  0200001250".getBytes());
			sub_File.addSubfileRecord("NUT   0070000099".getBytes());
			sub_File.addSubfileRecord("SCREW 1500012000".getBytes());
		}});
	}

	/**
	 * Runs r on the event thread and waits, so assertions after it see everything r did.
	 */
	private void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	private static KeyEvent key(Component c, int code, char ch)
	{
		// VK_UNDEFINED marks a typed character and gives KEY_TYPED; any real key code, such as
		// Enter, gives KEY_PRESSED.
		return new KeyEvent(c, code == KeyEvent.VK_UNDEFINED ? KeyEvent.KEY_TYPED : KeyEvent.KEY_PRESSED, 0, 0, code, ch);
	}

	@Test
	public void rpgLoadsReadsUpdatesSortsAndClearsRecords() throws Exception
	{
		assertEquals(3, sub_File.getNumberOfRecords());
		assertEquals("NUT   0070000099", new String(sub_File.getRecord(1)));
		// The price digits 0000099 with 2 decimals and edit code J format as .99, right-aligned
		// and with no leading zero.
		assertEquals("      .99", ((SubfileRecord) sub_File.vector_SubfileRecords.elementAt(1)).array_SubfileCells[2].getFormattedValue());

		// setRecordNumber picks the record that setSubfileRecord and getRecord() act on; 3 is past
		// the last index 2, so it returns false.
		assertTrue(sub_File.setRecordNumber(1));
		assertTrue(sub_File.setSubfileRecord("NUTS  0080000199".getBytes()));
		assertEquals("NUTS  0080000199", new String(sub_File.getRecord()));
		assertFalse(sub_File.setRecordNumber(3));

		// Comparing quantities as numbers, 150, 020 and 008 put SCREW first and the updated NUTS
		// last.
		sub_File.sortRecords(1, false);			// quantity, descending, as numbers
		assertEquals("SCREW 1500012000", new String(sub_File.getRecord(0)));
		assertEquals("NUTS  0080000199", new String(sub_File.getRecord(2)));
		// As text, BOLT sorts before NUTS and SCREW.
		sub_File.sortRecords(0, true);			// item, ascending, as text
		assertEquals("BOLT  0200001250", new String(sub_File.getRecord(0)));

		sub_File.removeAllSubfileRecords();
		assertEquals(0, sub_File.getNumberOfRecords());
	}

	@Test
	public void userEditsACellInPlaceAndAValueOutOfRangeIsRefused() throws Exception
	{
		final SubfileList l_List = sub_File.subfile_List;
		final Component[] tf = new Component[1];
		edt(new Runnable() { public void run() {
			// The editor opens on record 1, column 1 (quantity); its first child is the entry
			// field that the keys go to.
			l_List.beginEdit(1, 1);
			tf[0] = l_List.subfile_EditField.getComponent(0);
			// The x is refused by the numeric field. Enter then runs the range check, which fails
			// because 0 is outside 1-999.
			EntryFieldTest.key(tf[0], key(tf[0], KeyEvent.VK_UNDEFINED, '0'));
			EntryFieldTest.key(tf[0], key(tf[0], KeyEvent.VK_UNDEFINED, 'x'));	// refused
			EntryFieldTest.key(tf[0], key(tf[0], KeyEvent.VK_ENTER, '\n'));
		}});
		// After the failed check the editor stays open, record 1 is unchanged, and
		// getNextChangedRecordNumber(0) finds no changed record (-1).
		assertEquals("[INVALID 1]", vector_Notes.toString());
		assertTrue(sub_File.isBeingEdited());
		assertEquals("NUT   0070000099", new String(sub_File.getRecord(1)));
		assertEquals(-1, sub_File.getNextChangedRecordNumber(0));

		edt(new Runnable() { public void run() {
			// Typing 4 makes the quantity 4, inside the range, so Enter keeps it: the record gets
			// 004, the part hears CHANGE 1,1, and record 1 is flagged changed.
			EntryFieldTest.key(tf[0], key(tf[0], KeyEvent.VK_UNDEFINED, '4'));
			EntryFieldTest.key(tf[0], key(tf[0], KeyEvent.VK_ENTER, '\n'));
		}});
		assertEquals("[INVALID 1, CHANGE 1,1]", vector_Notes.toString());
		assertFalse(sub_File.isBeingEdited());
		assertEquals("NUT   0040000099", new String(sub_File.getRecord(1)));
		assertEquals(1, sub_File.getNextChangedRecordNumber(0));

		// an update by RPG clears the changed flag
		sub_File.setSubfileRecord(sub_File.getRecord(1));
		assertEquals(-1, sub_File.getNextChangedRecordNumber(0));
	}

	@Test
	public void aColumnWithValuesIsEditedFromItsList() throws Exception
	{
		// The item column's attributes are changed in place to a values check of BOLT and WASHER.
		// isCellValid takes the column first: column 0 of record 0 holds BOLT, while record 1
		// holds NUT.
		FieldAttributes l_Attributes = ((SubfileColumn) sub_File.vector_SubfileColumns.elementAt(0)).as400_Field.field_Attributes;
		l_Attributes.s_ValidityCheckType = FieldAttributes.validity_type_values;
		l_Attributes.vector_Values = new Vector<String>();
		l_Attributes.vector_Values.add("BOLT");
		l_Attributes.vector_Values.add("WASHER");
		assertTrue(sub_File.isCellValid(0, 0));
		assertFalse(sub_File.isCellValid(0, 1));

		final SubfileList l_List = sub_File.subfile_List;
		edt(new Runnable() { public void run() {
			// Under a values check the editor is a combo box; selecting WASHER and pressing Enter
			// on it writes the choice into record 1.
			l_List.beginEdit(1, 0);
			JComboBox l_Combo = (JComboBox) l_List.subfile_EditField.getComponent(0);
			l_Combo.setSelectedItem("WASHER");
			l_List.keyPressed(key(l_Combo, KeyEvent.VK_ENTER, '\n'));
		}});
		assertEquals(2, l_List.subfile_EditField.getEditFieldType());
		// WASHER fills all six item characters, replacing NUT and its three trailing blanks.
		assertEquals("WASHER0070000099", new String(sub_File.getRecord(1)));
		assertTrue(sub_File.isRecordValid(1));
	}

	@Test
	public void toolbarPagesAndViewColumnsMapToData() throws Exception
	{
		final Vector<String> vector_Commands = new Vector<String>();
		// The listener collects the action command of each toolbar button press that the subfile
		// passes on.
		sub_File.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { vector_Commands.add(e.getActionCommand()); }
		});
		// Toolbar child 5 sends PAGELAST and moves the focus to the last record, index 2.
		edt(new Runnable() { public void run() {
			((javax.swing.JButton) sub_File.getToolbar().getComponent(5)).doClick();
		}});
		assertEquals("[PAGELAST]", vector_Commands.toString());
		assertEquals(2, sub_File.getFocusRecordNumber());

		sub_File.getToolbar().setButtonIndex(4);
		sub_File.getToolbar().setNavButtonEnabled(false);
		assertFalse(sub_File.getToolbar().getComponent(3).isEnabled());

		// View column 0 is set to show data column 2, and mapViewToData swaps the two columns. So
		// view 0 shows data 2, view 2 shows data 0, and data column 2 maps back to view 0.
		sub_File.i_ViewColumNumber = 0;
		sub_File.setColumnNumber(2);
		sub_File.mapViewToData();
		assertEquals(2, sub_File.getDataColumn(0));
		assertEquals(0, sub_File.getDataColumn(2));
		assertEquals(0, sub_File.getViewColumn(2));
	}
}
