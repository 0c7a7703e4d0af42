/*
 * Drives RemoteKeyedDiskFile over MYLIB/CUSTF the way compiled RPG does. Each test recreates the
 * file empty, opens it and writes four customers out of key order. CHAIN, UPDATE, DELETE, READ,
 * SETLL/READE and SETGT/READP are then checked against the records and status codes they give.
 * Records are built and read by byte offset in the I/O buffer, and key assembles the key before
 * each keyed operation.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A keyed file of the stand-in AS/400 (MYLIB/CUSTF: REGION A 2, CUSTNO S 5 0, NAME A 10,
 * BAL P 7 2, key REGION CUSTNO) worked on as compiled RPG code does through RemoteKeyedDiskFile.
 */
public class RemoteKeyedDiskFileTest
{
	private RemoteKeyedDiskFile f;

	@BeforeClass
	public static void host() throws Exception
	{
		RemoteTestHost.start();
	}

	@Before
	public void openFile() throws Exception
	{
		// UNIQUE keys make the duplicate write at the end of chainUpdateDeleteAndKeyOrder fail
		// with 1021.
		RemoteTestHost.physicalFile("CUSTF", "FORMAT CUSTR\nUNIQUE\nFIELD REGION A 2\nFIELD CUSTNO S 5 0\nFIELD NAME A 10\nFIELD BAL P 7 2\nKEY REGION CUSTNO\n");
		RpgRemoteCall.destroyAS400Objects();
		// 21 is the record length: REGION 2 + CUSTNO 5 + NAME 10 + BAL 4, the packed bytes for 7
		// digits.
		f = new RemoteKeyedDiskFile("CUSTF".getBytes(), 21, (byte)6, null, RemoteTestHost.rst, false, false);
		f.open(false, (byte)'0', null, false);
		write("WE", 7, "GEORGE", "7.00");
		write("EA", 2, "BOB", "-20.25");
		write("EA", 1, "ALICE", "10.50");
		write("NO", 3, "CAROL", "0");
	}

	@After
	public void closeFile() throws Exception
	{
		f.close(false);
	}

	private void write(String region, int custno, String name, String bal) throws Exception
	{
		f.blankBuffer(true);
		f.outputCharFld(region, 0, 2, true, 0);
		// CUSTNO starts at offset 2 and NAME at 7, right after the earlier fields. BAL at 17 fills
		// the last 4 bytes.
		f.outputNumericFld(new RpgZoned(custno, 5, 0), 1, 1, 5, 2, '.', true);
		f.outputCharFld(name, 7, 10, true, 0);
		f.outputNumericFld(new RpgPacked(new BigDecimal(bal), 7, 2), 2, 2, 4, 17, '.', true);
		f.write(null);
	}

	private void key(String region, int custno)
	{
		f.resetKeyedValues();
		f.addKeyValue(region);
		// A customer number of 0 leaves a partial key of REGION alone. The SETLL/READE and
		// SETGT/READP test uses it to reach every record of one region.
		if (custno > 0)
			f.addKeyValue(new RpgZoned(custno, 5, 0), 1);
		f.completeKeyValues();
	}

	/** NAME and BAL of the record read, as the program's fields get them. */
	private String fields() throws Exception
	{
		byte[] name = new byte[10];
		f.getBytesField(name, 7, 10, 0);
		byte[] bal = new byte[4];
		// BAL is copied raw from the buffer and converted here. A zero balance comes back as 0.00,
		// with the field's 2 decimals.
		System.arraycopy(f.getIOBuffer(true), 17, bal, 0, 4);
		return new String(name).trim() + " " + f.convertEBCDICToPacked(bal, 7, 2);
	}

	interface Op
	{
		void run() throws Exception;
	}

	/** Runs an operation and returns the status it ends with (0 when it succeeds). */
	static int st(Op op) throws Exception
	{
		try
		{
			op.run();
			return 0;
		}
		catch (RpgException e)
		{
			return e.status;
		}
	}

	@Test
	public void chainUpdateDeleteAndKeyOrder() throws Exception
	{
		key("EA", 2);
		f.chain(null, false);
		assertEquals("BOB -20.25", fields());
		f.outputCharFld("ROBERT", 7, 10, false, 0);
		f.update("CUSTR");

		key("EA", 4);
		assertEquals(12, st(new Op() { public void run() throws Exception { f.chain(null, true); } }));

		// READ in key order: EA 1, EA 2 (updated), NO 3, WE 7, then end of file
		f.setPos(false);
		StringBuffer sb = new StringBuffer();
		try
		{
			// The loop ends only through the exception raised at end of file, whose status must be
			// 11.
			while (true)
			{
				f.read(null, true);
				sb.append(fields()).append(';');
			}
		}
		catch (RpgFileException e)
		{
			assertEquals(11, e.status);
		}
		assertEquals("ALICE 10.50;ROBERT -20.25;CAROL 0.00;GEORGE 7.00;", sb.toString());

		key("NO", 3);
		f.delete(null, true);
		key("NO", 3);
		assertEquals(12, st(new Op() { public void run() throws Exception { f.chain(null, true); } }));
		// EA 1 already exists and the file is UNIQUE, so the write is refused.
		assertEquals(1021, st(new Op() { public void run() throws Exception { write("EA", 1, "AGAIN", "1"); } }));
	}

	@Test
	public void setllReadeAndSetgtReadp() throws Exception
	{
		key("EA", 0);
		f.setxx(null, false);
		assertTrue(f.isRecordEqual());
		f.reade(null, true, true);
		assertEquals("ALICE 10.50", fields());
		f.reade(null, true, true);
		assertEquals("BOB -20.25", fields());
		// The next record in key order is NO 3, so a third READE on EA finds no equal key.
		assertEquals(11, st(new Op() { public void run() throws Exception { f.reade(null, true, true); } }));

		key("EA", 0);
		f.setxx(null, true);
		f.readp(null, true);
		assertEquals("BOB -20.25", fields());
		f.readpe(null, true, true);
		assertEquals("ALICE 10.50", fields());
		assertEquals(11, st(new Op() { public void run() throws Exception { f.readpe(null, true, true); } }));

		key("ZZ", 0);
		// ZZ is past every key, so SETLL fails with 12 and the following READ is at end of file.
		assertEquals(12, st(new Op() { public void run() throws Exception { f.setxx(null, false); } }));
		assertEquals(11, st(new Op() { public void run() throws Exception { f.read(null, true); } }));
	}
}
