/*
 * Keeps a component's lifecycle state as one of four short codes and defines numeric codes for
 * data types. It also offers a console message box that prints a message id and can read a line of
 * input from standard input.
 */
package com.ibm.varpg.rpgruntime;

import java.io.IOException;

public class Component
{
    public final static short INITIALIZE = 0;
    public final static short ACTIVE = 1;
    public final static short CLOSING = 2;
    public final static short TERMINATION = 3;

    public final static short SBCS_CHARACTER_TYPE = 0;
    public final static short ZONED_TYPE = 1;
    public final static short PACKED_TYPE = 2;
    public final static short BINARY_TYPE = 3; 
    public final static short INTEGER_TYPE = 4; 
    public final static short UNSIGNED_TYPE = 5;
    public final static short FLOAT4_TYPE = 6;
 	public final static short FLOAT8_TYPE = 7;
    public final static short DBCS_CHARACTER_TYPE = 8;
   	public final static short BYTE_TYPE = 9;
    public final static short DUMMY_TYPE = 10; // DUMMY_TYPE-->do not use
    public final static short BYTE_ARRAY_TYPE = 11;
    public final static short UCS2_CHARACTER_TYPE = 12;
    public final static short BIGDECIMAL_TYPE = 13;
    public final static short SBCS_VARYING_CHARACTER_TYPE = 14;
    public final static short DBCS_VARYING_CHARACTER_TYPE = 15;
    public final static short UCS2_VARYING_CHARACTER_TYPE = 16;
    public final static short BINARY2_TYPE = 30;
    public final static short BINARY4_TYPE = 31;
   	public final static short LEFT_FORMAT_TYPE = 50;
   	public final static short RIGHT_FORMAT_TYPE = 51;

	/**
	 * Starts at INITIALIZE. The make methods below set it without checks, so any state can follow
	 * any other.
	 */
	protected short componentState = INITIALIZE;

public final short getComponentState() 
{
	return componentState;
}
 public void  issueErrorDialog(String errmsgId, String[] msgData, int lineNumber) 
 {
}

public final void makeComponentActive()
{
	componentState = ACTIVE;
}

public final void makeComponentClosing() 
{
	componentState = CLOSING;
}

public final void makeComponentTermination() 
{
	componentState = TERMINATION;
}

public String showMessageBox(String msgId) throws RpgException
{
	// Defaults to asking for input in integer format, cut to 9 characters.
	return showMessageBox(msgId, true, 9, true);
}
public String showMessageBox(String msgId,
                             boolean inputRequested,
							 int fieldLength,
							 boolean integerFormat)
	throws RpgException
{
	int maxLength = 30;
	String temp = null;
	StringBuffer bufin = new StringBuffer(maxLength);
	byte buf[] = new byte[maxLength] ;

	System.out.println(msgId);
	if (inputRequested)
	{
		try
		{
			// Each read takes at most 30 bytes. The loop below keeps reading while more bytes are
			// available, so longer input is gathered in 30-byte pieces.
			int bytesRead = System.in.read(buf, 0, maxLength);
			if (bytesRead > 0)
				bufin.append(new String(buf, 0, bytesRead));

			while (System.in.available() != 0)
			{
				bytesRead = System.in.read(buf, 0, maxLength);
				bufin.append(new String(buf, 0, bytesRead));
			}
		}
		catch(IOException e)
		{
			// Any read failure is reported as RpgException code 333.
			throw new RpgException(333);
		}

		// Get the data from the StringBuffer
		temp = bufin.toString();

		// strip off all characters after the newline character
		int index1 = temp.indexOf(System.getProperty("line.separator"));
		if (index1 != -1)
			temp = temp.substring(0, index1);

		// Empty input becomes "0". Longer input is cut to fieldLength; for example, "1234567890"
		// with the default of 9 becomes "123456789".
		if (integerFormat)
		{
			if (temp.length() == 0)
			{
				temp="0";
			}
			else
			{
				if (temp.length() > fieldLength)
					temp = temp.substring(0, fieldLength);
			}
		}
	}
	// Null when inputRequested is false.
	return temp;

}

}
