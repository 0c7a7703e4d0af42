package com.ibm.varpg.rpgruntime;

import com.ibm.varpg.hostservices.runtime.IbmcomDir;
import com.ibm.varpg.hostservices.runtime.LogonFile;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The stand-in AS/400 the remote tests sign on to, started once: a temp host folder (users,
 * library MYLIB), the sign-on server on a free port, and the application's .RST and logon
 * file (in a temp user.home) naming the system LOCALHOST and the user VARPGUSR.
 */
class RemoteTestHost
{
	static File hostDir;
	static File lib;
	static RemoteServerTable rst;
	private static standin.SignonServer signon;

	/** Starts the host once; each test class sets again what other tests may have changed. */
	static synchronized void start() throws Exception
	{
		// Only the first call builds the host. Later calls only set the properties and the logon
		// table again.
		if (signon == null)
		{
			final File base = Files.createTempDirectory("remotehost").toFile();
			// The temp tree is deleted at JVM exit, not after each class, because the host serves
			// every test class.
			Runtime.getRuntime().addShutdownHook(new Thread()
			{
				public void run()
				{
					delete(base);
				}
			});
			// This is set before the logon table is written, so, with the per-user folder under
			// user.home as the class comment says, no real home is touched.
			System.setProperty("user.home", new File(base, "home").getPath());
			hostDir = new File(base, "AS400HOST");
			lib = new File(hostDir, "MYLIB");
			lib.mkdirs();
			// The password here must match the one in the logon table written below.
			write(new File(hostDir, standin.SignonServer.USERS_FILE), "VARPGUSR SECRET1\nOTHERUSR SECRET2\n");
			// Port 0 lets the system pick a free port. getPort() reads it back for the property
			// below.
			signon = new standin.SignonServer(hostDir, 0, false).start();
			File rstFile = new File(base, "APP.RST");
			// Tab-separated entries. LOGF has no library, so it is found on the library list.
			// NOSUCH is deliberately not named.
			write(rstFile, "SERVER\tAS400\tLOCALHOST\t\n"
				+ "FILE\tCUSTF\tMYLIB\tCUSTF\tAS400\t\n"
				+ "FILE\tLOGF\t\tLOGF\tAS400\t\n"
				+ "PROGRAM\tCALC\tMYLIB\tCALC\tAS400\t\n"
				+ "DATAAREA\tCOUNTER\tMYLIB\tCOUNTER\tAS400\t\n"
				+ "DATAAREA\tTITLE\tMYLIB\tTITLE\tAS400\t\n"
				+ "LOCKLEVEL\tAS400\t*CHG\t\n");
			rst = new RemoteServerTable(rstFile.getPath(), null);
		}
		// Set on every call, since other tests may change these properties and the logon table.
		System.setProperty("evarpg.host.dir", hostDir.getPath());
		System.setProperty("evarpg.signon.port", String.valueOf(signon.getPort()));
		write(new File(IbmcomDir.getIbmcomDirWithSlash() + "FVDCLOGN.TBL"), "LOCALHOST\tVARPGUSR\tSECRET1\ttest\n");
		new LogonFile();
	}

	private static void delete(File f)
	{
		File[] files = f.listFiles();
		// listFiles returns null for a plain file, which ends the recursion.
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		f.delete();
	}

	/** Writes a file of the host folder (or any other). */
	static void write(File f, String text) throws IOException
	{
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	/** Makes a physical file in MYLIB, empty. */
	static void physicalFile(String name, String description) throws IOException
	{
		// Removing the members and rewriting the description leaves the file empty.
		new File(lib, name + ".MBR").delete();
		write(new File(lib, name + ".FILE"), description);
	}
}
