/*
 * STAND-IN FOR THE AS/400 (not part of the product): a physical file of the stand-in host, kept on this machine.
 */
package standin;

import com.ibm.as400.evarpg.AS400Bin2;
import com.ibm.as400.evarpg.AS400Bin4;
import com.ibm.as400.evarpg.AS400ByteArray;
import com.ibm.as400.evarpg.AS400DataType;
import com.ibm.as400.evarpg.AS400Float4;
import com.ibm.as400.evarpg.AS400Float8;
import com.ibm.as400.evarpg.AS400PackedDecimal;
import com.ibm.as400.evarpg.AS400Text;
import com.ibm.as400.evarpg.AS400ZonedDecimal;
import com.ibm.as400.evarpg.BinaryFieldDescription;
import com.ibm.as400.evarpg.CharacterFieldDescription;
import com.ibm.as400.evarpg.FieldDescription;
import com.ibm.as400.evarpg.FloatFieldDescription;
import com.ibm.as400.evarpg.HexFieldDescription;
import com.ibm.as400.evarpg.PackedDecimalFieldDescription;
import com.ibm.as400.evarpg.RecordFormat;
import com.ibm.as400.evarpg.ZonedDecimalFieldDescription;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A physical file of the stand-in host: LIB/NAME.FILE describes it, one line each
 * (lines starting with * are comments):
 * <pre>
 *   FORMAT CUSTR                 the record format name
 *   CCSID 37                     the CCSID of its character fields (37 if left out)
 *   UNIQUE                       no two records with the same key
 *   FIELD CUSTNO S 5 0           a field: name, type, length, decimals;  A character, H hex,
 *   FIELD NAME A 20 ALWNULL        P packed, S zoned, B binary (digits: 1-4 two bytes, 5-9 four),
 *   FIELD NOTE A 30 VARLEN         F float (4 or 8 bytes); keywords VARLEN, ALWNULL
 *   KEY CUSTNO                   the key fields, in key order (none: arrival sequence only)
 * </pre>
 * LIB/NAME.MBR is its member: one slot a record, the record number being the slot number
 * from 1: a status byte (1 active, 0 deleted), the record's bytes as the host holds them,
 * then, when a field allows null, one byte a field (1 null, 0 not).
 * Record locks are held here, for every open of the file in this process.
 */
public class PhysicalFile
{
	private static Hashtable ht_Files = new Hashtable();

	private File f_Description, f_Member;
	private long l_Described;
	private String str_Library, str_Name;
	private RecordFormat format_;
	private int i_Ccsid = 37;
	private boolean b_Unique = false;
	private boolean b_NullMap = false;
	private int i_RecordLength, i_SlotLength;
	/** record number -> { owner, Boolean retained until commit } */
	private Hashtable ht_Locks = new Hashtable();

	/**
	 * Returns the file, looking it up in the library (or the library list).
	 * @exception HostException CPF9812 when there is no such file, CPF9810 when there is no such library.
	 */
	public static synchronized PhysicalFile get(String lib, String name) throws HostException
	{
		File f = HostStore.find(lib, name, "FILE");
		if (f == null)
			throw new HostException("CPF9812", "File " + name.trim().toUpperCase() + " in library " + lib.trim().toUpperCase() + " not found.");
		String key = f.getAbsolutePath();
		PhysicalFile pf = (PhysicalFile)ht_Files.get(key);
		if (pf == null || pf.l_Described != f.lastModified())
		{
			pf = new PhysicalFile(f);
			ht_Files.put(key, pf);
		}
		return pf;
	}

	private PhysicalFile(File description) throws HostException
	{
		f_Description = description;
		l_Described = description.lastModified();
		str_Library = description.getParentFile().getName();
		String str_File = description.getName();
		str_Name = str_File.substring(0, str_File.lastIndexOf('.'));
		f_Member = new File(description.getParentFile(), str_Name + ".MBR");
		format_ = readDescription();
		i_RecordLength = format_.getFieldOffset(format_.getNumberOfFields());
		i_SlotLength = 1 + i_RecordLength + (b_NullMap ? format_.getNumberOfFields() : 0);
	}

