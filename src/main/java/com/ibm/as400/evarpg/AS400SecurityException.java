package com.ibm.as400.evarpg;

/**
 * Thrown when the AS/400 refuses a sign-on or a password change (unknown or disabled
 * user, wrong or expired password, a new password that is not valid) or the sign-on
 * server can not be reached. The return code says which.
 */
public class AS400SecurityException extends Exception implements ReturnCodeException
{
	/** A general security error. */
	public static final int SECURITY_GENERAL = 1;
	/** The sign-on request is not valid. */
	public static final int SIGNON_REQUEST_NOT_VALID = 2;
	/** The connection to the sign-on server failed. */
	public static final int SIGNON_CONNECT_FAILED = 3;
	/** The user ID is unknown. */
	public static final int USERID_UNKNOWN = 10;
	/** The user ID is disabled. */
	public static final int USERID_DISABLE = 11;
	/** The user ID is not set. */
	public static final int USERID_NOT_SET = 12;
	/** The user ID is longer than 10 characters. */
	public static final int USERID_LENGTH_NOT_VALID = 13;
	/** The password has expired. */
	public static final int PASSWORD_EXPIRED = 20;
	/** The password is not set. */
	public static final int PASSWORD_NOT_SET = 21;
	/** The password is longer than 10 characters. */
	public static final int PASSWORD_LENGTH_NOT_VALID = 22;
	/** The old password given on a change is not valid. */
	public static final int PASSWORD_OLD_NOT_VALID = 23;
	/** The password is incorrect; the user ID will be disabled after the next wrong one. */
	public static final int PASSWORD_INCORRECT_USERID_DISABLE = 24;
	/** The password is incorrect (RPG file status 1421). */
	public static final int PASSWORD_INCORRECT = 25;
	/** The new password is not valid. */
	public static final int PASSWORD_NEW_NOT_VALID = 26;
	/** The new password is too long. */
	public static final int PASSWORD_NEW_TOO_LONG = 27;
	/** The new password is the same as the old one. */
	public static final int PASSWORD_NEW_PREVIOUSLY_USED = 28;
	/** The password change request is not valid. */
	public static final int PASSWORD_CHANGE_REQUEST_NOT_VALID = 29;

	private static final int[] codes_ = { SECURITY_GENERAL, SIGNON_REQUEST_NOT_VALID, SIGNON_CONNECT_FAILED,
		USERID_UNKNOWN, USERID_DISABLE, USERID_NOT_SET, USERID_LENGTH_NOT_VALID,
		PASSWORD_EXPIRED, PASSWORD_NOT_SET, PASSWORD_LENGTH_NOT_VALID, PASSWORD_OLD_NOT_VALID,
		PASSWORD_INCORRECT_USERID_DISABLE, PASSWORD_INCORRECT, PASSWORD_NEW_NOT_VALID,
		PASSWORD_NEW_TOO_LONG, PASSWORD_NEW_PREVIOUSLY_USED, PASSWORD_CHANGE_REQUEST_NOT_VALID };
	private static final String[] keys_ = { "EXC_SECURITY_GENERAL", "EXC_SIGNON_REQUEST_NOT_VALID", "EXC_SIGNON_CONNECT_FAILED",
		"EXC_USERID_UNKNOWN", "EXC_USERID_DISABLE", "EXC_USERID_NOT_SET", "EXC_USERID_LENGTH_NOT_VALID",
		"EXC_PASSWORD_EXPIRED", "EXC_PASSWORD_NOT_SET", "EXC_PASSWORD_LENGTH_NOT_VALID", "EXC_PASSWORD_OLD_NOT_VALID",
		"EXC_PASSWORD_INCORRECT_USERID_DISABLE", "EXC_PASSWORD_INCORRECT", "EXC_PASSWORD_NEW_NOT_VALID",
		"EXC_PASSWORD_NEW_TOO_LONG", "EXC_PASSWORD_NEW_PREVIOUSLY_USED", "EXC_PASSWORD_CHANGE_REQUEST_NOT_VALID" };

	private int i_ReturnCode;

	/**
	 * @param returnCode one of the return code constants.
	 */
	public AS400SecurityException(int returnCode)
	{
		super(textOf(returnCode));
		i_ReturnCode = returnCode;
	}

	private static String textOf(int returnCode)
	{
		for (int i = 0; i < codes_.length; i++)
			if (codes_[i] == returnCode)
				return ResourceBundleLoader.getText(keys_[i]);
		return ResourceBundleLoader.getText("EXC_SECURITY_GENERAL");
	}

	public int getReturnCode()
	{
		return i_ReturnCode;
	}
}
