package com.ibm.as400.evarpg;

/**
 * The integrated file system path of an object in the QSYS library file system,
 * e.g. /QSYS.LIB/MYLIB.LIB/MYFILE.FILE or, on the library list, /QSYS.LIB/%LIBL%.LIB/MYFILE.FILE.
 */
public class QSYSObjectPathName
{
	private String str_LibraryName;
	private String str_ObjectName;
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

	private static String check(String name, String argument, int maxLength)
	{
		if (name == null)
			throw new NullPointerException(argument);
		name = name.trim().toUpperCase();
		if (name.length() == 0 || (name.length() > maxLength && !name.equals("%LIBL%")))
			throw new ExtendedIllegalArgumentException(argument + " (" + name + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
		return name;
	}

	/** Returns the integrated file system path. */
	public String getPath()
	{
		StringBuffer sb = new StringBuffer("/QSYS.LIB/");
		if (!str_LibraryName.equals("QSYS"))
			sb.append(str_LibraryName).append(".LIB/");
		sb.append(str_ObjectName).append('.').append(str_ObjectType);
		return sb.toString();
	}
}
