package com.ibm.as400.evarpg;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import org.junit.Test;

/**
 * The rules of the AS/400 data types the remote file and call jobs rest on: decimal signs,
 * digits and limits, text padding, truncation and graphic CCSIDs.
 */
public class DataTypesTest
{
	/**
	 * Takes ints so bytes above 0x7F can be written as plain hex; the cast keeps the low eight
	 * bits, so 0xFF becomes -1.
	 */
	private static byte[] bytes(int... b)
	{
		byte[] r = new byte[b.length];
		for (int i = 0; i < b.length; i++)
			r[i] = (byte)b[i];
		return r;
	}

	@Test
	public void decimalsSignsAndLimits()
	{
		AS400PackedDecimal p4 = new AS400PackedDecimal(4, 1);			// even digits: a leading zero half byte
		// -12.3 with one decimal is the digits 0123 plus a sign half byte: five half bytes, filled
		// out to three bytes.
		assertArrayEquals(bytes(0x00, 0x12, 0x3D), p4.toBytes(new BigDecimal("-12.3")));
		assertEquals(new BigDecimal("-12.3"), p4.toObject(bytes(0x00, 0x12, 0x3B)));	// B is negative too
		assertEquals(new BigDecimal("12.3"), p4.toObject(bytes(0x00, 0x12, 0x3C)));
		assertArrayEquals(bytes(0xF1, 0xF2, 0xF5), new AS400ZonedDecimal(3, 2).toBytes(new BigDecimal("1.259")));	// decimals cut off
		assertArrayEquals(bytes(0x00, 0x00, 0x0F), p4.toBytes(new BigDecimal("-0.01")));	// cut to zero: no negative zero
		try
		{
			// 1234.5 needs five digits where four are allowed, so it throws instead of losing
			// high-order digits.
			p4.toBytes(new BigDecimal("1234.5"));
			fail("too many digits");
		}
		catch (ExtendedIllegalArgumentException e)
		{
		}
		try
		{
			new AS400ZonedDecimal(3, 0).toObject(bytes(0xF1, 0x4A, 0xF3));
			fail("bad digit");
		}
		catch (NumberFormatException e)
		{
		}
		try
		{
			// Two unsigned bytes hold 65535 at most.
			new AS400UnsignedBin2().toBytes(70000);
			fail("unsigned out of range");
		}
		catch (ExtendedIllegalArgumentException e)
		{
		}
		// Four 0xFF bytes read unsigned are 2^32 - 1, hence a BigDecimal and not a negative int.
		assertEquals(new BigDecimal(4294967295L), new AS400UnsignedBin4().toObject(bytes(0xFF, 0xFF, 0xFF, 0xFF)));
	}

	@Test
	public void textPaddingTruncationAndGraphic()
	{
		// A value longer than the field is cut to its length: two bytes for "ABC".
		assertArrayEquals(bytes(0xC1, 0xC2), new AS400Text(2).toBytes("ABC"));
		// A shorter value is padded on the right with the single byte blank.
		assertArrayEquals(bytes(0x81, 0x40, 0x40), new AS400Text(3, 37).toBytes("a"));
		assertEquals("[", new AS400Text(1, 500).toObject(bytes(0x4A)));		// 0x4A is a cent sign in 37
		// graphic CCSID 835 (traditional Chinese, no shift bytes): padded with the double byte blank
		AS400Text g = new AS400Text(4, 835);
		byte[] b = g.toBytes("\u4e2d");
		// One character fills two of the four bytes; the rest is the double byte blank, which
		// reads back as U+3000.
		assertEquals(0x40, b[2] & 0xFF);
		assertEquals(0x40, b[3] & 0xFF);
		assertEquals("\u4e2d\u3000", g.toObject(b));
		// CCSID 13488 takes two bytes a character and pads with the two byte blank.
		assertArrayEquals(bytes(0x00, 0x41, 0x00, 0x20), new AS400Text(4, 13488).toBytes("A"));
	}
}
