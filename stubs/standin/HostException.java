/*
 * STAND-IN FOR THE AS/400 (not part of the product): an escape message of the stand-in host.
 */
package standin;

/**
 * An escape message the stand-in host ends a request with: its message ID (CPF5006...) and text.
 */
public class HostException extends Exception
{
	private String str_ID;

	public HostException(String id, String text)
	{
		super(text);
		str_ID = id;
	}

	/** Returns the message ID. */
	public String getID()
	{
		return str_ID;
	}
}
