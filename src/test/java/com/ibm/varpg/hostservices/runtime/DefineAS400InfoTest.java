/*
 * Drives the DefineAS400Info window from the test thread through SwingJob, as a user would. Server
 * aliases are added on the first tab through ServerDialog, and file, program and data area aliases
 * on the next three tabs through ObjDialog. The test then runs the saves itself and reopens the
 * .RST with a fresh RemoteServerTable to check what the runtime's look-ups return. LOCALHOST and
 * SYSTEMB are put into the shared ServerList before the frame is built, because the dialogs select
 * those names as remote locations.
 */
package com.ibm.varpg.hostservices.runtime;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Define AS/400 Information: server aliases on remote locations of the server
 * list, file, program and data area aliases and the lock level are defined
 * through the tabs and their dialogs; OK saves the .RST, which the runtime's
 * look-ups read back.
 */
public class DefineAS400InfoTest
{
	/**
	 * One folder serves the whole class; the class rule creates it before setHome runs.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@BeforeClass
	public static void setHome()
	{
		// user.home is a JVM-wide property, so it stays pointed at this folder for any later test
		// in the same JVM.
		System.setProperty("user.home", home.getRoot().getPath());
	}

	/**
	 * Add... opens a modal dialog, so it is clicked without waiting; waiting would block until the
	 * dialog closed.
	 */
	private static void addServer(Component tab, final String alias, final String location, final boolean b_Default) throws Exception
	{
		SwingJob.click(SwingJob.button(tab, "Add..."));
		// waitFor polls every 50 ms, up to 200 times, so it gives up after about 10 seconds.
		final ServerDialog dialog = (ServerDialog)SwingJob.waitFor(ServerDialog.class);
		SwingJob.edt(new Runnable() { public void run() {
			dialog.tf_AliasName.setText(alias);
			dialog.cb_RemoteLocation.setSelectedItem(location);
			dialog.ckb_DefaultServer.setSelected(b_Default);
		} });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		// waitClosed also flushes the event thread, so the tab's list holds the new alias before
		// the next step.
		SwingJob.waitClosed(dialog);
	}

	/**
	 * Aliases are typed in lower case but selected by their upper-case form, as the server combo
	 * lists them.
	 */
	private static void addObject(Component tab, final String alias, final String remote, final String server) throws Exception
	{
		SwingJob.click(SwingJob.button(tab, "Add..."));
		final ObjDialog dialog = (ObjDialog)SwingJob.waitFor(ObjDialog.class);
		SwingJob.edt(new Runnable() { public void run() {
			dialog.tf_AliasName.setText(alias);
			dialog.tf_RemoteName.setText(remote);
			dialog.cb_ServerAlias.setSelectedItem(server);
			dialog.tf_Description.setText(alias + " object");
		} });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		SwingJob.waitClosed(dialog);
	}

	@Test
	public void defineSaveAndLookUp() throws Exception
	{
		// ServerList is static and shared, so each name is added only if absent, which avoids
		// duplicates.
		if (!ServerList.getServerList().contains("LOCALHOST"))
			ServerList.getServerList().addElement("LOCALHOST");
		if (!ServerList.getServerList().contains("SYSTEMB"))
			ServerList.getServerList().addElement("SYSTEMB");
		// The .RST does not exist yet; the saves create it.
		String rstName = new File(home.getRoot(), "APP.RST").getPath();
		final DefineAS400Info frame = new DefineAS400Info(rstName);
		// Tabs are used by index: 0 servers, 1 files, 2 programs, 3 data areas.
		JTabbedPane tabs = (JTabbedPane)SwingJob.find(frame, JTabbedPane.class).elementAt(0);

		// a server alias starting with a digit is refused
		SwingJob.click(SwingJob.button(tabs.getComponentAt(0), "Add..."));
		final ServerDialog dialog = (ServerDialog)SwingJob.waitFor(ServerDialog.class);
		SwingJob.edt(new Runnable() { public void run() { dialog.tf_AliasName.setText("1host"); } });
		SwingJob.click(SwingJob.button(dialog, "OK"));
		// answerMessage presses the message box's OK, but ServerDialog stays open, so it still
		// needs Cancel.
		assertEquals("The name is not valid.", SwingJob.answerMessage());
		SwingJob.click(SwingJob.button(dialog, "Cancel"));
		SwingJob.waitClosed(dialog);

		addServer(tabs.getComponentAt(0), "other", "SYSTEMB", false);
		addServer(tabs.getComponentAt(0), "main", "LOCALHOST", true);
		SwingJob.edt(new Runnable() { public void run() {
			frame.lockLevelTab.cb_LockLevelServerAlias.setSelectedItem("MAIN");
			frame.lockLevelTab.cb_LockLevelLockLevel.setSelectedItem("*CHG");
		} });
		// a server added later leaves the lock level's alias listed once
		addServer(tabs.getComponentAt(0), "third", "LOCALHOST", false);
		// Counts entries equal to MAIN; a duplicate would make this 2.
		int i_Main = 0;
		for (int i = 0; i < frame.lockLevelTab.cb_LockLevelServerAlias.getItemCount(); i++)
			if ("MAIN".equals(frame.lockLevelTab.cb_LockLevelServerAlias.getItemAt(i)))
				i_Main++;
		assertEquals(1, i_Main);

		// "qgpl/cust " is read back as library QGPL and file CUST, and MAIN resolves to LOCALHOST.
		addObject(tabs.getComponentAt(1), "custfile", "qgpl/cust ", "MAIN");
		addObject(tabs.getComponentAt(2), "calc", "mylib/calcpgm", "OTHER");
		// With no library given, the data area is read back with *LIBL.
		addObject(tabs.getComponentAt(3), "counter", "cntdta", "MAIN");

		// what OK does before it ends the program
		SwingJob.edt(new Runnable() { public void run() { frame.lockLevelTab.save(); frame.rst.save(); frame.dispose(); } });

		// A null second argument reads the table from the file path.
		RemoteServerTable rst = new RemoteServerTable(rstName, null);
		// MAIN, the default server, must come first even though OTHER was added before it.
		assertEquals("MAIN", ((ServerElement)rst.getVectorServerElements().elementAt(0)).str_ServerAliasName);
		// The look-up is given a blank-padded name and must still find CUSTFILE.
		FileElement fe = rst.getFileElement("CUSTFILE  ");
		assertEquals("QGPL/CUST@LOCALHOST", fe.str_RemoteLibraryName + "/" + fe.str_RemoteFileName + "@" + fe.str_RemoteLocationName);
		ProgramElement pe = rst.getProgramElement("CALC");
		assertEquals("MYLIB/CALCPGM@SYSTEMB", pe.str_RemoteLibraryName + "/" + pe.str_RemoteProgramName + "@" + pe.str_RemoteLocationName);
		DataAreaElement dae = rst.getDataAreaElement("COUNTER");
		assertEquals("*LIBL/CNTDTA@LOCALHOST", dae.str_RemoteLibraryName + "/" + dae.str_RemoteDataAreaName + "@" + dae.str_RemoteLocationName);
		// The lock level's alias MAIN resolves to LOCALHOST.
		CommitmentControlElement cce = rst.getCommitmentControlElement();
		assertEquals("*CHG@LOCALHOST", cce.str_LockLevel + "@" + cce.str_RemoteLocationName);
	}
}
