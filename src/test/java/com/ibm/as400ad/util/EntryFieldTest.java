package com.ibm.as400ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The entry field job (AS400EntryField as DTextField builds it): keys typed into
 * the field are filtered by type, length and decimals, the value is formatted by
 * its edit code or word and checked by its validity check; and the rules of
 * ZonedDecimal and FieldValidator underneath.
 */
public class EntryFieldTest
{
	/** An entry field made as DTextField makes it. */
	private static AS400EntryField field(boolean b_Password, FieldAttributes attributes)
	{
		// Same steps, in the same order, as DTextField: bounds, then the inner field, then the
		// attributes.
		AS400EntryField l_Field = new AS400EntryField();
		l_Field.setBounds(0, 0, 150, 25);
		l_Field.createField(b_Password);
		l_Field.setFieldAttributes(attributes);
		return l_Field;
	}

	/** numeric or character attributes: edit code, data length, type, decimals, edit type, validity type, caps */
	private static FieldAttributes attributes(String editWord, String compValue, char editCode, String min, String max,
		int compType, int length, int type, int decimals, int editType, int validity, boolean caps)
	{
		// Fixed for every test: currency '$', decimal point '.', thousands separator ',' and an
		// empty last argument.
		return new FieldAttributes(editWord, compValue, '$', '.', editCode, min, max, ',', compType, length, type,
			decimals, 0, editType, validity, false, caps, "");
	}

	/** Hands a key to the field as its focus owner would. */
	static void key(java.awt.Component c, KeyEvent e)
	{
		if (c instanceof AS400TextField)
			((AS400TextField) c).processKeyEvent(e);
		else
			((AS400PasswordField) c).processKeyEvent(e);
	}

