/*
 * Drives DefineLogon's LogonTable and LogonDialog from the test thread. FVDCLOGN.TBL is seeded
 * with one tab-separated entry before the frame is built. A new user for localhost is refused
 * twice, for mismatched and for over-long passwords, and then accepted. After LogonFile.save, a
 * new LogonFile rereads the file, and the static getIDandPassword is checked for a known, a seeded
 * and an unknown location. Reset must bring back the single seeded row.
 */
package com.ibm.varpg.hostservices.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Define Server Logon: a user and a password typed twice per remote location
 * through LogonTable and LogonDialog; OK writes the logon file, which the
 * runtime's remote jobs read through LogonFile.getIDandPassword.
 */
public class DefineServerLogonTest
{
	/**
	 * A class rule creates the folder before setHome runs.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@BeforeClass
	public static void setHome()
	{
		System.setProperty("user.home", home.getRoot().getPath());
	}

	/**
	 * Only the folder is created; the file itself is written by the caller or by the save.
	 */
	private static File logonFile() throws Exception
	{
		new File(IbmcomDir.getIbmcomDirWithSlash()).mkdirs();
		return new File(IbmcomDir.getIbmcomDirWithSlash() + "FVDCLOGN.TBL");
	}

	@Test
	public void addUserSaveReadBackAndReset() throws Exception
	{
		File f = logonFile();
		// The seeded fields are location, user, an empty password and a description.
		Files.write(f.toPath(), Arrays.asList("SYSTEMB\tOLDUSER\t\told one"));
		final DefineLogon frame = new DefineLogon();
		LogonTable table = (LogonTable)SwingJob.find(frame, LogonTable.class).elementAt(0);
		assertEquals(1, table.table.getRowCount());

		SwingJob.click(SwingJob.button(table, "Add..."));
		LogonDialog dialog = (LogonDialog)SwingJob.waitFor(LogonDialog.class);
		// Password fields extend JTextField, so they are found too: 0 user, 1 password, 2
		// confirmation, last description.
		final Vector fields = SwingJob.find(dialog, JTextField.class);
		final JComboBox cb_Location = (JComboBox)SwingJob.find(dialog, JComboBox.class).elementAt(0);
		SwingJob.edt(new Runnable() { public void run() {
			((JTextField)fields.elementAt(0)).setText("rpguser");
			((JTextField)fields.elementAt(1)).setText("secret1");
			((JTextField)fields.elementAt(2)).setText("secret2");
			cb_Location.setSelectedItem("localhost");
			((JTextField)fields.lastElement()).setText("stand-in user");
		} });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		assertEquals("The passwords are not the same.", SwingJob.answerMessage());
		SwingJob.edt(new Runnable() { public void run() {
			((JTextField)fields.elementAt(1)).setText("secret1234x");
			((JTextField)fields.elementAt(2)).setText("secret1234x");
		} });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		// "secret1234x" has 11 characters, one over the limit.
		assertEquals("The password is too long (10 characters at most).", SwingJob.answerMessage());
		SwingJob.edt(new Runnable() { public void run() {
			((JTextField)fields.elementAt(1)).setText("secret1");
			((JTextField)fields.elementAt(2)).setText("secret1");
		} });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		SwingJob.waitClosed(dialog);
		assertEquals(2, table.table.getRowCount());

		// OK saves; the runtime reads the logon file back
		LogonFile.save();
		// Building a LogonFile rereads the file, so the look-ups below test what was written.
		new LogonFile();
		// The stored user and password come back upper-cased, and the lower-case location still
		// matches.
		assertArrayEquals(new String[] { "RPGUSER", "SECRET1" }, LogonFile.getIDandPassword("localhost"));
		// The seeded empty password comes back as an empty string.
		assertArrayEquals(new String[] { "OLDUSER", "" }, LogonFile.getIDandPassword("SYSTEMB"));
		// An unknown location gives two empty strings rather than null.
		assertArrayEquals(new String[] { "", "" }, LogonFile.getIDandPassword("NOWHERE"));

		// Reset brings back what was read at the start
		SwingJob.clickAndWait(SwingJob.button(frame, "Reset"));
		assertEquals(1, table.table.getRowCount());
		assertEquals("SYSTEMB", table.data[0][0]);
		SwingJob.edt(new Runnable() { public void run() { frame.dispose(); } });
	}
}
