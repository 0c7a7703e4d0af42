/*
 * STAND-IN FOR THE AS/400 (not part of the product): a data area of the stand-in host, kept on this machine.
 */
package standin;

import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * A data area of the stand-in host, the file LIB/NAME.DTAARA: a first line "TYPE LENGTH DECIMALS"
 * (*CHAR, *DEC or *LGL) then its value in host bytes (EBCDIC text of CCSID 37, packed decimal,
 * or EBCDIC '0'/'1'). Its lock (one job at a time) is held here for this process.
 */
public class DataArea
{
	public static final int CCSID = 37;

	private static Hashtable ht_Locks = new Hashtable();

	private File f_Object;
	private String str_Library, str_Name;
	private String str_Type;
	private int i_Length, i_Decimals;
	private byte[] value_;

	/**
	 * Finds a data area in a library or the library list.
	 * @exception HostException CPF1015 when there is none, CPF1021 when the library does not exist.
	 */
	public static DataArea find(String lib, String name) throws HostException
	{
		String str_Name = name.trim().toUpperCase();
		File f;
		try
		{
			f = HostStore.find(lib, str_Name, "DTAARA");
		}
		catch (HostException e)
		{
			throw new HostException("CPF1021", "Library " + lib.trim().toUpperCase() + " not found for data area " + str_Name + ".");
		}
		if (f == null)
			throw new HostException("CPF1015", "Data area " + str_Name + " in " + ((lib == null || lib.trim().length() == 0) ? HostStore.LIBL : lib.trim().toUpperCase()) + " not found.");
		return new DataArea(f);
	}

	/**
	 * Creates a data area.
	 * @param value its first value (a String; for *DEC a number, for *LGL 0 or 1), null for blanks, zero or 0.
	 * @exception HostException CPF1023 when it exists, CPF2110 when the library does not exist.
	 */
	public static DataArea create(String lib, String name, String type, int length, int decimals, String value) throws HostException
	{
		File dir = HostStore.library(HostStore.curlib(lib));
		if (!dir.isDirectory())
			throw new HostException("CPF2110", "Library " + dir.getName() + " not found.");
		File f = new File(dir, name.trim().toUpperCase() + ".DTAARA");
		if (f.exists())
			throw new HostException("CPF1023", "Data area " + name.trim().toUpperCase() + " exists in " + dir.getName() + ".");
		DataArea da = new DataArea(f, type, length, decimals);
		da.setValue(value == null ? (type.equals("*DEC") ? "0" : type.equals("*LGL") ? "0" : "") : value);
		return da;
	}

	private DataArea(File f, String type, int length, int decimals)
	{
		f_Object = f;
		str_Library = f.getParentFile().getName();
		str_Name = f.getName().substring(0, f.getName().lastIndexOf('.'));
		str_Type = type;
		i_Length = length;
		i_Decimals = decimals;
	}

	private DataArea(File f) throws HostException
	{
		this(f, null, 0, 0);
		try
		{
			byte[] b = new byte[(int)f.length()];
			FileInputStream in = new FileInputStream(f);
			int n = 0;
			while (n < b.length)
				n += in.read(b, n, b.length - n);
			in.close();
			int nl = 0;
			while (b[nl] != '\n')
				nl++;
			String[] head = new String(b, 0, nl, "ISO-8859-1").trim().split("\\s+");
			str_Type = head[0].toUpperCase();
			i_Length = Integer.parseInt(head[1]);
			i_Decimals = (head.length > 2) ? Integer.parseInt(head[2]) : 0;
			value_ = new byte[b.length - nl - 1];
			System.arraycopy(b, nl + 1, value_, 0, value_.length);
		}
		catch (Exception e)
		{
			throw new HostException("CPF1015", "Data area " + str_Name + " in " + str_Library + " not usable: " + e);
		}
	}

	public String getType()
	{
		return str_Type;
	}

	public int getLength()
	{
		return i_Length;
	}

	/** Returns the value in host bytes. */
	public byte[] getBytes()
	{
		return value_.clone();
	}