	private RecordFormat readDescription() throws HostException
	{
		Vector v_Lines = new Vector();
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(f_Description));
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("*"))
					v_Lines.addElement(line.toUpperCase());
			}
			in.close();
		}
		catch (IOException e)
		{
			throw new HostException("CPF5715", "File " + str_Name + " in library " + str_Library + " not usable: " + e.getMessage());
		}
		for (int i = 0; i < v_Lines.size(); i++)
		{
			StringTokenizer st = new StringTokenizer((String)v_Lines.elementAt(i));
			String word = st.nextToken();
			if (word.equals("CCSID"))
				i_Ccsid = Integer.parseInt(st.nextToken());
		}
		RecordFormat format = new RecordFormat(str_Name);
		try
		{
			for (int i = 0; i < v_Lines.size(); i++)
			{
				StringTokenizer st = new StringTokenizer((String)v_Lines.elementAt(i));
				String word = st.nextToken();
				if (word.equals("FORMAT"))
					format.setName(st.nextToken());
				else if (word.equals("UNIQUE"))
					b_Unique = true;
				else if (word.equals("FIELD"))
					format.addFieldDescription(field(st));
				else if (word.equals("KEY"))
					while (st.hasMoreTokens())
						format.addKeyFieldDescription(st.nextToken());
			}
		}
		catch (RuntimeException e)
		{
			throw new HostException("CPF5715", "Description of file " + str_Name + " in library " + str_Library + " not valid: " + e);
		}
		return format;
	}

	private FieldDescription field(StringTokenizer st)
	{
		String name = st.nextToken();
		char type = st.nextToken().charAt(0);
		int len = Integer.parseInt(st.nextToken());
		int dec = 0;
		boolean varlen = false, alwnull = false;
		while (st.hasMoreTokens())
		{
			String word = st.nextToken();
			if (word.equals("VARLEN"))
				varlen = true;
			else if (word.equals("ALWNULL"))
				alwnull = true;
			else
				dec = Integer.parseInt(word);
		}
		FieldDescription fd;
		switch (type)
		{
			case 'A':
				fd = new CharacterFieldDescription(new AS400Text(len, i_Ccsid), name);
				((CharacterFieldDescription)fd).setVariableLength(varlen);
				break;
			case 'H':
				fd = new HexFieldDescription(new AS400ByteArray(len), name);
				((HexFieldDescription)fd).setVariableLength(varlen);
				break;
			case 'P':
				fd = new PackedDecimalFieldDescription(new AS400PackedDecimal(len, dec), name);
				break;
			case 'S':
				fd = new ZonedDecimalFieldDescription(new AS400ZonedDecimal(len, dec), name);
				break;
			case 'B':
				fd = (len <= 4) ? new BinaryFieldDescription(new AS400Bin2(), name) : new BinaryFieldDescription(new AS400Bin4(), name);
				break;
			case 'F':
				fd = (len == 4) ? new FloatFieldDescription(new AS400Float4(), name) : new FloatFieldDescription(new AS400Float8(), name);
				break;
			default:
				throw new IllegalArgumentException("field type " + type);
		}
		if (alwnull)
			b_NullMap = true;
		return fd;
	}

	public String getLibrary()
	{
		return str_Library;
	}

	public String getName()
	{
		return str_Name;
	}

	/** Returns a new copy of the file's record format. */
	public RecordFormat getRecordFormat() throws HostException
	{
		return readDescription();
	}

	public int getRecordLength()
	{
		return i_RecordLength;
	}

	public boolean isUnique()
	{
		return b_Unique;
	}

	/* ---------------- the member ---------------- */

	/** Returns the number of slots (active and deleted records) of the member. */
	public synchronized int size()
	{
		return (int)(f_Member.length() / i_SlotLength);
	}

	/** Returns the slot of a record number, or null when the member has no such slot. */
	public synchronized byte[] readSlot(int rrn) throws HostException
	{
		if (rrn < 1 || rrn > size())
			return null;
		byte[] slot = new byte[i_SlotLength];
		try
		{
			RandomAccessFile raf = new RandomAccessFile(f_Member, "r");
			raf.seek((long)(rrn - 1) * i_SlotLength);
			raf.readFully(slot);
			raf.close();
		}
		catch (IOException e)
		{
			throw new HostException("CPF5101", "Member " + str_Name + " not usable: " + e.getMessage());
		}
		return slot;
	}

	/** Writes a slot; rrn one past the last slot adds it. */
	public synchronized void writeSlot(int rrn, byte[] slot) throws HostException
	{
		try
		{
			RandomAccessFile raf = new RandomAccessFile(f_Member, "rw");
			raf.seek((long)(rrn - 1) * i_SlotLength);
			raf.write(slot, 0, i_SlotLength);
			raf.close();
		}
		catch (IOException e)
		{
			throw new HostException("CPF5101", "Member " + str_Name + " not usable: " + e.getMessage());
		}
	}

	/** Adds a slot at the end of the member and returns its record number. */
	public synchronized int append(byte[] slot) throws HostException
	{
		int rrn = size() + 1;
		writeSlot(rrn, slot);
		return rrn;
	}

	/** Removes all records of the member. */
	public synchronized void clear() throws HostException
	{
		if (!ht_Locks.isEmpty())
			throw new HostException("CPF3130", "Member " + str_Name + " already in use.");
		try
		{
			new RandomAccessFile(f_Member, "rw").setLength(0);
		}
		catch (IOException e)
		{
			throw new HostException("CPF3133", "File " + str_Name + " in library " + str_Library + " not cleared: " + e.getMessage());
		}
	}

	/** Makes a slot of a record's bytes and its null fields (null: none). */
	public byte[] newSlot(byte[] record, boolean[] nulls)
	{
		byte[] slot = new byte[i_SlotLength];
		slot[0] = 1;
		System.arraycopy(record, 0, slot, 1, Math.min(record.length, i_RecordLength));
		if (b_NullMap)
			for (int i = 0; i < format_.getNumberOfFields(); i++)
				slot[1 + i_RecordLength + i] = (byte)((nulls != null && i < nulls.length && nulls[i]) ? 1 : 0);
		return slot;
	}

	public static boolean isActive(byte[] slot)
	{
		return slot != null && slot[0] == 1;
	}

	/** Returns the record's bytes of a slot. */
	public byte[] recordOf(byte[] slot)
	{
		byte[] record = new byte[i_RecordLength];
		System.arraycopy(slot, 1, record, 0, i_RecordLength);
		return record;
	}

	/** Returns which fields of a slot are null (null when the file has no null-capable field). */
	public boolean[] nullsOf(byte[] slot)
	{
		if (!b_NullMap)
			return null;
		boolean[] nulls = new boolean[format_.getNumberOfFields()];
		for (int i = 0; i < nulls.length; i++)
			nulls[i] = slot[1 + i_RecordLength + i] == 1;
		return nulls;
	}

	/* ---------------- the keyed access path ---------------- */

	public int getNumberOfKeyFields()
	{
		return format_.getNumberOfKeyFields();
	}

	/** Returns the record numbers of the active records in key order (arrival order among equal keys). */
	public synchronized int[] keyOrder() throws HostException
	{
		final Vector v = new Vector();
		final Hashtable records = new Hashtable();
		int n = size();
		for (int rrn = 1; rrn <= n; rrn++)
		{
			byte[] slot = readSlot(rrn);
			if (isActive(slot))
			{
				Integer key = new Integer(rrn);
				v.addElement(key);
				records.put(key, recordOf(slot));
			}
		}
		Integer[] rrns = new Integer[v.size()];
		v.copyInto(rrns);
		java.util.Arrays.sort(rrns, new java.util.Comparator()
		{
			public int compare(Object a, Object b)
			{
				int c = compareKeys((byte[])records.get(a), (byte[])records.get(b), getNumberOfKeyFields());
				return (c != 0) ? c : ((Integer)a).intValue() - ((Integer)b).intValue();
			}
		});
		int[] order = new int[rrns.length];
		for (int i = 0; i < order.length; i++)
			order[i] = rrns[i].intValue();
		return order;
	}

	/**
	 * Compares the first keys key fields of two records: character and hex fields by their
	 * bytes (the EBCDIC order), numeric fields by their values.
	 */
	public int compareKeys(byte[] a, byte[] b, int keys)
	{
		FieldDescription[] kf = format_.getKeyFieldDescriptions();
		for (int k = 0; k < keys && k < kf.length; k++)
		{
			int offset = dataOffset(kf[k]);
			AS400DataType dt = kf[k].getDataType();
			int c = 0;
			if (dt instanceof AS400Text || dt instanceof AS400ByteArray)
			{
				for (int i = 0; i < dt.getByteLength() && c == 0; i++)
					c = (a[offset + i] & 0xFF) - (b[offset + i] & 0xFF);
			}
			else
				c = ((Comparable)dt.toObject(a, offset)).compareTo(dt.toObject(b, offset));
			if (c != 0)
				return c;
		}
		return 0;
	}

	/** Returns the offset of a field's data in the record (past the length of a varying field). */
	public int dataOffset(FieldDescription fd)
	{
		int index = format_.getIndexOfFieldName(fd.getFieldName());
		int offset = format_.getFieldOffset(index);
		int len = format_.getFieldOffset(index + 1) - offset;
		return offset + len - fd.getDataType().getByteLength();
	}

	/** Makes record bytes holding a search key (Java values of the first key fields). */
	public byte[] keyRecord(Object[] key)
	{
		byte[] record = new byte[i_RecordLength];
		FieldDescription[] kf = format_.getKeyFieldDescriptions();
		for (int k = 0; k < key.length && k < kf.length; k++)
			if (key[k] != null)
				kf[k].getDataType().toBytes(key[k], record, dataOffset(kf[k]));
		return record;
	}

	/** Returns the record number of another active record with the same full key, or 0. */
	public synchronized int findDuplicate(byte[] record, int exceptRrn) throws HostException
	{
		int n = size();
		for (int rrn = 1; rrn <= n; rrn++)
		{
			byte[] slot = readSlot(rrn);
			if (rrn != exceptRrn && isActive(slot) && compareKeys(recordOf(slot), record, getNumberOfKeyFields()) == 0)
				return rrn;
		}
		return 0;
	}

	/* ---------------- record locks ---------------- */

	/**
	 * Locks a record for an owner (an open of the file).
	 * @exception HostException CPF5027 when another owner holds the lock.
	 */
	public synchronized void lock(int rrn, Object owner) throws HostException
	{
		Object[] lock = (Object[])ht_Locks.get(new Integer(rrn));
		if (lock != null && lock[0] != owner)
			throw new HostException("CPF5027", "Record " + rrn + " in use by another job, member " + str_Name + " file " + str_Name + " in library " + str_Library + ".");
		if (lock == null)
			ht_Locks.put(new Integer(rrn), new Object[] { owner, Boolean.FALSE });
	}

	/** Keeps a lock of an owner until its commit or rollback. */
	public synchronized void retain(int rrn, Object owner)
	{
		Object[] lock = (Object[])ht_Locks.get(new Integer(rrn));
		if (lock != null && lock[0] == owner)
			lock[1] = Boolean.TRUE;
	}

	/** Releases an owner's lock on a record; one kept until commit only when evenRetained. */
	public synchronized void unlock(int rrn, Object owner, boolean evenRetained)
	{
		Object[] lock = (Object[])ht_Locks.get(new Integer(rrn));
		if (lock != null && lock[0] == owner && (evenRetained || lock[1] == Boolean.FALSE))
			ht_Locks.remove(new Integer(rrn));
	}

	/** Releases all the locks of an owner but those kept until commit. */
	public synchronized void unlockAll(Object owner)
	{
		Object[] keys = ht_Locks.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
			unlock(((Integer)keys[i]).intValue(), owner, false);
	}

	/** Deletes the file and its member. */
	public synchronized void delete() throws HostException
	{
		if (!ht_Locks.isEmpty())
			throw new HostException("CPF3202", "File " + str_Name + " in library " + str_Library + " in use.");
		f_Member.delete();
		if (!f_Description.delete())
			throw new HostException("CPF2117", "File " + str_Name + " in library " + str_Library + " not deleted.");
		ht_Files.remove(f_Description.getAbsolutePath());
	}
}
