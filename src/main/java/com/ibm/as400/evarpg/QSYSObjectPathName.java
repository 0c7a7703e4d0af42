package com.ibm.as400.evarpg;

/**
 * The integrated file system path of an object in the QSYS library file system,
 * e.g. /QSYS.LIB/MYLIB.LIB/MYFILE.FILE or, on the library list, /QSYS.LIB/%LIBL%.LIB/MYFILE.FILE.
 */
public class QSYSObjectPathName
{
	private String str_LibraryName;
	private String str_ObjectName;
	private String str_MemberName = "";
	private String str_ObjectType;

	/**
	 * @param libraryName the library (or %LIBL%).
	 * @param objectName the object.
	 * @param objectType the type, e.g. FILE, PGM, DTAARA.
	 */
	public QSYSObjectPathName(String libraryName, String objectName, String objectType)
	{
		str_LibraryName = check(libraryName, "libraryName", 10);
		str_ObjectName = check(objectName, "objectName", 10);
		str_ObjectType = check(objectType, "objectType", 6);
	}

	/**
	 * @param libraryName the library (or %LIBL%).
	 * @param objectName the file.
	 * @param memberName the member.
	 * @param objectType MBR.
	 */
	public QSYSObjectPathName(String libraryName, String objectName, String memberName, String objectType)
	{
		this(libraryName, objectName, objectType);
		str_MemberName = check(memberName, "memberName", 10);
	}

	/**
	 * Parses a path such as /QSYS.LIB/LIB.LIB/FILE.FILE[/MBR.MBR].
	 * @exception ExtendedIllegalArgumentException the path is not in the QSYS file system.
	 */
	public QSYSObjectPathName(String path)
	{
		String p = path.trim().toUpperCase();
		if (!p.startsWith("/QSYS.LIB/"))
			throw new ExtendedIllegalArgumentException("path (" + path + ")", ExtendedIllegalArgumentException.PATH_NOT_VALID);
		String[] parts = p.substring(10).split("/");
		int i = 0;
		str_LibraryName = "QSYS";
		if (parts.length > 1 && parts[0].endsWith(".LIB"))
			str_LibraryName = parts[i++].substring(0, parts[0].length() - 4);
		if (i >= parts.length || parts[i].indexOf('.') <= 0)
			throw new ExtendedIllegalArgumentException("path (" + path + ")", ExtendedIllegalArgumentException.PATH_NOT_VALID);
		int dot = parts[i].lastIndexOf('.');
		str_ObjectName = parts[i].substring(0, dot);
		str_ObjectType = parts[i].substring(dot + 1);
		if (i + 1 < parts.length && parts[i + 1].endsWith(".MBR"))
		{
			str_MemberName = parts[i + 1].substring(0, parts[i + 1].length() - 4);
			str_ObjectType = "MBR";
		}
	}

	private static String check(String name, String argument, int maxLength)
	{
		if (name == null)
			throw new NullPointerException(argument);
		name = name.trim().toUpperCase();
		if (name.length() == 0 || (name.length() > maxLength && !name.equals("%LIBL%")))
			throw new ExtendedIllegalArgumentException(argument + " (" + name + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
		return name;
	}

	public String getLibraryName()
	{
		return str_LibraryName;
	}

	public String getObjectName()
	{
		return str_ObjectName;
	}

	/** Returns the member name, or "" when the path names no member. */
	public String getMemberName()
	{
		return str_MemberName;
	}

	public String getObjectType()
	{
		return str_ObjectType;
	}

	/** Returns the integrated file system path. */
	public String getPath()
	{
		StringBuffer sb = new StringBuffer("/QSYS.LIB/");
		if (!str_LibraryName.equals("QSYS"))
			sb.append(str_LibraryName).append(".LIB/");
		if (str_MemberName.length() > 0)
			sb.append(str_ObjectName).append(".FILE/").append(str_MemberName).append(".MBR");
		else
			sb.append(str_ObjectName).append('.').append(str_ObjectType);
		return sb.toString();
	}

	public String toString()
	{
		return getPath();
	}
}
