package com.ibm.as400.evarpg;

/**
 * Thrown when an AS/400 object (a library, a file, a program) named in a request does not exist.
 */
public class ObjectDoesNotExistException extends Exception
{
	/** The library does not exist. */
	public static final int LIBRARY_DOES_NOT_EXIST = 1;
	/** The object does not exist. */
	public static final int OBJECT_DOES_NOT_EXIST = 2;

	/**
	 * @param objectName the path name of the object.
	 * @param returnCode LIBRARY_DOES_NOT_EXIST or OBJECT_DOES_NOT_EXIST.
	 */
	public ObjectDoesNotExistException(String objectName, int returnCode)
	{
		super(objectName + ": " + ResourceBundleLoader.getText(returnCode == LIBRARY_DOES_NOT_EXIST ? "EXC_LIBRARY_DOES_NOT_EXIST" : "EXC_OBJECT_DOES_NOT_EXIST"));
	}
}
