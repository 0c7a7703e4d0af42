/*
 * STAND-IN FOR THE AS/400 (not part of the product): the host program QVDEIOU, data area input and output for VARPG programs.
 */
package standin;

import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400Text;

import java.math.BigDecimal;

/**
 * QVDEIOU: the IN, OUT and UNLOCK of a data area for a job, as RpgDataArea calls it. Parameters:
 * <ol>
 * <li>request, 5 binary(4): 0, request (0 IN *LOCK, 1 IN, 2 OUT *LOCK, 3 OUT, 4 UNLOCK,
 *     5 OUT if locked, then UNLOCK), wait seconds, 1, result (0 done, 1 failed: set here);</li>
 * <li>data area, binary(2) length (numeric: decimals in the high byte, digits in the low),
 *     binary(4) type (0 *CHAR, 1 *DEC, 2 *LGL), binary(4) flags, char(10) name, char(10) library
 *     (blank: the library list);</li>
 * <li>the data: char(length), packed(24,9) for *DEC;</li>
 * <li>error: binary(4), char(1) '1' when failed, char(7) message ID, char(80) message text.</li>
 * </ol>
 * A type other than the data area's fails with RNX0411, OUT without the lock with RNX0412,
 * a data area another job locks with CPF1063.
 */
public class QVDEIOU implements HostProgram
{
	static final int LOCK_IN = 0, IN = 1, LOCK_OUT = 2, OUT = 3, UNLOCK = 4, OUT_OR_UNLOCK = 5;
	private static final String[] TYPES = { "*CHAR", "*DEC", "*LGL" };

	public void run(Object job, byte[][] parameters) throws HostException
	{
		byte[] request = parameters[0], info = parameters[1], data = parameters[2], error = parameters[3];
		int i_Request = bin4(request, 4);
		int i_Wait = bin4(request, 8);
		int i_Type = bin4(info, 2);
		String str_Name = (String)new AS400Text(10, DataArea.CCSID).toObject(info, 10);
		String str_Lib = (String)new AS400Text(10, DataArea.CCSID).toObject(info, 20);
		try
		{
			DataArea da = DataArea.find(str_Lib, str_Name);
			if (i_Type < 0 || i_Type > 2 || !TYPES[i_Type].equals(da.getType()))
				throw new HostException("RNX0411", "Data area " + str_Name.trim() + " types or lengths do not match.");
			switch (i_Request)
			{
				case LOCK_IN:
					da.lock(job, i_Wait);
					in(da, data);
					break;
				case IN:
					in(da, data);
					break;
				case LOCK_OUT:
				case OUT:
					if (!da.isLockedBy(job))
						throw new HostException("RNX0412", "Data area " + str_Name.trim() + " not locked for output.");
					out(da, data);
					if (i_Request == OUT)
						da.unlock(job);
					break;
				case UNLOCK:
					da.unlock(job);
					break;
				case OUT_OR_UNLOCK:
					if (da.isLockedBy(job))
						out(da, data);
					da.unlock(job);
					break;
				default:
					throw new HostException("RNX9998", "Request " + i_Request + " not valid.");
			}
			setBin4(request, 16, 0);
		}
		catch (HostException e)
		{
			setBin4(request, 16, 1);
			AS400Text t1 = new AS400Text(1, DataArea.CCSID);
			t1.toBytes("1", error, 4);
			new AS400Text(7, DataArea.CCSID).toBytes(e.getID(), error, 5);
			if (error.length >= 92)
				new AS400Text(80, DataArea.CCSID).toBytes(e.getMessage(), error, 12);
		}
		catch (InterruptedException e)
		{
			throw new HostException("CPF1063", "Data area " + str_Name.trim() + " not allocated: interrupted.");
		}
	}

	/** Puts the data area's value into the data parameter. */
	private void in(DataArea da, byte[] data) throws HostException
	{
		if (da.getType().equals("*DEC"))
			new AS400PackedDecimal(24, 9).toBytes(da.getValue(), data, 0);
		else
		{
			byte[] value = da.getBytes();
			for (int i = 0; i < data.length; i++)
				data[i] = (i < value.length) ? value[i] : (byte)0x40;
		}
	}

	/** Sets the data area's value from the data parameter. */
	private void out(DataArea da, byte[] data) throws HostException
	{
		if (da.getType().equals("*DEC"))
			da.setValue((BigDecimal)new AS400PackedDecimal(24, 9).toObject(data));
		else
		{
			byte[] value = new byte[da.getLength()];
			for (int i = 0; i < value.length; i++)
				value[i] = (i < data.length) ? data[i] : (byte)0x40;
			da.setBytes(value);
		}
	}

	static int bin4(byte[] b, int offset)
	{
		return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
	}

	static void setBin4(byte[] b, int offset, int value)
	{
		b[offset] = (byte)(value >> 24);
		b[offset + 1] = (byte)(value >> 16);
		b[offset + 2] = (byte)(value >> 8);
		b[offset + 3] = (byte)value;
	}
}
