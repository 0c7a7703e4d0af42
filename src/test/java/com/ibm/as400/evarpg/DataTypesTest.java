package com.ibm.as400.evarpg;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import org.junit.Test;

/**
 * The AS/400 data types with the fields of a customer record: NAME char(10) CCSID 37,
 * CUSNO packed(7,0), BALANCE zoned(9,2), COUNT bin2, TOTAL bin4, QTY unsigned bin2, RATE float8.
 */
public class DataTypesTest
{
	private static byte[] bytes(int... b)
	{
		byte[] r = new byte[b.length];
		for (int i = 0; i < b.length; i++)
			r[i] = (byte)b[i];
		return r;
	}

	@Test
	public void recordFieldsBothWays()
	{
		byte[] record = bytes(0xE2, 0xD4, 0xC9, 0xE3, 0xC8, 0x40, 0x40, 0x40, 0x40, 0x40,	// NAME 'SMITH'
			0x12, 0x34, 0x56, 0x7F,															// CUSNO 1234567
			0xF0, 0xF0, 0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xD6,							// BALANCE -1234.56
			0xFF, 0xFE,																		// COUNT -2
			0x00, 0x01, 0x86, 0xA0,															// TOTAL 100000
			0xFF, 0xFE,																		// QTY 65534
			0x3F, 0xF8, 0, 0, 0, 0, 0, 0);													// RATE 1.5
		AS400DataType[] types = { new AS400Text(10, 37), new AS400PackedDecimal(7, 0), new AS400ZonedDecimal(9, 2),
			new AS400Bin2(), new AS400Bin4(), new AS400UnsignedBin2(), new AS400Float8() };
		Object[] values = { "SMITH     ", new BigDecimal("1234567"), new BigDecimal("-1234.56"), new Short((short)-2),
			new Integer(100000), new BigDecimal(65534), new Double(1.5) };
		byte[] built = new byte[record.length];
		int offset = 0;
		for (int i = 0; i < types.length; i++)
		{
			assertEquals("field " + i, values[i], types[i].toObject(record, offset));
			assertEquals(types[i].getByteLength(), types[i].toBytes(values[i], built, offset));
			offset += types[i].getByteLength();
		}
		assertEquals(record.length, offset);
		assertArrayEquals(record, built);
		assertEquals(0.25f, new AS400Float4().toFloat(new AS400Float4().toBytes(0.25f)), 0f);
	}

	@Test
	public void decimalsSignsAndLimits()
	{
		AS400PackedDecimal p4 = new AS400PackedDecimal(4, 1);			// even digits: a leading zero half byte
		assertArrayEquals(bytes(0x00, 0x12, 0x3D), p4.toBytes(new BigDecimal("-12.3")));
		assertEquals(new BigDecimal("-12.3"), p4.toObject(bytes(0x00, 0x12, 0x3B)));	// B is negative too
		assertEquals(new BigDecimal("12.3"), p4.toObject(bytes(0x00, 0x12, 0x3C)));
		assertArrayEquals(bytes(0xF1, 0xF2, 0xF5), new AS400ZonedDecimal(3, 2).toBytes(new BigDecimal("1.259")));	// decimals cut off
		try
		{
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
			new AS400UnsignedBin2().toBytes(70000);
			fail("unsigned out of range");
		}
		catch (ExtendedIllegalArgumentException e)
		{
		}
		assertEquals(4294967295L, new AS400UnsignedBin4().toLong(bytes(0xFF, 0xFF, 0xFF, 0xFF)));
	}

	@Test
	public void textPaddingTruncationAndGraphic()
	{
		assertArrayEquals(bytes(0xC1, 0xC2), new AS400Text(2).toBytes("ABC"));
		assertArrayEquals(bytes(0x81, 0x40, 0x40), new AS400Text(3, 37).toBytes("a"));
		assertEquals("[", new AS400Text(1, 500).toObject(bytes(0x4A)));		// 0x4A is a cent sign in 37
		// graphic CCSID 835 (traditional Chinese, no shift bytes): padded with the double byte blank
		AS400Text g = new AS400Text(4, 835);
		byte[] b = g.toBytes("\u4e2d");
		assertEquals(0x40, b[2] & 0xFF);
		assertEquals(0x40, b[3] & 0xFF);
		assertEquals("\u4e2d\u3000", g.toObject(b));
		assertArrayEquals(bytes(0x00, 0x41, 0x00, 0x20), new AS400Text(4, 13488).toBytes("A"));
	}
}
