/*
 * Exercises FixedLengthLocalFile and VarLengthLocalFile on files in a temporary folder. Each test
 * writes records, reads them forward and back, chains by record number, updates and deletes, then
 * checks the file on disk and the statuses. Every file gets the same infds array: its slot 1 must
 * hold '1' after open, and slot 3 holds the status read by infdsStatus. put fills the buffer with
 * getIOBuffer(false) and got reads it with getIOBuffer(true). content turns the file into a single
 * string for comparison. Each test opens its file before any I/O and closes it at the end.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Local disk files, fixed and variable length: write, read, readp, chain by record
 * number, update, delete, and the end of file / record not found status.
 */
public class LocalFileTest
{
	/**
	 * Records on disk end with the platform line separator; content() replaces it with "|" so the
	 * expected strings are the same on every OS.
	 */
	private static final String EOL = System.getProperty("line.separator");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test, so each test starts with its own status and
	 * open-indicator slots.
	 */
	private Object[] infds = { null, new byte[1], new byte[1], new RpgZoned(0, 5, 0) };

	private int infdsStatus()
	{
		return ((RpgZoned)infds[3]).intValue();
	}

	private static void put(RpgFile f, String rec)
	{
		// The text is blank-padded to the record length: "AAA" in a 4-byte record is written as
		// "AAA ".
		RpgLang.charMovel(f.getIOBuffer(false), rec.getBytes(), true);
	}

	private static String got(RpgFile f)
	{
		return new String(f.getIOBuffer(true));
	}

	private String content(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath())).replace(EOL, "|");
	}

	@Test
	public void fixedLengthFile() throws Exception
	{
		File file = new File(tmp.getRoot(), "CUST.DAT");
		FixedLengthLocalFile f = new FixedLengthLocalFile(file.getPath().getBytes(), false, 4, (byte)2, infds, null);
		f.open(false, null);
		assertEquals('1', ((byte[])infds[1])[0]);
		for (String s : new String[] { "AAA", "BBB", "CCC" })
		{
			put(f, s);
			f.write();
		}
		assertEquals("AAA |BBB |CCC |", content(file));
		try
		{
			f.readp();							// no record read yet: end of file
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(11, e.status);
			assertEquals('1', f.getEofIndicator());
		}

		// Two reads leave record 2 in the buffer, and readp then steps back to record 1.
		f.read();
		f.read();
		assertEquals("BBB ", got(f));
		f.readp();
		assertEquals("AAA ", got(f));
		f.chain(3);
		assertEquals("CCC ", got(f));
		// Only the first two bytes of record 3 change, so update writes "XXC ". Deleting record 1
		// then leaves two records, renumbered 1 and 2.
		System.arraycopy("XX".getBytes(), 0, f.getIOBuffer(true), 0, 2);
		f.update();
		f.delete(1, true);
		assertEquals("BBB |XXC |", content(file));

		// Record 2 is now the last, so the read after it reaches end of file (11). Chain to 5
		// finds no record (12), and that status is also copied into infds.
		f.chain(2);
		try
		{
			f.read();
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(11, e.status);
			assertEquals('1', f.getEofIndicator());
		}
		try
		{
			f.chain(5);
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(12, e.status);
			assertEquals(12, infdsStatus());
		}
		f.close(false);
	}

	@Test
	public void numericFieldsInRecord() throws Exception
	{
		// a record of a 3I0 field, a 5I0 field and a character field, written and read back
		File file = new File(tmp.getRoot(), "NUM.DAT");
		FixedLengthLocalFile f = new FixedLengthLocalFile(file.getPath().getBytes(), false, 5, (byte)2, infds, null);
		f.open(false, null);
		// The record is 1 + 2 bytes of integers followed by 2 characters at offset 3, which fills
		// the 5-byte record. The integers are read back by field index.
		f.outputNumericFld((byte)-5, 4, 4, 1, 0, '.', true);
		f.outputNumericFld((short)300, 4, 4, 2, 1, '.', true);
		f.outputCharFld("AB", 3, 2, true);
		f.write();
		f.chain(1);
		assertEquals(-5, f.getByteBufferField((short)0));
		assertEquals(300, f.getShortBufferField((short)1));
		assertEquals("AB", new String(f.getIOBuffer(true), 3, 2));
		f.close(false);
	}

	@Test
	public void chainToCutRecordIsNotFound() throws Exception
	{
		// the last record of the file is cut short: CHAIN to it finds no record
		File file = new File(tmp.getRoot(), "CUT.DAT");
		FileOutputStream os = new FileOutputStream(file);
		// The second record has only 2 of its 4 bytes. Chain to it reports not found (12) and
		// leaves the end-of-file indicator at '0', unlike reading past the end.
		os.write(("AAAA" + EOL + "BB").getBytes());
		os.close();
		FixedLengthLocalFile f = new FixedLengthLocalFile(file.getPath().getBytes(), false, 4, (byte)0, infds, null);
		f.open(false, null);
		try
		{
			f.chain(2);
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(12, e.status);
			assertEquals(12, infdsStatus());
			assertEquals('0', f.getEofIndicator());
		}
		f.close(false);
	}

	@Test
	public void variableLengthFile() throws Exception
	{
		File file = new File(tmp.getRoot(), "NOTES.TXT");
		// The record length is 10 at most. write takes the length to store, and read, readp and
		// chain return the length they found, while the buffer stays blank-padded to 10.
		VarLengthLocalFile f = new VarLengthLocalFile(file.getPath().getBytes(), false, 10, (byte)2, infds, null);
		f.open(false, null);
		put(f, "ONE");
		f.write(3);
		put(f, "SECOND");
		f.write(6);
		put(f, "3");
		f.write(1);
		assertEquals("ONE|SECOND|3|", content(file));
		try
		{
			f.readp();							// no record read yet: end of file
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(11, e.status);
			assertEquals('1', f.getEofIndicator());
		}

		assertEquals(3, f.read());
		assertEquals(6, f.read());
		assertEquals("SECOND    ", got(f));
		assertEquals(3, f.readp());
		assertEquals("ONE       ", got(f));
		// Record 3 is "3", so its length is 1.
		assertEquals(1, f.chain(3));
		System.arraycopy("THREE".getBytes(), 0, f.getIOBuffer(true), 0, 5);
		f.update(5);							// longer record: the file is rewritten
		f.delete(1, true);
		assertEquals("SECOND|THREE|", content(file));

		f.chain(2);
		try
		{
			f.read();
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(11, e.status);
		}
		try
		{
			f.chain(9);
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(12, e.status);
		}
		try
		{
			// There is no catch, so the cut must not throw. The 15 bytes are stored as the first
			// 10, "TOO LONG F", and status 14 is only left in infds, which is checked after close.
			put(f, "TOO LONG FOR IT");
			f.write(15);						// longer than the record: cut, status 14
		}
		finally
		{
			f.close(false);
		}
		assertEquals(14, infdsStatus());
		assertEquals("SECOND|THREE|TOO LONG F|", content(file));
	}
}