	/** Types the keys as the event thread delivers them. */
	static void type(final java.awt.Component c, final String keys) throws Exception
	{
		// invokeAndWait: the keys are handled on the event thread, and the text is final when this
		// returns.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int i = 0; i < keys.length(); i++)
					key(c, new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i)));
			}
		});
	}

	@Test
	public void userTypesANumberThatIsFormattedAndCheckedAgainstItsRange() throws Exception
	{
		// Numeric, 7 digits with 2 decimals, edit code J, range 10 to 500.
		AS400EntryField l_Field = field(false, attributes("", "", 'J', "10", "500", -1, 7, 0, 2, 1, 2, false));
		// Seven zoned digits with two implied decimals: 0001250 is 12.50.
		l_Field.setByteArrayValue("0001250".getBytes());
		assertEquals("    12.50", l_Field._tf.getText());

		// the first key clears the formatted value; the letter, a third decimal
		// and a second sign are refused
		type(l_Field._tf, "12a34.567-+");
		assertEquals("1234.56-", l_Field._tf.getText());
		assertEquals(" 1,234.56-", l_Field.getFormattedValue());
		// 1234.56- is kept as 0123456 with a negative zone on the last digit: 0x70 + 6 is 'v'.
		assertEquals("012345v", new String(l_Field.getByteArrayValue()));
		// -1234.56 is below 10, outside the range.
		assertFalse(l_Field.isDataValid());

		l_Field.setStringValue("250");
		assertEquals("   250.00", l_Field._tf.getText());
		assertTrue(l_Field.isDataValid());
	}

	@Test
	public void characterFieldsKeepToTheirLengthAndCase() throws Exception
	{
		// Character, 5 long, upper case, check values "A B".
		AS400EntryField l_Field = field(false, attributes("", "A B", ' ', "", "", -1, 5, 1, 0, 0, 3, true));
		type(l_Field._tf, "abcdefg");
		assertEquals("ABCDE", l_Field.getFormattedValue());
		// ABCDE is neither A nor B.
		assertFalse(l_Field.isDataValid());
		// Upper case applies only to typed keys; a value set from code is checked as given, so "b"
		// fails.
		l_Field.setStringValue("b");
		assertFalse(l_Field.isDataValid());
		l_Field.setStringValue("B");
		assertTrue(l_Field.isDataValid());

		AS400EntryField l_Password = field(true, attributes("", "", ' ', "", "", -1, 8, 1, 0, 0, 0, false));
		type(l_Password._pf, "secret");
		assertEquals("secret", l_Password.getFormattedValue());
		// The password field hides what is typed, yet getFormattedValue gives the clear text.
		assertTrue(l_Password._pf.getEchoChar() != 0);
	}

	@Test
	public void deletingTheWholeSelectionClearsANumericField() throws Exception
	{
		AS400EntryField l_Field = field(false, attributes("", "", 'J', "", "", -1, 7, 0, 2, 1, 0, false));
		l_Field.setByteArrayValue("0001250".getBytes());
		final AS400TextField tf = l_Field._tf;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tf.selectAll();
				key(tf, new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			}
		});
		// Deleting everything leaves the numeric field empty, not zero.
		assertEquals("", tf.getText());
	}

	@Test
	public void functionKeyAndEscapeAsFirstKeyKeepANumericValue() throws Exception
	{
		// F5 and Escape, password and text field: a key without a character leaves the value
		for (int i = 0; i < 4; i++) {
			// i 0 and 1 use the password field, 2 and 3 the text field; an even i presses F5, an
			// odd i Escape.
			AS400EntryField l_Field = field(i < 2, attributes("", "", 'J', "", "", -1, 7, 0, 2, 1, 0, false));
			l_Field.setByteArrayValue("0001250".getBytes());
			final javax.swing.text.JTextComponent c = i < 2 ? l_Field._pf : l_Field._tf;
			final KeyEvent e = (i % 2 == 0) ? new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)
				: new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, (char) 27);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					key(c, e);
				}
			});
			// A key with no KEY_TYPED character does not clear the value the way a first typed key
			// does.
			assertEquals("    12.50", c.getText());
			assertEquals("0001250", new String(l_Field.getByteArrayValue()));
		}
	}

	@Test
	public void editWordsAndZonedValues()
	{
		// Edit word for 6 digits with 2 decimals: -123.4 shows as 123.40 with the sign at the end.
		AS400Field l_Field = new AS400Field(attributes("  ,  0.  -", "", ' ', "", "", -1, 6, 0, 2, 2, 0, false));
		l_Field.setValue("-123.4");
		assertEquals("   123.40-", l_Field.getFormattedValue());

		ZonedDecimal l_Zoned = new ZonedDecimal(5, 2);
		// Five digits with two decimals keep 234 and .56; CR makes the value negative.
		l_Zoned.setValue("$1,234.567CR");		// high-order and low-order digits are dropped
		assertEquals("234.56-", l_Zoned.getNumeric());
		// The digits 23456, the last one carrying the negative zone.
		assertEquals("2345v", new String(l_Zoned.getValue()));
		l_Zoned.setValue("12.5".getBytes());		// text, not zoned digits
		// Read as text, 12.5 gains a second decimal and a plus sign.
		assertEquals("12.50+", l_Zoned.getNumeric());
		l_Zoned.setValue(new byte[] { '1', '2', 0x75 });	// short zoned value, negative zone
		// Three digits fill from the right: 125 with two decimals is 1.25.
		assertEquals("1.25-", l_Zoned.getNumeric());
		l_Zoned.setValue("-0");					// zero is never negative
		assertEquals("00000", new String(l_Zoned.getValue()));
	}

	@Test
	public void validatorComparesNumbersAndText()
	{
		// comparison NL (not less) 100, decimal symbol of the check value ','
		FieldValidator l_NotLess = new FieldValidator((short) 5, (short) 1, (short) 0, FieldAttributes.comparison_type_nl,
			FieldAttributes.validity_type_comparison, "100,5", null, null, ',');
		// Values carry a trailing sign; 100.5 is not less than 100.5.
		assertTrue(l_NotLess.isValid("100.5+"));
		assertFalse(l_NotLess.isValid("100.4+"));
		// -200.0 is less than 100.5.
		assertFalse(l_NotLess.isValid("200.0-"));

		FieldValidator l_Values = new FieldValidator((short) 3, (short) 0, (short) 0, FieldAttributes.comparison_type_none,
			FieldAttributes.validity_type_values, "1 5 10", null, null, '.');
		// Compared as numbers against the list 1, 5, 10.
		assertTrue(l_Values.isValid("10+"));
		assertFalse(l_Values.isValid("2+"));

		FieldValidator l_Range = new FieldValidator((short) 3, (short) 0, (short) 1, FieldAttributes.comparison_type_none,
			FieldAttributes.validity_type_range, null, "B", "D", '.');
		// Trailing blanks do not count: C lies between B and D.
		assertTrue(l_Range.isValid("C  "));
		assertFalse(l_Range.isValid("E"));
		// NG: A is not greater than M, so it is valid.
		assertTrue(new FieldValidator((short) 3, (short) 0, (short) 1, FieldAttributes.comparison_type_ng,
			FieldAttributes.validity_type_comparison, "M", null, null, '.').isValid("A"));
	}
}
