/*
 * Checks PrinterFile output written to a temporary file, which is named through the
 * varpg.printer.file system property before each test. A daemon thread started in setUp polls
 * every 200 ms for a showing dialog and clicks its "Print" button. tearDown interrupts it. Each
 * test builds a fresh infds with slots 1, 2, 3, 58 and 59 filled, then prints lines and closes the
 * file. It then compares the printed lines, where each "\f" entry marks the end of a page, and the
 * status and counter slots.
 */
package com.ibm.varpg.rpgruntime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The printer file prints through AWT's PrintJob on the stand-in printer
 * (standin.printer.FilePrintService), which writes the printed lines to a file.
 * The print dialog that opening the file shows is answered with its Print button.
 */
public class PrinterFileTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File out;
	private Thread clicker;

	@Before
	public void setUp() throws Exception
	{
		out = new File(tmp.getRoot(), "printer.txt");
		// The property must be set before the PrinterFile is opened so its output goes into this
		// test's temporary folder.
		System.setProperty("varpg.printer.file", out.getPath());
		// the user presses Print in the print dialog
		clicker = new Thread()
		{
			public void run()
			{
				// The loop keeps clicking for as long as a dialog with a Print button shows. An
				// interrupt during sleep throws and clears the flag, so that case returns
				// directly.
				while (!isInterrupted())
				{
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing())
						{
							final AbstractButton b = findButton(w, "Print");
							// doClick runs on the event dispatch thread because Swing components
							// are touched there.
							if (b != null)
								SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
						}
					try { Thread.sleep(200); } catch (InterruptedException e) { return; }
				}
			}
		};
		// As a daemon, the thread cannot keep the VM alive if tearDown does not run.
		clicker.setDaemon(true);
		clicker.start();
	}

	@After
	public void tearDown()
	{
		clicker.interrupt();
	}

	/**
	 * Searches depth first and returns the first button whose text matches exactly, or null if
	 * there is none.
	 */
	private static AbstractButton findButton(Container c, String text)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof AbstractButton && text.equals(((AbstractButton)k).getText()))
				return (AbstractButton)k;
			if (k instanceof Container)
			{
				AbstractButton b = findButton((Container)k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	private static Object[] infds()
	{
		// Slots left null are not read by these tests.
		Object[] infds = new Object[71];
		infds[1] = new byte[1];
		infds[2] = new byte[1];
		infds[3] = new RpgZoned(0, 5, 0);
		infds[58] = new RpgBinary(0, 4, 0);
		infds[59] = new RpgBinary(0, 9, 0);
		return infds;
	}

	private void print(PrinterFile prt, String line) throws RpgFileException
	{
		RpgLang.charMovel(prt.getIOBuffer(false), line.getBytes(), true);
		prt.write();
	}

	private String[] printed() throws Exception
	{
		// Splitting on "\n" leaves the form feeds as entries of their own, such as "\f" after the
		// last line of each page.
		return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).split("\n");
	}

	@Test
	public void printsLinesAndPages() throws Exception
	{
		Object[] infds = infds();
		PrinterFile prt = new PrinterFile("QPRINT".getBytes(), 40, (byte)1, 3, null, false, infds);
		prt.open(false);
		assertEquals('1', ((byte[])infds[1])[0]);
		prt.setDefaultSkipSpaceValues();
		print(prt, "HELLO PRINTER");
		print(prt, "SECOND LINE");
		print(prt, "THIRD LINE");		// the form holds 3 lines: the next one starts page 2
		print(prt, "PAGE TWO");
		prt.post();
		// After post, both counters read 2 because the fourth line went onto a second page.
		assertEquals(2, ((RpgBinary)infds[59]).intValue());
		assertEquals(2, ((RpgBinary)infds[58]).intValue());
		prt.close(false);
		assertArrayEquals(new String[] { "HELLO PRINTER", "SECOND LINE", "THIRD LINE", "\f", "PAGE TWO", "\f" },
				printed());
	}

	@Test
	public void prtctlSpacesSkipsAndBadValue() throws Exception
	{
		Object[] infds = infds();
		// PRTCTL: space before, space after, skip before, skip after, current line
		Object[] prtctl = { "  0".getBytes(), "  1".getBytes(), "  3".getBytes(), "   ".getBytes(), new RpgZoned(0, 3, 0) };
		PrinterFile prt = new PrinterFile("QPRINT".getBytes(), 20, (byte)1, 60, prtctl, false, infds);
		try
		{
			// Writing before open fails with status 1211.
			prt.write();					// not open yet
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(1211, e.status);
		}
		prt.open(false);
		print(prt, "AT LINE 3");
		assertEquals(4, ((RpgZoned)prtctl[4]).intValue());
		// "  X" is not a number, so the next write fails with 1235, both thrown and in infds, and
		// nothing of that line is printed.
		System.arraycopy("  X".getBytes(), 0, (byte[])prtctl[1], 0, 3);
		try
		{
			print(prt, "NOT PRINTED");
			fail();
		}
		catch (RpgFileException e)
		{
			assertEquals(1235, e.status);
			assertEquals(1235, ((RpgZoned)infds[3]).intValue());
		}
		prt.close(false);
		assertArrayEquals(new String[] { "AT LINE 3", "\f" }, printed());
	}

	@Test
	public void skipBeforeToUpperLineStartsNextPage() throws Exception
	{
		Object[] infds = infds();
		PrinterFile prt = new PrinterFile("QPRINT".getBytes(), 40, (byte)1, 60, null, false, infds);
		prt.open(false);
		prt.setDefaultSkipSpaceValues();
		prt.setSkipSpaceValues(0, 1, 1, 0);
		print(prt, "HEADING");			// already at line 1: no empty page
		prt.setSkipSpaceValues(0, 1, 0, 0);
		print(prt, "DETAIL 1");
		print(prt, "DETAIL 2");
		prt.setSkipSpaceValues(0, 1, 1, 0);
		print(prt, "HEADING");			// line 1 is above: next page
		prt.post();
		assertEquals(2, ((RpgBinary)infds[59]).intValue());
		assertEquals(2, ((RpgBinary)infds[58]).intValue());
		prt.close(false);
		assertArrayEquals(new String[] { "HEADING", "DETAIL 1", "DETAIL 2", "\f", "HEADING", "\f" }, printed());
	}
}
