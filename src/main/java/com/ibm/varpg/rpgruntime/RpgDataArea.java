/*
 * Reads, writes and unlocks a remote data area by calling the host program QVDEIOU through
 * RpgRemoteCall. The constructor finds the data area element in the RemoteServerTable, builds the
 * request, data-area-info and error parameter arrays, allocates a data buffer by type and gets the
 * AS400 connection. It keeps any setup failure for noOp to throw at the first operation. Each of
 * in, out and unlock sets the request code and wait time, sends the four parameter blocks, copies
 * the returned text back with getResults, and turns a reported host error into an RPG status
 * through getDtaaraStatus. The parameter arrays and msgData are reused by every call, so each call
 * overwrites what the last one left there.
 */
package com.ibm.varpg.rpgruntime;

import com.ibm.as400.evarpg.AS400;
import com.ibm.varpg.hostservices.runtime.DataAreaElement;
import com.ibm.varpg.hostservices.runtime.RemoteServerTable;

import java.beans.PropertyVetoException;

public class RpgDataArea
{
	/**
	 * Callers pass these request codes as the request argument, and they go into requestInfo[1].
	 * noOp and getDtaaraStatus test the UNLOCK and OUT_OR_UNLOCK codes.
	 */
	private static final short DA_REQ_LOCK_IN = 0;
	private static final short DA_REQ_IN = 1;
	private static final short DA_REQ_LOCK_OUT = 2;
	private static final short DA_REQ_OUT = 3;
	private static final short DA_REQ_UNLOCK = 4;
	private static final short DA_REQ_OUT_OR_UNLOCK = 5;

	//Data Types
	private static final short DA_DATA_TYPE_CHAR = 0;
	/**
	 * Type codes held in type and dtaaraInfo[1]. They choose the kind of data buffer and the
	 * direction code of the data parameter.
	 */
	private static final short DA_DATA_TYPE_NUMERIC = 1;
	private static final short DA_DATA_TYPE_LOGICAL = 2;

	/**
	 * Zero means no error, both for the flag byte errorInfo[1][0] and for the result code
	 * requestInfo[4].
	 */
	private static final byte DA_ERROR_NONE = 0x00;

	/**
	 * Program name sent in msgData for each call, while LIBRARY_LIST makes the host search the
	 * job's library list for it.
	 */
	private static final String QVDEIOU = "QVDEIOU";
	private static final String LIBRARY_LIST = "*LIBL";

	/**
	 * Same as the full constructor with newConn false.
	 */
	public RpgDataArea(String dtaaraDclVar,
					   int type,
					   int length,
					   int decpos,
					   RemoteServerTable ref_rst,
					   boolean implicit,
					   boolean isUserControl,
					   boolean allocateData)
	{
		this(dtaaraDclVar, type, length, decpos, ref_rst, implicit, isUserControl, allocateData, false);
	}

