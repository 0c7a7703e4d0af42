package com.ibm.varpg.hostservices.runtime;

import com.ibm.varpg.util.AsciiFileReader;
import com.ibm.varpg.util.AsciiJarFileReader;
import com.ibm.varpg.util.IAsciiFileReader;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RemoteServerTable holds the AS/400 information of an application, its .RST
 * file: the server aliases (the first one is the default server), the file,
 * program and data area aliases and the commitment control lock level.
 * Define AS/400 Information edits its collections in place and saves them;
 * the runtime looks files, programs, data areas and servers up by alias.
 * <p>
 * The file is plain text read from the file system or from the application's
 * jar, one entry a line, fields separated by tabs:
 * <pre>
 * SERVER    alias  remote location  description
 * FILE      alias  library  file  server alias  description
 * PROGRAM   alias  library  program  server alias  description
 * DATAAREA  alias  library  data area  server alias  description
 * LOCKLEVEL server alias  lock level  description
 * </pre>
 * An empty library stands for the library list (*LIBL).
 */
public class RemoteServerTable
{
	static final String SERVER = "SERVER";
	static final String LOCKLEVEL = "LOCKLEVEL";
	static final String[] OBJ_KEYWORDS = { "FILE", "PROGRAM", "DATAAREA" };
	static final String LIBRARY_LIST = "*LIBL";

	/** Commitment control settings, edited by the lock level tab. */
	public CommitmentControlElement commitmentControl_Element = new CommitmentControlElement();

	private String str_FileName = null;
	private Object object_InJar = null;
	private boolean b_FileExists = false;

	private Vector vt_ServerElements = new Vector();
	private Hashtable ht_ServerElements = new Hashtable();
	private Hashtable[] ht_ObjElements = { new Hashtable(), new Hashtable(), new Hashtable() };

	/**
	 * Reads the .RST file.
	 * @param file name of the .RST file
	 * @param injar null to read the file from the file system, else the file is read from the application's jar
	 */
	public RemoteServerTable(String file, Object injar)
	{
		str_FileName = file;
		object_InJar = injar;

		IAsciiFileReader reader = null;
		try
		{
			if (injar == null)
				reader = new AsciiFileReader(file);
			else
				reader = new AsciiJarFileReader(file, injar);
		}
		catch (Exception e)
		{
			// An unreadable file leaves the table empty and fileExists false; save can still
			// create the file.
			return;
		}
		b_FileExists = true;

		try
		{
			// An IOException while reading keeps the lines already read.
			String strLine = reader.readLine();
			while (strLine != null)
			{
				parseLine(strLine);
				strLine = reader.readLine();
			}
		}
		catch (IOException e)
		{
		}
	}

	private void parseLine(String strLine)
	{
		// Limit -1 keeps trailing empty fields: "FILE\tA\t\tF\tS\t" gives 6 fields, and the empty
		// library stands for *LIBL.
		String[] fields = strLine.split("\t", -1);
		for (int i = 1; i < fields.length; i++)
			fields[i] = fields[i].trim();
		String keyword = fields[0].trim();

		// Blank lines, unknown keywords and lines with too few fields are ignored.
		if (keyword.equals(SERVER) && fields.length >= 3)
		{
			ServerElement se = new ServerElement();
			se.str_ServerAliasName = fields[1];
			se.str_RemoteLocationName = fields[2];
			se.str_Description = field(fields, 3);
			vt_ServerElements.addElement(se);
			// A duplicate alias stays twice in the vector, and save writes it twice, while the
			// table keeps only the last one.
			ht_ServerElements.put(key(se.str_ServerAliasName), se);
		}
		else if (keyword.equals(LOCKLEVEL) && fields.length >= 3)
		{
			// A later LOCKLEVEL line replaces an earlier one.
			commitmentControl_Element.str_ServerAliasName = fields[1];
			commitmentControl_Element.str_LockLevel = fields[2];
			commitmentControl_Element.str_Description = field(fields, 3);
		}
		else
		{
			for (int type = 0; type < OBJ_KEYWORDS.length; type++)
			{
				if (keyword.equals(OBJ_KEYWORDS[type]) && fields.length >= 5)
				{
					ObjElement o = new ObjElement();
					o.str_AliasName = fields[1];
					o.str_RemoteLibraryName = fields[2];
					o.str_RemoteName = fields[3];
					o.str_ServerAliasName = fields[4];
					o.str_Description = field(fields, 5);
					// Keys are trimmed and upper case, so lookups ignore case; for a duplicate
					// alias the last line wins.
					ht_ObjElements[type].put(key(o.str_AliasName), o);
				}
			}
		}
	}

