package com.ibm.as400.evarpg;

/**
 * A message returned by the AS/400 for a request: its ID (e.g. CPF5006) and its text.
 */
public class AS400Message
{
	private String str_ID;
	private String str_Text;

	/**
	 * @param id the message ID, e.g. CPF5006.
	 * @param text the message text.
	 */
	public AS400Message(String id, String text)
	{
		str_ID = id;
		str_Text = text;
	}

	/** Returns the message ID. */
	public String getID()
	{
		return str_ID;
	}

	public String toString()
	{
		return str_ID + " " + str_Text;
	}
}