	/**
	 * Does not throw RpgException. A null table or an unknown data area name (940) or a failed
	 * connection setup (211) is kept in setupError instead.
	 */
	public RpgDataArea(String dtaaraDclVar,
					   int type,
					   int length,
					   int decpos,
					   RemoteServerTable ref_rst,
					   boolean implicit,
					   boolean isUserControl,
					   boolean allocateData,
					   boolean newConn)
	{
		try
		{
			if (ref_rst== null)
				throw new RpgException(940);
			rstFile = ref_rst;

			this.type = type;
			this.length = length;
			this.decpos = decpos;
			this.implicit = implicit;
			this.isUserControl = isUserControl;

			// setupInfo needs the type, length and decpos fields set above. It also sets dae,
			// which the connection lookup below reads.
			setupRequest();
			setupInfo(dtaaraDclVar, this.implicit, this.isUserControl);

			// Layout of errorInfo: [0] an int code, [1] a one-byte error flag, [2] a seven-byte
			// message id (three-letter prefix plus four digits) parsed by getDtaaraStatus, [3] 80
			// bytes of text.
			errorInfo = new Object[4];
			errorInfo[0] = new Integer(DA_ERROR_NONE);
			errorInfo[1] = new byte[1];
			errorInfo[2] = new byte[7];
			errorInfo[3] = new byte[80];

			// When allocateData is false, data stays null, and unlock then sends a blank or zero
			// value of the declared type. Numeric data uses a 24-digit, 9-decimal packed value,
			// and logical data uses a single byte.
			if (allocateData)
			{
				if (this.type == DA_DATA_TYPE_CHAR)
					data = new byte[length];
				else
				{
					if (this.type == DA_DATA_TYPE_NUMERIC)
						data = new RpgPacked(24, 9);
					else
						data = new byte[1];
				}
			}

			msgData = new String[2];
			msgData[0] = QVDEIOU;//its reused many times
			msgData[1] = QVDEIOU;

			try
			{
				// dae comes from setupInfo, so this must follow it. newConn is passed on to
				// set400Object together with the remote location name.
				as400Object = RpgRemoteCall.set400Object(dae.str_RemoteLocationName, newConn);
			}
			catch (PropertyVetoException pve)
			{
				throw new RpgException(211, msgData);
			}

		}
		catch (RpgException ex)
		{
			// setup errors are reported by the first operation
			setupError = ex;
		}
	}

	/**
	 * Maps the message id in errorInfo[2] to an RPG status. MCH and CPF ids go through the tables
	 * below, and the listed RNX ids return their own number. For example, CPF1072 splits into
	 * prefix CPF and number 1072 and gives 402. It also puts the data area name into msgData[0]
	 * for the error message.
	 */
	private final int getDtaaraStatus()
	{
		msgData[0] = dae.str_RemoteDataAreaName;

		String errCode = new String((byte[])errorInfo[2]);
		String errPrefix = errCode.substring(0,3);
		int errCodeNbr = Integer.parseInt(errCode.substring(3));

		if (errPrefix.equals("MCH"))
		{
			switch (errCodeNbr)
			{
				case 1001: //named data area does not exists(type 'DA' only)
					return 414;

				case 2606://data area locked(type 'DA' and 'RK' file only)
				case 5802: //lib not found
					return 431;

				case 3401: //no authority data area(type 'DA' file only)
					return 401;

				case 2603: //data area is being used(type 'DA' file only)
					return 421;
			}
		}
		else//CPF
		{
			if (errPrefix.equals("CPF"))
			{
				switch (errCodeNbr)
				{
					case 1015: //you do not have authority to...
					case 1021: //no authority data area(type 'DA' file only)
						return 401;

					case 1072: //dtaara being to long(type 'DA' file only)
						return 402;

					case 1018: //lib not valid
						return 415;

					case 1063: // library or object not allocated(previos calling error)
						return 431;
				}

			}
			else
			{//RNX codes are returned unchanged
				if (errPrefix.equals("RNX"))
				{
					switch (errCodeNbr)
					{
						case 9998: //data type not valid(type 'DA' file only)
						case 970: //record neit detect. data length different
						case 411: //file unavailable. Already being accessed
						case 412: //record ID Error
						case 432: //update or delete operation no previous access
							return errCodeNbr;
					}
				}
			}
		}
		// An unmatched id gives 421 for an unlock request and the general data area status 413 for
		// anything else.
		if (((Integer)requestInfo[1]).intValue() == DA_REQ_UNLOCK)
			return 421;
		return 413;
	}