	private static String field(String[] fields, int i)
	{
		return (i < fields.length) ? fields[i] : "";
	}

	private static String text(String s)
	{
		return (s == null) ? "" : s;
	}

	/**
	 * Writes the table back to its .RST file (a table read from a jar is not written).
	 */
	public void save()
	{
		if (object_InJar != null)
			return;

		PrintWriter out = null;
		try
		{
			out = new PrintWriter(new BufferedWriter(new FileWriter(str_FileName)));
		}
		catch (IOException e)
		{
			System.out.println("Cannot create the output file");
			return;
		}

		// Servers are written in vector order, so the default server is first again when the file
		// is read back. Objects follow Hashtable order, not file order.
		Enumeration e = vt_ServerElements.elements();
		while (e.hasMoreElements())
		{
			ServerElement se = (ServerElement)e.nextElement();
			out.println(SERVER + "\t" + text(se.str_ServerAliasName) + "\t" + text(se.str_RemoteLocationName) + "\t" + text(se.str_Description));
		}
		for (int type = 0; type < OBJ_KEYWORDS.length; type++)
		{
			e = ht_ObjElements[type].elements();
			while (e.hasMoreElements())
			{
				ObjElement o = (ObjElement)e.nextElement();
				out.println(OBJ_KEYWORDS[type] + "\t" + text(o.str_AliasName) + "\t" + text(o.str_RemoteLibraryName) + "\t"
					+ text(o.str_RemoteName) + "\t" + text(o.str_ServerAliasName) + "\t" + text(o.str_Description));
			}
		}
		// The "<NONE>" lock level is not written.
		if (commitmentControl_Element.isValid() && !commitmentControl_Element.str_LockLevel.equals("<NONE>"))
		{
			out.println(LOCKLEVEL + "\t" + commitmentControl_Element.str_ServerAliasName + "\t"
				+ commitmentControl_Element.str_LockLevel + "\t" + text(commitmentControl_Element.str_Description));
		}
		out.close();
		// fileExists becomes true after a save even when the file was missing at read.
		b_FileExists = true;
	}

	/** @return whether the .RST file was found */
	public boolean fileExists()
	{
		return b_FileExists;
	}

	/** @return the server elements, the default server first */
	public Vector getVectorServerElements()
	{
		return vt_ServerElements;
	}

	/** @return the server elements by alias name */
	public Hashtable getHashtableServerElements()
	{
		return ht_ServerElements;
	}

	/**
	 * @param type 0 files, 1 programs, 2 data areas
	 * @return the ObjElements of that type by alias name
	 */
	public Hashtable getHashtableObjElements(int type)
	{
		return ht_ObjElements[type];
	}

	private static String key(String alias)
	{
		// A null alias maps to the "" key.
		return (alias == null) ? "" : alias.trim().toUpperCase();
	}

	private String remoteLocation(String serverAlias)
	{
		ServerElement se = getServerElement(serverAlias);
		return (se == null) ? null : se.str_RemoteLocationName;
	}

	private static String library(String library)
	{
		// A null or blank library gives "*LIBL".
		return (library == null || library.trim().length() == 0) ? LIBRARY_LIST : library;
	}

	/**
	 * @param serverAlias a server alias name
	 * @return its server element, or null when the alias is not defined
	 */
	public ServerElement getServerElement(String serverAlias)
	{
		return (ServerElement)ht_ServerElements.get(key(serverAlias));
	}

