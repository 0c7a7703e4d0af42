package com.ibm.varpg.rpgruntime;

public class ExceptionHandler 
{       
	private static final String INIT = "*INIT   ";
	private static final String TERM = "*TERM   ";
	private static final String RT = "*RT";

	private int status; 
	private int lineNum; 
	private Object[] psds;
	private Component component;
	private String[] msgData;

	public ExceptionHandler( Object[] psds, Component component) 
	{
		this.psds = psds;
		this.component = component;
	}

	public final void clearStatus(int lineNumber) 
	{
		this.lineNum = lineNumber;
		status = 0;
	}
/**
 * This method is called if error is not handled by the
 * program in *PSSR. This method will simply issue
 * an error dialog.
 */
public final void defaultHandler() 
{
	// status codes below 1000 get a leading zero in the message id
	String message = null;
	if (status < 1000)
	{
		// Status 202 gives RNQ0202, while status 1211 gives RNQ1211.
		message = new StringBuffer("RNQ0").append(Integer.toString(status)).toString();
	}
	else
	{

		message = new StringBuffer("RNQ").append(Integer.toString(status)).toString();
	}

	component.issueErrorDialog(message, msgData, lineNum);
}
public final int getStatus() 
{
	return status;
}
public final void setStatus(int status1, int lineNumber, boolean setpsd) 
{
	setStatus(status1, lineNumber, setpsd, null);
}
/**
 * PSDS slots used here: 1 is the five-digit status, 2 the full status, 3 the routine, 4 the
 * location data (status 202 only), 6 the routine type and 7 the four-digit message id.
 */
public final void setStatus( int status1, int lineNumber, boolean setpsd, String[] msgData) 
{
	status = status1;
	lineNum = lineNumber;
	this.msgData = msgData;

	//Don't set PSDS if status is a file error
	if ((status >= 1000) && (status < 1400))
		return;

	// psds[2] is filled from psds[1] before psds[1] receives the new status, so it takes the value
	// psds[1] held before this call.
	if ((psds != null) && setpsd)
	{
		if (psds[2] instanceof byte[]) 	//Object[2] is full status value
		{
			byte source[] = null;
			byte target[] = (byte[])psds[2];
			if (psds[1] instanceof byte[]) 	//Object[1] is status value
				source = (byte[])psds[1];
			else	
				source = ((RpgZoned)psds[1]).zonedValue(); //Object[1] is status value

			// Only the first five bytes are copied, so both arrays must hold at least five.
			for (int i=0;i<5;i++)
				target[i] = source[i];
		}
		else
		{
			if (psds[1] instanceof byte[]) 	//Object[1] is status value
				try  // Object[2] is full status value
				{
					((RpgZoned)psds[2]).assignFromNative((byte[])psds[1], 
														 1, 0);
				}
				catch (RpgException e)
				{
				}
			else	// Object[1] is status value
				((RpgZoned)psds[2]).assign((RpgZoned)psds[1],
											false);
		}


		// assign status to Object 1
		byte temp1[] = null; 
		if (psds[1] instanceof byte[]) 
		{
			byte Object1[] = (byte[])psds[1];
			// Five-digit zoned form, so status 202 becomes the digits 00202.
			temp1 = new RpgZoned(this.status, 5, 0).zonedValue();
			for (int i=0; i<5; i++) 
			{
				Object1[i] = temp1[i];
			}
		} 
		else
			((RpgZoned)psds[1]).assign(this.status, false);
		int tempc = component.getComponentState();
		byte routine[] = null;
		switch (tempc)
		{
			case Component.INITIALIZE: 
				routine = INIT.getBytes();
				break;
			case Component.TERMINATION:
			case Component.CLOSING:
				routine = TERM.getBytes();
				break;
			default:
				// While active, the routine field holds the line number as eight zoned digits.
				RpgZoned routineZoned = new RpgZoned(lineNum, 8, 0);
				routine = routineZoned.zonedValue();
				break;
		}

		// assign routine to Object 3
		byte Object3[] = (byte[])psds[3];
		// psds[3] must hold at least eight bytes, the length of INIT, TERM and the zoned line
		// number.
		for (int j=0; j < routine.length; j++)
			Object3[j] = routine[j];

		// copy RT into PSDS (if status exceeds 99)	
		if (this.status > 99)
		{
			// assign routine type to Object 6
			byte Object6[] = (byte[])psds[6];
			byte type[] = RT.getBytes();

			for (int j=0; j < type.length; j++)
				Object6[j] = type[j];

			// copy Message Id into PSDS
			byte Object7[] = (byte[])psds[7];

			if (!(psds[1] instanceof byte[])) 
			{
				temp1 = new RpgZoned(status, 5, 0).zonedValue();
			}

			// Drops the first of the five zoned digits, so 01211 gives 1211.
			for (int i = 0 ; i < 4; i++)
				// Object[7] is the four-digit message id
				Object7[i] = temp1[i + 1];
		}

		// check for prog location error data
		if (this.status != 202)
			return;

		byte Object4[] = (byte[])psds[4];
		byte formatInfo[] = null;
		// msgData[1] is preferred, then msgData[0], and "*N" when there is no data. The copy is
		// cut to the field length and the rest is blank-filled.
		if (msgData == null)
			formatInfo = (new String("*N")).getBytes();
		else
			if(msgData.length > 1)
			formatInfo = msgData[1].getBytes();
		else
			formatInfo = msgData[0].getBytes();

		int len = Object4.length >= formatInfo.length ? formatInfo.length : Object4.length;

		int k = 0;
		for (; k< len ; k++)
		{
			Object4[k] = formatInfo[k];
		}
		for (; k<Object4.length;k++)
			Object4[k] = ' ';
	}
}




}
