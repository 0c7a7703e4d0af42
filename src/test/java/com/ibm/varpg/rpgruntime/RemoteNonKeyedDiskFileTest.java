/*
 * Drives RemoteNonKeyedDiskFile over LOGF by relative record number. Records get numbers 1 upward
 * in write order, and CHAIN, DELETE, SETLL, SETGT, READ and READP are checked against them. One
 * test sets a job under commitment control against a second job to show the record lock and what
 * ROLLBACK undoes. Another signs on with a wrong password. The file is recreated empty before each
 * test.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.*;
import static com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.st;

import com.ibm.varpg.hostservices.runtime.IbmcomDir;
import com.ibm.varpg.hostservices.runtime.LogonFile;
import com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.Op;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An arrival sequence file of the stand-in AS/400 (LOGF on the library list: SEQ B 9 0,
 * TEXT A 8, AMT F 8) by relative record number through RemoteNonKeyedDiskFile; its
 * commitment control and record locks; a sign-on refused.
 */
public class RemoteNonKeyedDiskFileTest
{
	@BeforeClass
	public static void host() throws Exception
	{
		RemoteTestHost.start();
	}

	@Before
	public void emptyFile() throws Exception
	{
		RemoteTestHost.physicalFile("LOGF", "FORMAT LOGR\nFIELD SEQ B 9 0\nFIELD TEXT A 8\nFIELD AMT F 8\n");
		RpgRemoteCall.destroyAS400Objects();
	}

	private RemoteNonKeyedDiskFile open(byte commit) throws Exception
	{
		// 20 is the record length: SEQ 4 binary bytes, TEXT 8, AMT 8.
		RemoteNonKeyedDiskFile f = new RemoteNonKeyedDiskFile("LOGF".getBytes(), 20, (byte)6, null, RemoteTestHost.rst, false, false);
		f.open(false, commit, null, false);
		return f;
	}

	private void write(RemoteNonKeyedDiskFile f, int seq, String text) throws Exception
	{
		f.blankBuffer(true);
		// SEQ sits at offset 0, TEXT at 4 and AMT at 12. AMT is seq * 1.5, so record 3 holds 4.5.
		f.outputNumericFld(new Integer(seq), 4, 4, 4, 0, '.', true);
		f.outputCharFld(text, 4, 8, true, 0);
		f.outputNumericFld(new Double(seq * 1.5), 7, 7, 8, 12, '.', true);
		f.write(null);
	}

	private String fields(RemoteNonKeyedDiskFile f) throws Exception
	{
		byte[] text = new byte[8];
		f.getBytesField(text, 4, 8, 0);
		return f.getIntBufferField((short)0) + " " + new String(text).trim() + " " + f.getDoubleBufferField(12);
	}

	@Test
	public void byRecordNumber() throws Exception
	{
		final RemoteNonKeyedDiskFile f = open((byte)'0');
		for (int i = 1; i <= 4; i++)
			write(f, i, "LINE" + i);
		f.chain(null, 3, true);
		assertEquals("3 LINE3 4.5", fields(f));
		assertEquals(3, f.getRrn());

		f.delete(null, 2);
		assertEquals(12, st(new Op() { public void run() throws Exception { f.chain(null, 2, true); } }));
		// Record 9 lies past the last record written, 4, and gives the same status as the deleted
		// record 2.
		assertEquals(12, st(new Op() { public void run() throws Exception { f.chain(null, 9, true); } }));

		// SETLL on the deleted record 2 reads record 3; SETGT 3 then READP reads record 3, READP again record 1
		f.setxx(null, true, 2);
		f.read(null, true);
		assertEquals(3, f.getRrn());
		f.setxx(null, false, 3);
		assertTrue(f.isRecordEqual(4));
		f.readp(null, true);
		assertEquals("3 LINE3 4.5", fields(f));
		// The deleted record 2 is skipped, so the second READP lands on record 1 and a third meets
		// the start of the file.
		f.readp(null, true);
		assertEquals("1 LINE1 1.5", fields(f));
		assertEquals(11, st(new Op() { public void run() throws Exception { f.readp(null, true); } }));
		f.close(false);
	}

	@Test
	public void commitRollbackAndRecordLocks() throws Exception
	{
		// '1' opens under commitment control. plain below opens with '0' and so cannot COMMIT.
		final RemoteNonKeyedDiskFile f = open((byte)'1');
		write(f, 1, "KEPT");
		f.commit();
		// DROPPED is written after the commit, and the update of record 1 is also uncommitted, so
		// the rollback undoes both.
		write(f, 2, "DROPPED");
		f.chain(null, 1, false);
		f.outputCharFld("CHANGED", 4, 8, false, 0);
		f.update("LOGR");

		// another job can not have the changed record until the commit or rollback
		RpgRemoteCall.destroyAS400Objects();
		final RemoteNonKeyedDiskFile other = open((byte)'0');
		// Record 1 is held by f's uncommitted update, so the other job gets 1218.
		assertEquals(1218, st(new Op() { public void run() throws Exception { other.chain(null, 1, false); } }));

		f.rollback();
		other.chain(null, 1, true);
		assertEquals("1 KEPT 1.5", fields(other));
		// Record 2 was never committed, so after the rollback there is no record 2.
		assertEquals(12, st(new Op() { public void run() throws Exception { other.chain(null, 2, true); } }));
		other.close(false);
		f.close(false);

		// without commitment control COMMIT fails with status 802
		final RemoteNonKeyedDiskFile plain = open((byte)'0');
		assertEquals(802, st(new Op() { public void run() throws Exception { plain.commit(); } }));
		plain.close(false);
	}

	@Test
	public void wrongPasswordGivesStatus1421() throws Exception
	{
		File logon = new File(IbmcomDir.getIbmcomDirWithSlash() + "FVDCLOGN.TBL");
		// OTHERUSR exists on the host, but this table gives it a password the users file does not
		// hold.
		RemoteTestHost.write(logon, "LOCALHOST\tOTHERUSR\tWRONG\ttest\n");
		// A new LogonFile is made after each rewrite, as RemoteTestHost.start does after writing
		// the table.
		new LogonFile();
		try
		{
			assertEquals(1421, st(new Op() { public void run() throws Exception { open((byte)'0'); } }));
		}
		finally
		{
			// Restored in finally so later tests still sign on as VARPGUSR.
			RemoteTestHost.write(logon, "LOCALHOST\tVARPGUSR\tSECRET1\ttest\n");
			new LogonFile();
		}
	}
}