	/**
	 * @param fileAlias a file alias name
	 * @return the file, its library and remote location, or null when the alias is not defined
	 */
	public FileElement getFileElement(String fileAlias)
	{
		// The indexes of DefineAS400Info must match the order of OBJ_KEYWORDS: files, programs,
		// data areas.
		ObjElement o = (ObjElement)ht_ObjElements[DefineAS400Info.FILE].get(key(fileAlias));
		if (o == null)
			return null;
		FileElement fe = new FileElement();
		fe.str_FileAliasName = o.str_AliasName;
		fe.str_RemoteFileName = o.str_RemoteName;
		fe.str_RemoteLibraryName = library(o.str_RemoteLibraryName);
		fe.str_ServerAliasName = o.str_ServerAliasName;
		// The remote location is null when the server alias is not defined.
		fe.str_RemoteLocationName = remoteLocation(o.str_ServerAliasName);
		fe.str_Description = o.str_Description;
		return fe;
	}

	/**
	 * A program that has no alias of its own runs on the default server.
	 * @param programAlias a program alias name
	 * @return the program, its library and remote location, or null when the alias is
	 *         not defined and there is no default server
	 */
	public ProgramElement getProgramElement(String programAlias)
	{
		ProgramElement pe = new ProgramElement();
		ObjElement o = (ObjElement)ht_ObjElements[DefineAS400Info.PROGRAM].get(key(programAlias));
		if (o == null)
		{
			if (vt_ServerElements.size() == 0)
				return null;
			ServerElement defaultServer = (ServerElement)vt_ServerElements.elementAt(0);
			// An undefined alias becomes the program name itself, trimmed and upper case, in *LIBL
			// on the default server: "calc " gives "CALC". Its description stays unset.
			pe.str_ProgramAliasName = key(programAlias);
			pe.str_RemoteProgramName = key(programAlias);
			pe.str_RemoteLibraryName = LIBRARY_LIST;
			pe.str_ServerAliasName = defaultServer.str_ServerAliasName;
			pe.str_RemoteLocationName = defaultServer.str_RemoteLocationName;
			return pe;
		}
		pe.str_ProgramAliasName = o.str_AliasName;
		pe.str_RemoteProgramName = o.str_RemoteName;
		pe.str_RemoteLibraryName = library(o.str_RemoteLibraryName);
		pe.str_ServerAliasName = o.str_ServerAliasName;
		pe.str_RemoteLocationName = remoteLocation(o.str_ServerAliasName);
		pe.str_Description = o.str_Description;
		return pe;
	}

	/**
	 * @param dataAreaAlias a data area alias name
	 * @return the data area, its library and remote location, or null when the alias is not defined
	 */
	public DataAreaElement getDataAreaElement(String dataAreaAlias)
	{
		ObjElement o = (ObjElement)ht_ObjElements[DefineAS400Info.DATAAREA].get(key(dataAreaAlias));
		if (o == null)
			return null;
		DataAreaElement dae = new DataAreaElement();
		dae.str_DataAreaAliasName = o.str_AliasName;
		dae.str_RemoteDataAreaName = o.str_RemoteName;
		dae.str_RemoteLibraryName = library(o.str_RemoteLibraryName);
		dae.str_ServerAliasName = o.str_ServerAliasName;
		dae.str_RemoteLocationName = remoteLocation(o.str_ServerAliasName);
		dae.str_Description = o.str_Description;
		return dae;
	}

	/**
	 * @return the commitment control settings with the remote location of their server,
	 *         or null when no lock level is defined
	 */
	public CommitmentControlElement getCommitmentControlElement()
	{
		if (!commitmentControl_Element.isValid() || commitmentControl_Element.str_LockLevel.equals("<NONE>"))
			return null;
		// The location is looked up on each call, so edits to the server list are reflected.
		commitmentControl_Element.str_RemoteLocationName = remoteLocation(commitmentControl_Element.str_ServerAliasName);
		return commitmentControl_Element;
	}
}
