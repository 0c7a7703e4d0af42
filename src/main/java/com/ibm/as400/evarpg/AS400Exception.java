package com.ibm.as400.evarpg;

/**
 * Thrown when the AS/400 ends a request with an escape message; the messages say why.
 */
public class AS400Exception extends Exception
{
	private AS400Message[] messages_;

	/**
	 * @param message the escape message.
	 */
	public AS400Exception(AS400Message message)
	{
		this(new AS400Message[] { message });
	}

	/**
	 * @param messages the messages of the request, the escape message first.
	 */
	public AS400Exception(AS400Message[] messages)
	{
		super(messages[0].toString());
		messages_ = messages;
	}

	/** Returns the escape message. */
	public AS400Message getAS400Message()
	{
		return messages_[0];
	}

	/** Returns all the messages of the request. */
	public AS400Message[] getAS400MessageList()
	{
		return messages_;
	}
}
