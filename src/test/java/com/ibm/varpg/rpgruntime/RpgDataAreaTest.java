/*
 * Drives RpgDataArea against two data areas that each test recreates. The character area is read,
 * then written under a lock. Status codes are checked for a missing lock, a wrong type, a name
 * absent from the .RST and an area absent from the host. A numeric area stays locked by one job
 * until it unlocks, while a second job can read but not lock it.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.*;
import static com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.st;

import com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.Op;

import java.io.File;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * IN, OUT and UNLOCK of data areas of the stand-in AS/400 (MYLIB/TITLE *CHAR 20,
 * MYLIB/COUNTER *DEC 7 0) through RpgDataArea and the host program QVDEIOU.
 */
public class RpgDataAreaTest
{
	/**
	 * Operation codes for the first argument of in, out and unlock, named as the tests use them.
	 */
	private static final int LOCK_IN = 0, IN = 1, LOCK_OUT = 2, OUT = 3, UNLOCK = 4;

	@BeforeClass
	public static void host() throws Exception
	{
		RemoteTestHost.start();
	}

	/**
	 * Recreated each time because characterInAndOut deletes TITLE and numericLockedUntilUnlock
	 * leaves COUNTER at 42.
	 */
	@Before
	public void dataAreas() throws Exception
	{
		new File(RemoteTestHost.lib, "TITLE.DTAARA").delete();
		new File(RemoteTestHost.lib, "COUNTER.DTAARA").delete();
		standin.DataArea.create("MYLIB", "TITLE", "*CHAR", 20, 0, "Monthly report");
		standin.DataArea.create("MYLIB", "COUNTER", "*DEC", 7, 0, "41");
		RpgRemoteCall.destroyAS400Objects();
	}

	@Test
	public void characterInAndOut() throws Exception
	{
		RpgDataArea title = new RpgDataArea("TITLE", 0, 20, 0, RemoteTestHost.rst, false, true, true);
		// The value comes back as 20 bytes: the 14 characters of the title and 6 blanks.
		assertEquals("Monthly report      ", new String((byte[])title.in(IN, 0)));

		// OUT needs the lock taken here. A fresh RpgDataArea without it gets 412 below.
		title.in(LOCK_IN, 0);
		title.out(OUT, 0, "Weekly report       ".getBytes());
		assertEquals("Weekly report", ((String)standin.DataArea.find("MYLIB", "TITLE").getValue()).trim());

		// OUT without the lock, a data area of another type, one the .RST does not name, one the host does not have
		assertEquals(412, st(new Op() { public void run() throws Exception {
			new RpgDataArea("TITLE", 0, 20, 0, RemoteTestHost.rst, false, true, true).out(OUT, 0, new byte[20]); } }));
		assertEquals(411, st(new Op() { public void run() throws Exception {
			// A second argument of 1, as COUNTER uses, asks for a numeric area, so the character
			// area TITLE gives 411.
			new RpgDataArea("TITLE", 1, 7, 0, RemoteTestHost.rst, false, true, true).in(IN, 0); } }));
		assertEquals(940, st(new Op() { public void run() throws Exception {
			new RpgDataArea("NOSUCH", 0, 20, 0, RemoteTestHost.rst, false, true, true).in(IN, 0); } }));
		new File(RemoteTestHost.lib, "TITLE.DTAARA").delete();
		assertEquals(401, st(new Op() { public void run() throws Exception {
			new RpgDataArea("TITLE", 0, 20, 0, RemoteTestHost.rst, false, true, true).in(IN, 0); } }));
	}

	@Test
	public void numericLockedUntilUnlock() throws Exception
	{
		RpgDataArea counter = new RpgDataArea("COUNTER", 1, 7, 0, RemoteTestHost.rst, false, true, true);
		RpgPacked value = (RpgPacked)counter.in(LOCK_IN, 0);
		assertEquals(0, new BigDecimal(41).compareTo(value.getValue()));
		// OUT under LOCK_OUT keeps the lock, which is why the other job gets 431 below.
		counter.out(LOCK_OUT, 0, new RpgPacked(42, 24, 9));
		assertEquals(new BigDecimal(42), standin.DataArea.find("MYLIB", "COUNTER").getValue());

		// another job can read it but not lock it until this one unlocks it
		RpgRemoteCall.destroyAS400Objects();
		final RpgDataArea other = new RpgDataArea("COUNTER", 1, 7, 0, RemoteTestHost.rst, false, true, true);
		assertEquals(0, new BigDecimal(42).compareTo(((RpgPacked)other.in(IN, 0)).getValue()));
		assertEquals(431, st(new Op() { public void run() throws Exception { other.in(LOCK_IN, 0); } }));
		counter.unlock(UNLOCK, 0);
		other.in(LOCK_IN, 0);
		// Unlocked at the end so no lock outlives the test.
		other.unlock(UNLOCK, 0);
	}
}