	/**
	 * Copies the returned text for the request, data-area-info and error blocks back into their
	 * arrays, and leaves an entry unchanged when its result is null. rtResults[2], the data, is
	 * left to the caller because its target depends on the type.
	 */
	private final void getResults(String[] rtResults) throws RpgException
	{
		if (rtResults[0]!=null)
			RpgLang.moveToCharFixed(rtResults[0], requestInfo, false, true);
		if (rtResults[1]!=null)
			RpgLang.moveToCharFixed(rtResults[1], dtaaraInfo, false, true);
		if (rtResults[3]!=null)
			RpgLang.moveToCharFixed(rtResults[3], errorInfo, false, true);

	}
	//****************************** Public members ******************************************************
	public final Object in(int request,
						   int waitTime)
	throws RpgException
	{
		// Reads the data area into this object's own buffer and returns it. It returns null when
		// noOp skips the request, or when the host reports a result whose flag byte is zero. It
		// throws the mapped status when the flag byte is set.
		if (noOp(request))
			return null;

		requestInfo[1] = new Integer(request);
		requestInfo[2] = new Integer(waitTime);

		//Sent to call QVDEIOU
		Object[] parmList = new Object[4];
		int[] parmDirection = new int[4];

		parmList[0] = requestInfo;
		parmList[1] = dtaaraInfo;
		parmList[2] = data;
		parmList[3] = errorInfo;

		// Only the numeric data buffer is sent with direction code 2, and every other parameter
		// uses 0.
		parmDirection[0] = 0;
		parmDirection[1] = 0;
		if (type == DA_DATA_TYPE_NUMERIC)
			parmDirection[2] = 2;
		else
			parmDirection[2] = 0;
		parmDirection[3] = 0;

		// Resets the program name, because an earlier error may have left the data area name in
		// msgData[0].
		msgData[0] = QVDEIOU;//all elements equivalent
		msgData[1] = QVDEIOU;

		try
		{
			String[] rtResults = RpgRemoteCall.performCall(msgData, LIBRARY_LIST, parmList, parmDirection, as400Object);
			getResults(rtResults);
			// A numeric result is assigned as text to the RpgPacked buffer, while other types are
			// copied into the fixed-length byte array.
			if (rtResults[2]!=null)
			{
				if (type == DA_DATA_TYPE_NUMERIC)
					((RpgPacked)data).assign(rtResults[2], false);
				else
					RpgLang.moveToCharFixed(rtResults[2], (byte[])data, true, true);
			}
		}
		catch (RpgException ex)
		{
			// Status 9999 is rethrown as it is, and any other call failure becomes 413.
			if (ex.status == 9999)
				throw ex;
			throw new RpgException(413);
		}

		// requestInfo[4] is refreshed from the returned request text and is zero on success. If no
		// request text comes back, it keeps its previous value.
		if (((Integer)requestInfo[4]).intValue() == DA_ERROR_NONE)
			return data;
		else
		{
			if (((byte[])errorInfo[1])[0] != DA_ERROR_NONE)
				throw new RpgException(getDtaaraStatus(), msgData);
			return null;
		}
	}

	/**
	 * Works like the other in, but copies the returned data into the caller's Object array and
	 * returns nothing. A result whose flag byte is zero ends without throwing.
	 */
	public final void in(int request,
						 int waitTime,
						 Object data)
	throws RpgException
	{
		if (noOp(request))
			return;

		requestInfo[1] = new Integer(request);
		requestInfo[2] = new Integer(waitTime);

		//Sent to call QVDEIOU
		Object[] parmList = new Object[4];
		int[] parmDirection = new int[4];

		parmList[0] = requestInfo;
		parmList[1] = dtaaraInfo;
		parmList[2] = data;
		parmList[3] = errorInfo;

		parmDirection[0] = 0;
		parmDirection[1] = 0;
		if (type == DA_DATA_TYPE_NUMERIC)
			parmDirection[2] = 2;
		else
			parmDirection[2] = 0;
		parmDirection[3] = 0;

		msgData[0] = QVDEIOU;//all elements equivalent
		msgData[1] = QVDEIOU;

		try
		{
			String[] rtResults = RpgRemoteCall.performCall(msgData, LIBRARY_LIST, parmList, parmDirection, as400Object);
			getResults(rtResults);
			if (rtResults[2]!=null)
				RpgLang.moveToCharFixed(rtResults[2], (Object[])data, true, true);
		}
		catch (RpgException ex)
		{
			if (ex.status == 9999)
				throw ex;
			throw new RpgException(413);
		}
		if (((Integer)requestInfo[4]).intValue() == DA_ERROR_NONE)
			return;
		if (((byte[])errorInfo[1])[0] != DA_ERROR_NONE)
			throw new RpgException(getDtaaraStatus(),msgData);
	}

