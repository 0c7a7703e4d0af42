/*
 * STAND-IN FOR THE AS/400 (not part of the product): the libraries and objects of the stand-in host, kept on this machine.
 */
package standin;

import java.io.File;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * The object store of the stand-in host. Its folder is the setting evarpg.host.dir
 * (default ${user.home}/AS400HOST); each sub-folder is a library, each object a file in it:
 * <pre>
 *   LIB/FILE.FILE     description of a physical file (see PhysicalFile)
 *   LIB/FILE.MBR      its member: fixed-length records in host bytes (EBCDIC, packed, zoned)
 *   LIB/NAME.DTAARA   a data area (see DataArea)
 *   LIB/NAME.PGM      a program: the name of the Java class (a HostProgram) that runs it
 * </pre>
 * The library list (*LIBL) is QSYS followed by the libraries in name order; QSYS holds the
 * system programs built into the stand-in (QWCCVTDT, QVDEIOU). Objects created without a
 * library go to QGPL, the current library of a profile that names none.
 */
public class HostStore
{
	public static final String LIBL = "*LIBL";
	public static final String CURLIB = "*CURLIB";
	public static final String QSYS = "QSYS";
	public static final String QGPL = "QGPL";

	/** Returns the folder of the host. */
	public static File hostDir()
	{
		return StandInHost.getHostDir();
	}

	/** Returns the folder of a library (which may not exist). */
	public static File library(String lib)
	{
		return new File(hostDir(), lib.trim().toUpperCase());
	}

	/** Returns the library list: QSYS, then the libraries of the host in name order. */
	public static String[] libraryList()
	{
		String[] names = hostDir().list();
		if (names == null)
			names = new String[0];
		Arrays.sort(names);
		java.util.Vector v = new java.util.Vector();
		v.addElement(QSYS);
		for (int i = 0; i < names.length; i++)
			if (new File(hostDir(), names[i]).isDirectory() && !names[i].equals(QSYS))
				v.addElement(names[i]);
		String[] list = new String[v.size()];
		v.copyInto(list);
		return list;
	}

	/**
	 * Finds an object: in the named library, or the first in the library list for *LIBL (or blank).
	 * @param type the object type: FILE, DTAARA, PGM...
	 * @return the object's file, or null when there is none.
	 * @exception HostException CPF9810 when the named library does not exist.
	 */
	public static File find(String lib, String name, String type) throws HostException
	{
		String str_File = name.trim().toUpperCase() + "." + type;
		if (lib == null || lib.trim().length() == 0 || lib.trim().equals(LIBL))
		{
			String[] list = libraryList();
			for (int i = 0; i < list.length; i++)
			{
				File f = new File(library(list[i]), str_File);
				if (f.isFile())
					return f;
			}
			return null;
		}
		File dir = library(curlib(lib));
		if (!dir.isDirectory())
		{
			if (dir.getName().equals(QSYS))
				return null;
			throw new HostException("CPF9810", "Library " + dir.getName() + " not found.");
		}
		File f = new File(dir, str_File);
		return f.isFile() ? f : null;
	}

	/** Maps *CURLIB (or blank, or *LIBL where an object is made) to the current library, QGPL. */
	public static String curlib(String lib)
	{
		if (lib == null || lib.trim().length() == 0 || lib.trim().equals(CURLIB) || lib.trim().equals(LIBL))
			return QGPL;
		return lib.trim().toUpperCase();
	}

	/**
	 * Splits an integrated file system path of a QSYS object, /QSYS.LIB/LIB.LIB/OBJ.TYPE
	 * (/QSYS.LIB/OBJ.TYPE for QSYS, %LIBL% for the library list; a member part is left out).
	 * @return library (*LIBL for %LIBL%), object, type.
	 */
	public static String[] parsePath(String path) throws HostException
	{
		String[] parts = new String[3];
		StringTokenizer st = new StringTokenizer(path.toUpperCase(), "/");
		if (!st.hasMoreTokens() || !st.nextToken().equals("QSYS.LIB") || !st.hasMoreTokens())
			throw new HostException("CPF9801", "Object " + path + " not found.");
		String str_Next = st.nextToken();
		if (str_Next.endsWith(".LIB") && st.hasMoreTokens())
		{
			parts[0] = str_Next.substring(0, str_Next.length() - 4);
			if (parts[0].equals("%LIBL%"))
				parts[0] = LIBL;
			else if (parts[0].equals("%CURLIB%"))
				parts[0] = CURLIB;
			str_Next = st.nextToken();
		}
		else
			parts[0] = QSYS;
		int dot = str_Next.lastIndexOf('.');
		if (dot <= 0)
			throw new HostException("CPF9801", "Object " + path + " not found.");
		parts[1] = str_Next.substring(0, dot);
		parts[2] = str_Next.substring(dot + 1);
		return parts;
	}
}
