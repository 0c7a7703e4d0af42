package com.ibm.as400.evarpg;

import java.io.IOException;

/**
 * Thrown when the connection to an AS/400 server is lost or can not be used.
 */
public class ConnectionDroppedException extends IOException implements ReturnCodeException
{
	/** The connection was dropped unexpectedly. */
	public static final int CONNECTION_DROPPED = 2;
	/** The connection is not active. */
	public static final int CONNECTION_NOT_ACTIVE = 3;
	/** The connection could not be made. */
	public static final int CONNECTION_NOT_ESTABLISHED = 4;

	private int i_ReturnCode;

	public ConnectionDroppedException(int returnCode)
	{
		super(returnCode == CONNECTION_NOT_ACTIVE ? "The connection is not active."
			: returnCode == CONNECTION_NOT_ESTABLISHED ? ResourceBundleLoader.getText("EXC_SIGNON_CONNECT_FAILED")
			: "The connection was dropped unexpectedly.");
		i_ReturnCode = returnCode;
	}

	public int getReturnCode()
	{
		return i_ReturnCode;
	}
}