	public final boolean isImplicit()
	{
		return implicit;
	}

	public final boolean isUserCtl()
	{
		return isUserControl;
	}

	/**
	 * Throws any stored setup error first, so every operation on a badly built object fails the
	 * same way. An unlock or out-or-unlock request does nothing unless the user-control bit
	 * 0x40000000 is set in dtaaraInfo[2].
	 */
	private final boolean noOp(int rpgRequest)
	throws RpgException
	{
		if (setupError != null)
			throw setupError;
		boolean userCtl = ((((Integer)dtaaraInfo[2]).intValue() & 0x40000000) == 0 ? false:true);
		if ((rpgRequest == DA_REQ_OUT_OR_UNLOCK || rpgRequest == DA_REQ_UNLOCK) && !userCtl)
			return true;
		return false;
	}

	/**
	 * Writes the caller's data to the data area. Only the request, info and error blocks are
	 * copied back, never the data.
	 */
	public final void out(int request,
						  int waitTime,
						  Object data)
	throws RpgException
	{
		if (noOp(request))
			return;

		requestInfo[1] = new Integer(request);
		requestInfo[2] = new Integer(waitTime);

		//Sent to call QVDEIOU
		Object[] parmList = new Object[4];
		int[] parmDirection = new int[4];

		parmList[0] = requestInfo;
		parmList[1] = dtaaraInfo;
		parmList[2] = data;
		parmList[3] = errorInfo;

		parmDirection[0] = 0;
		parmDirection[1] = 0;
		if (type == DA_DATA_TYPE_NUMERIC)
			parmDirection[2] = 2;
		else
			parmDirection[2] = 0;
		parmDirection[3] = 0;

		msgData[0] = QVDEIOU;//all elements equivalent
		msgData[1] = QVDEIOU;

		try
		{
			getResults( RpgRemoteCall.performCall(msgData, LIBRARY_LIST, parmList, parmDirection, as400Object) );
		}
		catch (RpgException ex)
		{
			if (ex.status == 9999)
				throw ex;
			throw new RpgException(413);
		}
		if (((Integer)requestInfo[4]).intValue() == DA_ERROR_NONE)
			return;
		if (((byte[])errorInfo[1])[0] != DA_ERROR_NONE)
			throw new RpgException(getDtaaraStatus(),msgData);
	}

	/**
	 * Builds dtaaraInfo: [0] the length, [1] the type, [2] the flag bits, [3] the remote name
	 * padded with blanks to 10 bytes, and [4] ten blanks.
	 */
	private final void setupInfo(String dtaaraDclVar,
								 boolean isImplicit,
								 boolean isUserCtl)
	throws RpgException
	{
		int fFixedValue = 0;
		dtaaraInfo = new Object[5];

		// For numeric data, the first byte holds decpos and the second holds length, and both are
		// read back as a single 2-byte field.
		if (type == DA_DATA_TYPE_NUMERIC)
		{
			byte[] txt = new byte[2];

			txt[1] = (byte)length;
			txt[0] = (byte)decpos;

			short val = (short)(RpgLang.getIntField(txt, 0,2));
			dtaaraInfo[0] = new Short(val);
		}
		else
		{
			dtaaraInfo[0] = new Short((short)length);//length

		}
		dtaaraInfo[1] = new Integer(type);//datatype

		dae = rstFile.getDataAreaElement(dtaaraDclVar);
		if (dae == null)//Object not allocated
			throw new RpgException(940);

		byte[] abName;
		// The remote name is copied into a 10-byte field and filled out with blanks, so it must be
		// at most 10 bytes long.
		byte[] abName1 = (dae.str_RemoteDataAreaName.substring(0,dae.str_RemoteDataAreaName.length())).getBytes();
		abName = new byte[10];
		int iName = 0;
		for (iName=0; iName<abName1.length; iName++)
			abName[iName] = abName1[iName];
		for (iName=abName1.length; iName<10; iName++)
			abName[iName] = ' ';
		dtaaraInfo[3] = abName;

		abName = new byte[10];
		for(int i=0;i<10;i++)
			abName[i] = ' ';
		dtaaraInfo[4] = abName;

		// Bit 0x80000000 marks an implicit data area and bit 0x40000000 marks user control, and
		// noOp reads the second.
		if (isImplicit)
			fFixedValue |= 0x80000000;
		if (isUserCtl)
			fFixedValue |= 0x40000000;
		dtaaraInfo[2] = new Integer(fFixedValue);
	}

