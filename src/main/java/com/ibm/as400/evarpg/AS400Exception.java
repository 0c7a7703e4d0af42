package com.ibm.as400.evarpg;

/**
 * Thrown when the AS/400 ends a request with an escape message; the messages say why.
 */
public class AS400Exception extends Exception
{
	private AS400Message message_;

	/**
	 * @param message the escape message.
	 */
	public AS400Exception(AS400Message message)
	{
		super(message.toString());
		message_ = message;
	}

	/** Returns the escape message. */
	public AS400Message getAS400Message()
	{
		return message_;
	}
}
