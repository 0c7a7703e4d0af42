package com.ibm.as400.evarpg;

/**
 * Thrown when the AS/400 could not complete a request (an unexpected reply, a server that ended).
 */
public class ErrorCompletingRequestException extends Exception implements ReturnCodeException
{
	/** The reply from the server was not the one expected. */
	public static final int UNKNOWN = 1;
	/** The server could not be started. */
	public static final int AS400_ERROR = 2;

	private int i_ReturnCode;

	public ErrorCompletingRequestException(int returnCode)
	{
		this(returnCode, returnCode == AS400_ERROR ? ResourceBundleLoader.getText("EXC_SERVER_NOT_STARTED") : ResourceBundleLoader.getText("EXC_UNKNOWN"));
	}

	public ErrorCompletingRequestException(int returnCode, String text)
	{
		super(text);
		i_ReturnCode = returnCode;
	}

	public int getReturnCode()
	{
		return i_ReturnCode;
	}
}
