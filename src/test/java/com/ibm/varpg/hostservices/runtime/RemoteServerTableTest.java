package com.ibm.varpg.hostservices.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The runtime's look-ups in an .RST: unknown aliases, server aliases that
 * resolve to nothing, programs without an alias on the default server, a
 * missing file, and a file read from the application's jar.
 */
public class RemoteServerTableTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Tab-separated records. The FILE record names the server alias GONE, which no SERVER record
	 * defines, and the lock level uses OTHER, which is not the default server.
	 */
	private static final String RST =
		"SERVER\tMAIN\tLOCALHOST\tdefault\n" +
		"SERVER\tOTHER\tSYSTEMB\t\n" +
		"FILE\tLOST\tQGPL\tLOSTF\tGONE\t\n" +
		"LOCKLEVEL\tOTHER\t*CS\t\n";

	@Test
	public void lookUps() throws Exception
	{
		File f = dir.newFile("APP.RST");
		Files.write(f.toPath(), RST.getBytes());
		RemoteServerTable rst = new RemoteServerTable(f.getPath(), null);

		assertTrue(rst.fileExists());
		assertNull(rst.getFileElement("NOFILE"));
		assertNull(rst.getDataAreaElement("NODTA"));
		// An alias resolving to no server still yields an element, with a null location.
		assertNull(rst.getFileElement("LOST").str_RemoteLocationName);
		// Lower case and a trailing blank in the alias are ignored.
		assertEquals("SYSTEMB", rst.getServerElement("other ").str_RemoteLocationName);
		assertEquals("SYSTEMB", rst.getCommitmentControlElement().str_RemoteLocationName);

		// a program without an alias runs on the default server
		ProgramElement pe = rst.getProgramElement("QWCCVTDT");
		assertEquals("*LIBL/QWCCVTDT@LOCALHOST", pe.str_RemoteLibraryName + "/" + pe.str_RemoteProgramName + "@" + pe.str_RemoteLocationName);
	}

	@Test
	public void missingFileAndJar() throws Exception
	{
		RemoteServerTable none = new RemoteServerTable(new File(dir.getRoot(), "NONE.RST").getPath(), null);
		assertFalse(none.fileExists());
		// Without a file there is no default server, so even a program without an alias gives
		// null.
		assertNull(none.getProgramElement("CALC"));
		assertNull(none.getCommitmentControlElement());

		// APP.RST inside APP.jar, beside where the file would be
		String name = new File(dir.getRoot(), "APP.RST").getPath();
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir.getRoot(), "APP.jar")));
		// The entry is named by the full path given to the table, and the jar takes the .RST's
		// base name in the same folder.
		jar.putNextEntry(new ZipEntry(name));
		jar.write(RST.getBytes());
		jar.close();
		// With a non-null second argument, the table is found inside APP.jar although no APP.RST
		// file exists.
		RemoteServerTable inJar = new RemoteServerTable(name, this);
		assertTrue(inJar.fileExists());
		assertEquals(2, inJar.getVectorServerElements().size());
	}
}
