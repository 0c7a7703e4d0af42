package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Errors: the status of an RpgException goes into the program status data structure
 * and, when the program does not handle it, into the message of the error dialog.
 */
public class ExceptionHandlerTest
{
	private static Object[] psds()
	{
		// Only slots 1, 3, 4, 6 and 7 are checked. The byte arrays set their widths: 8, 10, 3 and
		// 4.
		return new Object[] { null, new RpgZoned(5, 0), new RpgZoned(5, 0), "        ".getBytes(),
				"**********".getBytes(), null, "   ".getBytes(), "    ".getBytes() };
	}

	/**
	 * This records the arguments of issueErrorDialog in place of showing a dialog.
	 */
	private static class Dialogs extends Component
	{
		String id;
		String[] data;
		int line;

		public void issueErrorDialog(String errmsgId, String[] msgData, int lineNumber)
		{
			id = errmsgId;
			data = msgData;
			line = lineNumber;
		}
	}

	@Test
	public void statusGoesToPsdsAndDialog()
	{
		Object[] psds = psds();
		Dialogs comp = new Dialogs();
		comp.makeComponentActive();
		ExceptionHandler eh = new ExceptionHandler(psds, comp);
		try
		{
			// An index outside the array throws an RpgException with status 121.
			RpgLang.movea("A", 0, new byte[1], 1, 1, 1, 0);	// array index not valid
		}
		catch (RpgException e)
		{
			eh.setStatus(e.status, 42, true, e.msgData);
		}
		assertEquals(121, eh.getStatus());
		assertEquals(121, ((RpgZoned)psds[1]).intValue());
		assertEquals("00000042", new String((byte[])psds[3]));	// line number as routine
		assertEquals("*RT", new String((byte[])psds[6]));
		// The status is written as four digits.
		assertEquals("0121", new String((byte[])psds[7]));
		eh.defaultHandler();
		assertEquals("RNQ0121", comp.id);
		assertEquals(42, comp.line);

		// status 202 (program call failed) puts the message data into the PSDS
		eh.setStatus(202, 7, true, new String[] { "QVDEIOU", "*LIBL" });
		// The second message datum is padded to the 10 bytes of slot 4.
		assertEquals("*LIBL     ", new String((byte[])psds[4]));
		comp.makeComponentTermination();
		eh.setStatus(1211, 9, true);				// a file error leaves the PSDS alone
		// Slot 1 still holds 202, from the call before.
		assertEquals(202, ((RpgZoned)psds[1]).intValue());
		eh.defaultHandler();
		assertEquals("RNQ1211", comp.id);
		// Without message data, the dialog gets null.
		assertNull(comp.data);
		eh.clearStatus(10);
		assertEquals(0, eh.getStatus());
	}
}
