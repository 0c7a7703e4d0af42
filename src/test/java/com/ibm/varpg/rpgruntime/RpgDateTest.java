/*
 * Checks the static routines of RpgDate, with format, separator and duration codes given as
 * constants. Each conversion, added duration, difference, extraction, comparison and validity test
 * is checked against a worked value or the status a bad value raises. One test moves the default
 * time zone to one with summer time and restores it afterwards.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Dates, times and timestamps: convert between formats, add and subtract durations,
 * difference, extract, compare and test.
 */
public class RpgDateTest
{
	/**
	 * YEAR and MDY share the value 13 but sit in different argument positions, one as a duration
	 * code and one as a format.
	 */
	private static final byte ISO = 9, USA = 10, EUR = 11, MDY = 13, JUL = 16, HMS = 17;
	private static final byte PERIOD = 1, SLASH = 2, DASH = 3, COLON = 6, NULL = 8;
	private static final byte YEAR = 13, MONTH = 14, DAY = 15, HOUR = 16, MINUTE = 17, TIMESTAMP = 2;

	@Test
	public void convertBetweenFormats() throws RpgException
	{
		assertEquals("02/29/24", new String(RpgDate.convertDTZ("2024-02-29", 8, ISO, DASH, MDY, SLASH)));
		assertEquals("29.02.2024", new String(RpgDate.convertDTZ("2024-02-29", 10, ISO, DASH, EUR, PERIOD)));
		// Julian day 060 is the 31 days of January plus 29 of February.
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
		// Only the date part of ts is replaced and its time part is kept. Year 99 falls in the
		// 1940-2039 window, so it becomes 1999.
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
		// 2025 is not a leap year, so a year added to February 29 ends on the 28th.
		RpgDate.incDTZ("2024-02-29", t, ISO, DASH, ISO, DASH, YEAR, 1, (byte)0);
		assertEquals("2025-02-28", new String(t));
		// The result is the first operand minus the second. 2024 is a leap year, so two days
		// separate February 28 and March 1.
		assertEquals(2, RpgDate.calcDurDTZ("2024-03-01", "2024-02-28", ISO, DASH, ISO, DASH, DAY));
		// 10:00 minus 11:30 is -90 minutes.
		assertEquals(-90, RpgDate.calcDurDTZ("10.00.00", "11.30.00", HMS, PERIOD, HMS, PERIOD, MINUTE));
		assertEquals(2, RpgDate.extractDTZ("2024-02-29".getBytes(), ISO, DASH, MONTH));
		assertEquals(13, RpgDate.extractDTZ("13.45.00".getBytes(), ISO, PERIOD, HOUR));
		assertEquals(-1, RpgDate.compareDTZ("2024-02-29", "03/01/24", ISO, DASH, MDY, SLASH));
	}

	@Test
	public void durationsOfTwoDigitYearsWithoutSeparators() throws RpgException
	{
		// With no separator the 6 characters are read as MMDDYY: the 15th minus the 10th is 5
		// days.
		assertEquals(5, RpgDate.calcDurDTZ("021524", "021024", MDY, NULL, MDY, NULL, DAY));
		byte[] t = new byte[6];
		RpgDate.incDTZ("021524", t, MDY, NULL, MDY, NULL, DAY, 1, (byte)0);
		assertEquals("021624", new String(t));
	}

	@Test
	public void durationsIgnoreTheUsersSummerTimeButTheTimeOfDayIsLocal() throws RpgException
	{
		// the user is in New York, whose clocks went forward on 2025-03-09
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		System.setProperty("user.timezone", "America/New_York");
		try
		{
			// Across the spring-forward weekend only 47 real hours pass, yet the differences count
			// 2 calendar days and 48 hours. Adding 24 hours likewise keeps noon.
			assertEquals(2, RpgDate.calcDurDTZ("2025-03-10", "2025-03-08", ISO, DASH, ISO, DASH, DAY));
			assertEquals(48, RpgDate.calcDurDTZ("2025-03-10-12.00.00.000000", "2025-03-08-12.00.00.000000", ISO, DASH, ISO, DASH, HOUR));
			byte[] ts = new byte[26];
			RpgDate.incDTZ("2025-03-08-12.00.00.000000", ts, ISO, DASH, ISO, DASH, HOUR, 24, TIMESTAMP);
			assertEquals("2025-03-09-12.00.00.000000", new String(ts));
			// the time of day stays the user's (HHmmss at the start of the 14-digit form)
			SimpleDateFormat hour = new SimpleDateFormat("HH");
			String before = hour.format(new Date());
			String local = RpgDate.getLocalTime((byte)-1, (byte)0, 14).substring(0, 2);
			// If the hour turned between reading it and calling getLocalTime, the call is checked
			// against the hour read afterward. A reading of 09 before and 10 from the call
			// compares 10 with 10.
			if (!local.equals(before))
				assertEquals(hour.format(new Date()), local);
		}
		finally
		{
			TimeZone.setDefault(zone);
			System.setProperty("user.timezone", zone.getID());
		}
	}

	@Test
	public void testDateTime() throws RpgException
	{
		RpgDate.testDTZ("2024-02-29".getBytes(), ISO, DASH);
		RpgDate.testDTZ("23.59.59".getBytes(), ISO, PERIOD);
		// 2023 has no February 29, there is no month 13, and slashes do not match the DASH
		// separator.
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
			// Hour 25 is out of range for a time.
			RpgDate.testDTZ("25.00.00".getBytes(), ISO, PERIOD);
			fail();
		}
		catch (RpgException e)
		{
			assertEquals(112, e.status);
		}
	}
}
