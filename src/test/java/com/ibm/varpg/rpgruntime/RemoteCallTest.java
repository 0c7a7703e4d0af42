/*
 * Drives RpgRemoteCall against the test host. A call of Calc sends character, numeric and
 * structure parameters, which the host changes and copies back. A call of Same must leave varying
 * fields untouched. Commands run through QCMDEXC and QCMDDDM, and the host clock is read. Setup
 * registers both programs once, and each test then drops the host objects so it runs as a new job.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.*;
import static com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.st;

import com.ibm.as400.evarpg.AS400Bin4;
import com.ibm.as400.evarpg.AS400Float4;
import com.ibm.as400.evarpg.AS400Float8;
import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400Text;
import com.ibm.as400.evarpg.AS400ZonedDecimal;
import com.ibm.varpg.rpgruntime.RemoteKeyedDiskFileTest.Op;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Program calls, commands and the remote time on the stand-in AS/400 through RpgRemoteCall,
 * as compiled RPG code makes them.
 */
public class RemoteCallTest
{
	/**
	 * The host program MYLIB/CALC: NAME char(10) becomes "OK " + NAME; AMT packed(7,2) becomes
	 * AMT * CNT; CNT zoned(5,0) + 1; BIN binary(4) * 2; F4 float + 1; F8 double / 2; the data
	 * structure CODE char(4), TOTAL packed(5,2) gets CODE reversed and TOTAL + AMT.
	 */
	public static class Calc implements standin.HostProgram
	{
		/**
		 * Each entry of p holds the raw host bytes of one parameter, in the caller's order, and
		 * results are written back into those same arrays.
		 */
		public void run(Object job, byte[][] p)
		{
			AS400Text t10 = new AS400Text(10), t4 = new AS400Text(4);
			AS400PackedDecimal p72 = new AS400PackedDecimal(7, 2), p52 = new AS400PackedDecimal(5, 2);
			AS400ZonedDecimal z50 = new AS400ZonedDecimal(5, 0);
			// AMT is read before it is overwritten, so TOTAL below adds the original 12.50 rather
			// than the product: 1.25 + 12.50 = 13.75.
			BigDecimal amt = (BigDecimal)p72.toObject(p[1]);
			BigDecimal cnt = (BigDecimal)z50.toObject(p[2]);
			// NAME arrives blank padded, hence the trim. "WORLD     " gives "OK WORLD", which
			// toBytes pads back to 10 characters.
			t10.toBytes("OK " + ((String)t10.toObject(p[0])).trim(), p[0], 0);
			// Scales 2 and 0 give a product of scale 2, matching packed(7,2): 12.50 * 3 = 37.50.
			p72.toBytes(amt.multiply(cnt).setScale(2), p[1], 0);
			z50.toBytes(cnt.add(BigDecimal.ONE), p[2], 0);
			new AS400Bin4().toBytes(new AS400Bin4().toInt(p[3]) * 2, p[3], 0);
			new AS400Float4().toBytes(new AS400Float4().toFloat(p[4]) + 1, p[4], 0);
			new AS400Float8().toBytes(new AS400Float8().toDouble(p[5]) / 2, p[5], 0);
			t4.toBytes(new StringBuffer((String)t4.toObject(p[6])).reverse().toString(), p[6], 0);
			// TOTAL starts at byte 4 of the structure, right after the 4-byte CODE field.
			p52.toBytes(((BigDecimal)p52.toObject(p[6], 4)).add(amt), p[6], 4);
		}
	}

	/** The host program MYLIB/SAME: leaves its parameters as they are. */
	public static class Same implements standin.HostProgram
	{
		public void run(Object job, byte[][] p)
		{
		}
	}

	@BeforeClass
	public static void host() throws Exception
	{
		RemoteTestHost.start();
		RemoteTestHost.write(new File(RemoteTestHost.lib, "CALC.PGM"), Calc.class.getName() + "\n");
		RemoteTestHost.write(new File(RemoteTestHost.lib, "SAME.PGM"), Same.class.getName() + "\n");
	}

	@Before
	public void newJob()
	{
		// Drops the host objects left by an earlier test. Other tests use the same call to start a
		// second job.
		RpgRemoteCall.destroyAS400Objects();
	}

