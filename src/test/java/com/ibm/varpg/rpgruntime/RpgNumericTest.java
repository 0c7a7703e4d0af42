/*
 * Checks RpgNumeric and its zoned, packed, binary and unsigned subclasses against worked values.
 * It covers arithmetic, half adjust versus truncation, and low-order overflow. It covers round
 * trips through the native byte forms, and text to float. It also covers edit codes and edit
 * words, through a helper that zones a value before editing it.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Numeric arithmetic and conversion (zoned, packed, binary, integer, unsigned)
 * and the edit codes and edit words of RpgEditNumeric.
 */
public class RpgNumericTest
{
	@Test
	public void arithmeticWithHalfAdjustAndOverflow() throws RpgException
	{
		RpgPacked a = new RpgPacked(1000, 7, 2);
		RpgZoned b = new RpgZoned(3, 1, 0, false);
		// EVAL(H) RESULT = A / B into 5,2
		RpgZoned result = new RpgZoned(5, 2);
		// 1000 / 3 = 333.333...; half adjusting at the third decimal digit (3) rounds down, so 5,2
		// holds 333.33.
		result.assign(a.div(b), true);
		assertEquals(new BigDecimal("333.33"), result.getValue());
		// 2/3 cut to ten places is 0.6666666666, and the first dropped digit is 6.
		result.assign(new BigDecimal("2").divide(new BigDecimal("3"), 10, BigDecimal.ROUND_DOWN), true);
		assertEquals(new BigDecimal("0.67"), result.getValue());	// half adjusted
		result.assign(new BigDecimal("2").divide(new BigDecimal("3"), 10, BigDecimal.ROUND_DOWN), false);
		assertEquals(new BigDecimal("0.66"), result.getValue());	// truncated

		// ADD and SUB of mixed types; a result too big keeps its low order digits
		RpgBinary bin = new RpgBinary(9999, 4, 0);
		// 9999 + 2 = 10001, which does not fit four digits, so the field keeps 0001.
		bin.assign(bin.add(2), false);
		assertEquals(1, bin.intValue());
		RpgUnsigned u = new RpgUnsigned(5, 3, 0);
		u.assign(u.sub(a), false);					// unsigned: negative becomes zero
		assertEquals(0, u.intValue());
		// 1000 * -1.5 = -1500 held as 9,2; it is below A's 1000, so compare gives -1.
		RpgNumeric product = new RpgNumeric(a.mul(new RpgZoned(-1.5, 3, 1)), 9, 2);
		assertEquals(new BigDecimal("-1500.00"), product.getValue());
		assertEquals(-1, product.compare(a));
		assertEquals(0, a.compare(1000));

		// DIV with the remainder (MVR)
		RpgZoned rem = new RpgZoned(3, 0);
		// 17 / 5 gives quotient 3 and leaves the remainder 2 in rem.
		new RpgZoned(17, 3, 0).div(5, rem, 3, 0, false);
		assertEquals(2, rem.intValue());
	}

	@Test
	public void nativeFormsRoundTrip() throws RpgException
	{
		RpgNumeric n = new RpgPacked(-1234.5, 7, 2);
		// Seven digits 0123450 plus the sign nibble D for negative fill four bytes.
		assertArrayEquals(new byte[] { 0x01, 0x23, 0x45, 0x0D }, n.packedValue());
		assertEquals("012345", new String(n.zonedValue(), 0, 6));
		RpgBinary bin = new RpgBinary(4, 0);
		// The two bytes 0xFFFE read as signed binary are -2; the unsigned field below reads the
		// same bytes as 65534.
		bin.assignFromNative(new byte[] { (byte)0xFF, (byte)0xFE }, 3, 0);
		assertEquals(-2, bin.intValue());
		assertArrayEquals(new byte[] { (byte)0xFF, (byte)0xFE }, bin.binaryValue());
		RpgUnsigned u = new RpgUnsigned(5, 0);
		u.assignFromNative(new byte[] { (byte)0xFF, (byte)0xFE }, 5, 0);
		assertEquals(65534, u.intValue());
		RpgPacked p = new RpgPacked(5, 0);
		p.assignFromNative(new RpgZoned(-42, 5, 0).zonedValue(), 1, 0);
		assertEquals(-42, p.intValue());
		try
		{
			// The low nibble 4 of the last byte is not a sign, which gives status 907.
			p.assignFromNative(new byte[] { 0x12, 0x34 }, 2, 0);		// no valid sign nibble
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(907, e.status);
		}
	}

	@Test
	public void unsignedTextToFloatAndUnsignedOverlay() throws RpgException
	{
		assertEquals(123.0, RpgNumeric.charToFloat("123".getBytes()), 0);
		assertEquals(-1.5, RpgNumeric.charToFloat("-1.5".getBytes()), 0);
		assertEquals(200, new RpgUnsigned(200, 3, 0).overlayObject(5, 0, 3, 0).intValue());
	}

	/**
	 * Zones the value at len,dec and edits that image with the code bytes and edit word, returning
	 * the text.
	 */
	private static String edit(double value, int len, int dec, String code, String word)
	{
		return new String(RpgEditNumeric.editNumericField(new RpgZoned(value, len, dec).zonedValue(),
				(short)len, (short)dec, (short)1, false, code.getBytes(), word));
	}

	@Test
	public void editCodesAndWords()
	{
		// code, decimal point, thousands separator, date separator, currency or '*', year separator
		assertEquals(" 1,234.50", edit(1234.5, 7, 2, "1.,   ", null));
		assertEquals(" 1,234.50-", edit(-1234.5, 7, 2, "J.,   ", null));
		// A zero value under code Z comes out as blanks only.
		assertEquals("       ", edit(0, 7, 2, "Z.,   ", null));
		assertEquals("*1,234.50", edit(1234.5, 7, 2, "1., * ", null));
		assertEquals(" $1,234.50", edit(1234.5, 7, 2, "1., $ ", null));
		assertEquals("12/31/24", edit(123124, 6, 0, "Y  /  ", null));
		// Digits fill the blank positions of the edit word, and the trailing '-' appears because
		// the value is negative.
		assertEquals("31,224.50-", edit(-31224.5, 7, 2, "    $ ", "  ,   .  -"));
		// Digits from the word's 0 onwards are shown, but the separator before it is blanked; a
		// positive value leaves the sign position blank.
		assertEquals("  ,012.50 ", edit(12.5, 7, 2, "    $ ", " 0,   .  -"));
	}
}