	/** Returns the value: a String (*CHAR, *LGL) or a BigDecimal (*DEC). */
	public Object getValue()
	{
		if (str_Type.equals("*DEC"))
			return new AS400PackedDecimal(i_Length, i_Decimals).toObject(value_);
		return new AS400Text(value_.length, CCSID).toObject(value_);
	}

	/**
	 * Sets the value (a String, or for *DEC a BigDecimal or a number in a String) and keeps it.
	 * @exception HostException CPF1062 when it does not fit the type.
	 */
	public void setValue(Object value) throws HostException
	{
		try
		{
			if (str_Type.equals("*DEC"))
			{
				BigDecimal bd = (value instanceof BigDecimal) ? (BigDecimal)value : new BigDecimal(value.toString().trim());
				bd = bd.setScale(i_Decimals, BigDecimal.ROUND_DOWN);
				if (bd.unscaledValue().abs().toString().length() > i_Length)
					throw new HostException("CPF1062", "Value for data area " + str_Name + " too long.");
				setBytes(new AS400PackedDecimal(i_Length, i_Decimals).toBytes(bd));
			}
			else
			{
				String str = value.toString();
				if (str_Type.equals("*LGL") && !str.equals("0") && !str.equals("1"))
					throw new HostException("CPF1062", "Value for data area " + str_Name + " not valid.");
				setBytes(new AS400Text(i_Length, CCSID).toBytes(str));
			}
		}
		catch (NumberFormatException e)
		{
			throw new HostException("CPF1062", "Value for data area " + str_Name + " not valid.");
		}
	}

	/** Sets the value from host bytes and keeps it. */
	public void setBytes(byte[] value) throws HostException
	{
		value_ = value;
		try
		{
			FileOutputStream out = new FileOutputStream(f_Object);
			out.write((str_Type + " " + i_Length + " " + i_Decimals + "\n").getBytes("ISO-8859-1"));
			out.write(value_);
			out.close();
		}
		catch (IOException e)
		{
			throw new HostException("CPF1018", "Data area " + str_Name + " in " + str_Library + " not changed: " + e.getMessage());
		}
	}

	/** Deletes the data area. */
	public void delete() throws HostException
	{
		Object owner = ht_Locks.get(key());
		if (owner != null)
			throw new HostException("CPF2114", "Cannot allocate object " + str_Name + " in " + str_Library + " type *DTAARA.");
		if (!f_Object.delete())
			throw new HostException("CPF2117", "Data area " + str_Name + " in " + str_Library + " not deleted.");
	}

	private String key()
	{
		return f_Object.getAbsolutePath();
	}

	/**
	 * Locks the data area for a job, waiting for another job's lock at most waitSeconds.
	 * @exception HostException CPF1063 when another job keeps it locked.
	 */
	public void lock(Object job, int waitSeconds) throws HostException, InterruptedException
	{
		long l_End = System.currentTimeMillis() + 1000L * Math.max(waitSeconds, 0);
		synchronized (ht_Locks)
		{
			while (true)
			{
				Object owner = ht_Locks.get(key());
				if (owner == null || owner == job)
				{
					ht_Locks.put(key(), job);
					return;
				}
				long l_Left = l_End - System.currentTimeMillis();
				if (l_Left <= 0)
					throw new HostException("CPF1063", "Cannot allocate object " + str_Name + " in library " + str_Library + ".");
				ht_Locks.wait(l_Left);
			}
		}
	}

	/** Returns whether the job holds the lock, and throws CPF1063 when another does. */
	public boolean isLockedBy(Object job) throws HostException
	{
		Object owner = ht_Locks.get(key());
		if (owner != null && owner != job)
			throw new HostException("CPF1063", "Cannot allocate object " + str_Name + " in library " + str_Library + ".");
		return owner == job;
	}

	/** Releases the job's lock. */
	public void unlock(Object job)
	{
		synchronized (ht_Locks)
		{
			if (ht_Locks.get(key()) == job)
			{
				ht_Locks.remove(key());
				ht_Locks.notifyAll();
			}
		}
	}
}