	@Test
	public void callProgramWithParameters() throws Exception
	{
		RpgPacked amt = new RpgPacked(new BigDecimal("12.50"), 7, 2);
		RpgZoned cnt = new RpgZoned(new BigDecimal(3), 5, 0);
		RpgBinary bin = new RpgBinary(21, 9, 0);
		byte[] code = "ABCD".getBytes();
		RpgPacked total = new RpgPacked(new BigDecimal("1.25"), 5, 2);
		// The last parameter is a data structure given as an array of its fields. Those fields are
		// updated in place rather than returned in out.
		Object[] parms = { "WORLD     ".getBytes(), amt, cnt, bin, new Float(2.5f), new Double(9.0), new Object[] { code, total } };
		int[] types = { 0, 2, 1, 3, 6, 7, 0 };

		// CALC is unqualified and is found through the PROGRAM entry of the .RST, which places it
		// in MYLIB. out holds each scalar parameter's returned value as text, e.g. 21 * 2 = 42 and
		// 9.0 / 2 = 4.5.
		String[] out = RpgRemoteCall.remoteCall("CALC", parms, types, RemoteTestHost.rst);
		assertEquals("OK WORLD  ", out[0]);
		assertEquals("37.50", out[1]);
		assertEquals("4", out[2]);
		assertEquals("42", out[3]);
		assertEquals("3.5", out[4]);
		assertEquals("4.5", out[5]);
		assertEquals("DCBA", new String(code));
		// compareTo is used because BigDecimal.equals would also compare the scale.
		assertEquals(0, new BigDecimal("13.75").compareTo(total.getValue()));

		// a program the host does not have: status 202
		assertEquals(202, st(new Op() { public void run() throws Exception {
			RpgRemoteCall.remoteCall("MYLIB/NOSUCH", new Object[0], new int[0], RemoteTestHost.rst); } }));
	}

	@Test
	public void structureWithVaryingFieldsComesBackUnchanged() throws Exception
	{
		VarLenFld name = new VarLenFld(6, "AB");
		VarLenUcs2Fld ucs = new VarLenUcs2Fld(3, "XY");
		byte[] code = "END".getBytes();
		// The varying fields travel inside a structure, so their length prefixes and data pass
		// through the host conversion and back. SAME changes nothing, so any difference would come
		// from that conversion.
		RpgRemoteCall.remoteCall("MYLIB/SAME", new Object[] { new Object[] { name, ucs, code } }, new int[] { 0 }, RemoteTestHost.rst);
		assertEquals("AB", new String(name.getData()));
		assertEquals("XY", new String(ucs.getData()));
		assertEquals("END", new String(code));
	}

	@Test
	public void runCommands() throws Exception
	{
		File dtaara = new File(RemoteTestHost.lib, "MSG.DTAARA");
		dtaara.delete();
		RpgRemoteCall.remoteCall("QCMDEXC", new Object[] { "CRTDTAARA DTAARA(MYLIB/MSG) TYPE(*CHAR) LEN(12) VALUE('Hi there')".getBytes() },
			new int[] { 0 }, RemoteTestHost.rst);
		assertTrue(dtaara.isFile());
		assertEquals("Hi there", ((String)standin.DataArea.find("MYLIB", "MSG").getValue()).trim());

		RpgRemoteCall.remoteCall("QCMDDDM", new Object[] { "DLTDTAARA MYLIB/MSG".getBytes() }, new int[] { 0 }, RemoteTestHost.rst);
		assertFalse(dtaara.exists());

		// Two commands end with status 202, the same as calling a program the host lacks: an
		// unknown one, and a delete of the data area already deleted.
		assertEquals(202, st(new Op() { public void run() throws Exception {
			RpgRemoteCall.remoteCall("QCMDEXC", new Object[] { "WRKFOO X(1)".getBytes() }, new int[] { 0 }, RemoteTestHost.rst); } }));
		assertEquals(202, st(new Op() { public void run() throws Exception {
			RpgRemoteCall.remoteCall("QCMDEXC", new Object[] { "DLTDTAARA MYLIB/MSG".getBytes() }, new int[] { 0 }, RemoteTestHost.rst); } }));
	}

	@Test
	public void remoteTimeIsTheHostClock() throws Exception
	{
		// Cut to whole seconds because the 14-digit time has none. A start of 12:00:05.700 becomes
		// 12:00:05.000, so a host reading of 12:00:05 still passes.
		long before = System.currentTimeMillis() / 1000 * 1000;
		String time = RpgRemoteCall.getRemoteTime("AS400", RemoteTestHost.rst, (byte)0, (byte)0, 14);
		long host = new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
		// The upper bound is taken after the call, so the host time must fall between the two
		// local readings.
		assertTrue(time, host >= before && host <= System.currentTimeMillis());
	}
}
