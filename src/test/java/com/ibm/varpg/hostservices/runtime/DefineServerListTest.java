/*
 * Drives DefineServer's ServerListTable and ServerListDialog from the test thread to add, reject,
 * change and delete server entries. ServerList's static table is seeded with SYSTEMB alone before
 * the frame is built, so the window starts with one row. The test calls ServerList.save and reads
 * FVDCTCP.TBL back line by line, then checks that Reset returns to the seeded row. The IBMCOM
 * folder is created under the temporary user.home first, so the save has somewhere to write.
 */
package com.ibm.varpg.hostservices.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Define Server List: hosts and IP addresses are added, changed and deleted
 * through ServerListTable and ServerListDialog, a bad name or address is
 * refused, OK writes FVDCTCP.TBL in the IBMCOM folder and Reset brings back
 * the list read at the start.
 */
public class DefineServerListTest
{
	/**
	 * A class rule creates the folder before setHome runs and deletes it after the class.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@BeforeClass
	public static void setHome()
	{
		// This must run before IbmcomDir resolves its path, so the table file lands in the
		// temporary folder.
		System.setProperty("user.home", home.getRoot().getPath());
	}

	/**
	 * The click does not wait because Add... opens a modal dialog.
	 */
	private static ServerListDialog addDialog(ServerListTable table) throws Exception
	{
		SwingJob.click(SwingJob.button(table, "Add..."));
		return (ServerListDialog)SwingJob.waitFor(ServerListDialog.class);
	}

	/**
	 * Matches entries as the table stores them, in upper case, such as LOCALHOST for a typed
	 * localhost. A missing entry fails the test.
	 */
	private static int rowOf(ServerListTable table, String entry)
	{
		for (int i = 0; i < table.data.length; i++)
			if (entry.equals(table.data[i][0]))
				return i;
		throw new AssertionError("no row " + entry);
	}

	@Test
	public void addChangeDeleteSaveAndReset() throws Exception
	{
		// mkdirs does nothing when the folder already exists.
		new File(IbmcomDir.getIbmcomDirWithSlash()).mkdirs();
		// The static table is cleared so that entries from other tests cannot change the row
		// counts asserted below.
		ServerList.getHashtableServerListElements().clear();
		ServerListElement start = new ServerListElement();
		start.str_ServerEntry = "SYSTEMB";
		start.str_Description = "";
		ServerList.getHashtableServerListElements().put("SYSTEMB", start);
		final DefineServer frame = new DefineServer();
		ServerListTable table = (ServerListTable)SwingJob.find(frame, ServerListTable.class).elementAt(0);

		// a host name with an underscore is refused, then corrected
		ServerListDialog dialog = addDialog(table);
		// Text fields are taken in the order they were added: 0 host, 1 IP address, 2 description.
		final JTextField tf_Host = (JTextField)SwingJob.find(dialog, JTextField.class).elementAt(0);
		final JTextField tf_Description = (JTextField)SwingJob.find(dialog, JTextField.class).elementAt(2);
		SwingJob.edt(new Runnable() { public void run() { tf_Host.setText("bad_host"); tf_Description.setText("this machine"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		// After the message, the same dialog stays open, so the host is corrected in place.
		assertEquals("The host name is not valid.", SwingJob.answerMessage());
		SwingJob.edt(new Runnable() { public void run() { tf_Host.setText("localhost"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		SwingJob.waitClosed(dialog);

		// an IP address out of range is refused, a good one is kept as typed
		dialog = addDialog(table);
		final JTextField tf_IP = (JTextField)SwingJob.find(dialog, JTextField.class).elementAt(1);
		final JTextField tf_Description2 = (JTextField)SwingJob.find(dialog, JTextField.class).elementAt(2);
		// The second radio button switches to IP entry; it opens no modal dialog, so the click can
		// wait.
		SwingJob.clickAndWait((JRadioButton)SwingJob.find(dialog, JRadioButton.class).elementAt(1));
		// 300 does not fit in one octet (0 to 255).
		SwingJob.edt(new Runnable() { public void run() { tf_IP.setText("10.0.0.300"); tf_Description2.setText("second"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		assertEquals("The IP address is not valid.", SwingJob.answerMessage());
		SwingJob.edt(new Runnable() { public void run() { tf_IP.setText("10.0.0.3"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		SwingJob.waitClosed(dialog);
		// The three rows are SYSTEMB, LOCALHOST and 10.0.0.3.
		assertEquals(3, table.table.getRowCount());

		// change the description of LOCALHOST
		final int row = rowOf(table, "LOCALHOST");
		final ServerListTable t = table;
		// A real click is dispatched as well as the selection, so that mouse listeners on the
		// table see the chosen row before Change....
		SwingJob.clickRow(t.table, row);
		SwingJob.click(SwingJob.button(table, "Change..."));
		dialog = (ServerListDialog)SwingJob.waitFor(ServerListDialog.class);
		final JTextField tf_Description3 = (JTextField)SwingJob.find(dialog, JTextField.class).elementAt(2);
		SwingJob.edt(new Runnable() { public void run() { tf_Description3.setText("stand-in host"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		SwingJob.waitClosed(dialog);

		// OK saves the list
		ServerList.save();
		File f = new File(IbmcomDir.getIbmcomDirWithSlash() + "FVDCTCP.TBL");
		List lines = Files.readAllLines(f.toPath());
		// Each entry is one line. A description follows two spaces and '#'; SYSTEMB has an empty
		// description and appears alone.
		assertEquals(3, lines.size());
		assertTrue(lines.contains("SYSTEMB"));
		assertTrue(lines.contains("LOCALHOST  #stand-in host"));
		assertTrue(lines.contains("10.0.0.3  #second"));

		// delete 10.0.0.3, Reset brings back the list read at the start
		final int other = rowOf(table, "10.0.0.3");
		SwingJob.clickRow(t.table, other);
		// Delete opens no dialog here, so clickAndWait is enough.
		SwingJob.clickAndWait(SwingJob.button(table, "Delete"));
		assertEquals(2, table.table.getRowCount());
		// The file now holds three entries, but Reset must show only SYSTEMB, the entry present
		// when the frame was built.
		SwingJob.clickAndWait(SwingJob.button(frame, "Reset"));
		assertEquals(1, table.table.getRowCount());
		assertEquals("SYSTEMB", table.data[0][0]);
		SwingJob.edt(new Runnable() { public void run() { frame.dispose(); } });
	}
}