	/**
	 * requestInfo slots [1] and [2] are set for each operation, and [4] holds the result code
	 * checked after each call, starting at zero.
	 */
	private final void setupRequest()
	{
		requestInfo = new Object[5];
		requestInfo[0] = new Integer(0x00);//fill in resultset
		requestInfo[3] = new Integer(0x01);
		requestInfo[4] = new Integer(0x00);//out OpCode
	}

	/**
	 * Releases the lock. When no buffer was allocated, it sends blanks of the declared length, or
	 * a zero 24-digit, 9-decimal packed value, so the data parameter is never null.
	 */
	public final void unlock(int request,
							 int waitTime)
	throws RpgException
	{
		if (noOp(request))
			return;

		requestInfo[1] = new Integer(request);
		requestInfo[2] = new Integer(waitTime);

		//Sent to call QVDEIOU
		Object[] parmList = new Object[4];
		int[] parmDirection = new int[4];

		parmList[0] = requestInfo;
		parmList[1] = dtaaraInfo;
		if (data == null) {
			if (type != DA_DATA_TYPE_NUMERIC)
			{
				byte[] abData = new byte[length];
				for(int i=0;i<length;i++)
					abData[i] = ' ';
				parmList[2] = abData;
			}
			else {
				parmList[2] = new RpgPacked(0,24,9);}
		} else {
			parmList[2] = data;}
		parmList[3] = errorInfo;

		parmDirection[0] = 0;
		parmDirection[1] = 0;
		if (type == DA_DATA_TYPE_NUMERIC)
			parmDirection[2] = 2;
		else
			parmDirection[2] = 0;
		parmDirection[3] = 0;

		msgData[0] = QVDEIOU;//all elements equivalent
		msgData[1] = QVDEIOU;

		try
		{
			getResults( RpgRemoteCall.performCall(msgData, LIBRARY_LIST, parmList, parmDirection, as400Object) );
		}
		catch (RpgException ex)
		{
			if (ex.status == 9999)
				throw ex;
			throw new RpgException(413);
		}
		if (((Integer)requestInfo[4]).intValue()==DA_ERROR_NONE)
			return;
		if (((byte[])errorInfo[1])[0]!=DA_ERROR_NONE)
			throw new RpgException(getDtaaraStatus(),msgData);
	}
	//****************************** Instance Members ******************************************************
	private RemoteServerTable rstFile;
	/**
	 * Element found in the server table by declared name, giving the remote name and location.
	 */
	private DataAreaElement dae;
	/**
	 * Set by the constructor on failure and thrown by noOp at every later operation.
	 */
	private RpgException setupError;

	/**
	 * Holds a byte[] for character and logical types, an RpgPacked for numeric, or null when not
	 * allocated.
	 */
	private Object data;
	private Object[] requestInfo,dtaaraInfo,errorInfo;
	private String[] msgData;

	private int type, length, decpos;
	private boolean implicit,isUserControl;

	/**
	 * Connection set once in the constructor and passed to every remote call.
	 */
	private AS400 as400Object;
}
