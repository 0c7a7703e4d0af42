/*
 * STAND-IN FOR THE AS/400 (not part of the product): keyed record-level access of the toolbox, done by the stand-in host
 * on its own file store (standin.PhysicalFile).
 */
package com.ibm.as400.evarpg;

import standin.HostException;

import java.io.UnsupportedEncodingException;

/**
 * An open of a file of the AS/400 by key: the cursor moves in key order (equal keys in arrival
 * order) and is put on a record by a key (the values of the first key fields).
 */
public class KeyedFile extends AS400File
{
	/** Search types of positionCursor: the first record with a key equal, equal or greater, greater. */
	public static final int KEY_EQ = 0;
	public static final int KEY_GE = 1;
	public static final int KEY_GT = 2;

	public KeyedFile(AS400 system, String path)
	{
		super(system, path);
	}

	/** Puts the cursor on the first record with this key. CPF5006 when there is none. */
	public void positionCursor(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, java.io.IOException
	{
		positionCursor(key, KEY_EQ);
	}

	/**
	 * Puts the cursor on the first record whose key is equal to (KEY_EQ), not less than (KEY_GE,
	 * SETLL) or greater than (KEY_GT, SETGT) the key. CPF5006 when there is none.
	 */
	public void positionCursor(Object[] key, int searchType) throws AS400Exception, AS400SecurityException, InterruptedException, java.io.IOException
	{
		checkOpen(false);
		try
		{
			byte[] search = file_.keyRecord(key);
			int[] order = order();
			for (int i = 0; i < order.length; i++)
			{
				byte[] record = file_.recordOf(file_.readSlot(order[i]));
				int c = file_.compareKeys(record, search, key.length);
				if ((searchType == KEY_EQ && c == 0) || (searchType == KEY_GE && c >= 0) || (searchType == KEY_GT && c > 0))
				{
					positionAt(order[i], record);
					return;
				}
			}
			throw new HostException("CPF5006", "Record not found for key in member " + file_.getName() + ".");
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Reads the next record when its full key equals the key of the record under the cursor, else null. */
	public Record readNextEqual() throws AS400Exception, AS400SecurityException, InterruptedException, java.io.IOException
	{
		checkOpen(true);
		if (current_ == null)
			return null;
		int rrn = next();
		return (rrn != 0 && sameKey(rrn)) ? take(rrn) : null;
	}

	/** Reads the previous record when its full key equals the key of the record under the cursor, else null. */
	public Record readPreviousEqual() throws AS400Exception, AS400SecurityException, InterruptedException, java.io.IOException
	{
		checkOpen(true);
		if (current_ == null)
			return null;
		int rrn = previous();
		return (rrn != 0 && sameKey(rrn)) ? take(rrn) : null;
	}

	/** Deletes the first record with this key. CPF5006 when there is none. */
	public void deleteRecord(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, java.io.IOException
	{
		positionCursor(key, KEY_EQ);
		deleteCurrentRecord();
	}

	/** Returns the key of the record under the cursor (nulls when it is on none). */
	public Object[] getPositionedToKeys() throws UnsupportedEncodingException
	{
		if (current_ == null)
			return new Object[recordFormat_.getNumberOfKeyFields()];
		return recordFormat_.getNewRecord(current_, null).getKeyFields();
	}

	private boolean sameKey(int rrn) throws AS400Exception
	{
		try
		{
			return file_.compareKeys(file_.recordOf(file_.readSlot(rrn)), current_, file_.getNumberOfKeyFields()) == 0;
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	protected int[] order() throws HostException
	{
		return file_.keyOrder();
	}

	protected int compareToCursor(int rrn, byte[] record)
	{
		if (i_Rrn == BEFORE_FIRST)
			return 1;
		if (i_Rrn == AFTER_LAST)
			return -1;
		int c = file_.compareKeys(record, current_, file_.getNumberOfKeyFields());
		if (c != 0)
			return c;
		return (rrn < i_Rrn) ? -1 : (rrn == i_Rrn ? 0 : 1);
	}
}
