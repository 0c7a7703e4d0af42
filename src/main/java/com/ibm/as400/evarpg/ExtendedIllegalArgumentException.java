package com.ibm.as400.evarpg;

/**
 * An IllegalArgumentException that names the argument at fault and says why
 * (its reason code), e.g. a value that does not fit its AS/400 data type.
 */
public class ExtendedIllegalArgumentException extends IllegalArgumentException
{
	/** The length is not valid. */
	public static final int LENGTH_NOT_VALID = 1;
	/** The value is out of range. */
	public static final int RANGE_NOT_VALID = 2;
	/** The field (a CCSID, a character) can not be converted. */
	public static final int FIELD_NOT_VALID = 3;
	/** The path name is not valid. */
	public static final int PATH_NOT_VALID = 4;

	private static final String[] reasons_ = { "", "Length is not valid", "Value is out of range",
		"Field is not valid", "Path name is not valid" };

	/**
	 * @param argumentName the name of the argument at fault.
	 * @param reason one of the reason constants.
	 */
	public ExtendedIllegalArgumentException(String argumentName, int reason)
	{
		super(argumentName + ": " + reasons_[reason] + ".");
	}
}
