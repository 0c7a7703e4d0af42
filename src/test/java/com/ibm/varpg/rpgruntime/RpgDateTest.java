package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Dates, times and timestamps: convert between formats, add and subtract durations,
 * difference, extract, compare and test.
 */
public class RpgDateTest
{
	private static final byte ISO = 9, USA = 10, EUR = 11, MDY = 13, JUL = 16, HMS = 17;
	private static final byte PERIOD = 1, SLASH = 2, DASH = 3, COLON = 6;
	private static final byte YEAR = 13, MONTH = 14, DAY = 15, HOUR = 16, MINUTE = 17;

	@Test
	public void convertBetweenFormats() throws RpgException
	{
		assertEquals("02/29/24", new String(RpgDate.convertDTZ("2024-02-29", 8, ISO, DASH, MDY, SLASH)));
		assertEquals("29.02.2024", new String(RpgDate.convertDTZ("2024-02-29", 10, ISO, DASH, EUR, PERIOD)));
		assertEquals("24/060", new String(RpgDate.convertDTZ("02/29/24", 6, MDY, SLASH, JUL, SLASH)));
		assertEquals("01:30 PM", new String(RpgDate.convertDTZ("13.30.00", 8, ISO, PERIOD, USA, COLON)));
		// a two digit year format holds 1940-2039 only
		try
		{
			RpgDate.convertDTZ("2050-01-01", 8, ISO, DASH, MDY, SLASH);
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(114, e.status);
		}
		byte[] ts = "0001-01-01-12.00.00.000000".getBytes();
		RpgDate.moveToTimestamp("12/31/99", MDY, SLASH, ts);
		assertEquals("1999-12-31-12.00.00.000000", new String(ts));
	}

	@Test
	public void durationsAndParts() throws RpgException
	{
		byte[] t = new byte[10];
		RpgDate.incDTZ("2024-01-31", t, ISO, DASH, ISO, DASH, MONTH, 1, (byte)0);
		assertEquals("2024-02-29", new String(t));			// end of the shorter month
		RpgDate.incDTZ("2024-03-01", t, ISO, DASH, ISO, DASH, DAY, -1, (byte)0);
		assertEquals("2024-02-29", new String(t));
		RpgDate.incDTZ("2024-02-29", t, ISO, DASH, ISO, DASH, YEAR, 1, (byte)0);
		assertEquals("2025-02-28", new String(t));
		assertEquals(2, RpgDate.calcDurDTZ("2024-03-01", "2024-02-28", ISO, DASH, ISO, DASH, DAY));
		assertEquals(-90, RpgDate.calcDurDTZ("10.00.00", "11.30.00", HMS, PERIOD, HMS, PERIOD, MINUTE));
		assertEquals(2, RpgDate.extractDTZ("2024-02-29".getBytes(), ISO, DASH, MONTH));
		assertEquals(13, RpgDate.extractDTZ("13.45.00".getBytes(), ISO, PERIOD, HOUR));
		assertEquals(-1, RpgDate.compareDTZ("2024-02-29", "03/01/24", ISO, DASH, MDY, SLASH));
	}

	@Test
	public void testDateTime() throws RpgException
	{
		RpgDate.testDTZ("2024-02-29".getBytes(), ISO, DASH);
		RpgDate.testDTZ("23.59.59".getBytes(), ISO, PERIOD);
		String[] bad = { "2023-02-29", "2024-13-01", "2024/02/01" };
		for (int i = 0; i < bad.length; i++)
			try
			{
				RpgDate.testDTZ(bad[i].getBytes(), ISO, DASH);
				fail(bad[i]);
			}
			catch (RpgException e)
			{
				assertEquals(112, e.status);
			}
		try
		{
			RpgDate.testDTZ("25.00.00".getBytes(), ISO, PERIOD);
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(112, e.status);
		}
	}
}
