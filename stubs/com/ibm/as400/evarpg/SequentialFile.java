/*
 * STAND-IN FOR THE AS/400 (not part of the product): record-level access by record number of the toolbox, done by the
 * stand-in host on its own file store (standin.PhysicalFile).
 */
package com.ibm.as400.evarpg;

import standin.HostException;
import standin.PhysicalFile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * An open of a file of the AS/400 in arrival sequence: the cursor moves by relative record number.
 */
public class SequentialFile extends AS400File
{
	public SequentialFile(AS400 system, String path)
	{
		super(system, path);
	}

	/** Reads the record of this number. CPF5006 when it is deleted or beyond the last. */
	public Record read(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(true);
		return take(recordNumber);
	}

	/** Deletes the record of this number. CPF5006 when it is deleted or beyond the last. */
	public void deleteRecord(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		try
		{
			if (!PhysicalFile.isActive(file_.readSlot(recordNumber)))
				throw new HostException("CPF5006", "Record " + recordNumber + " not found in member " + file_.getName() + ".");
			positionAt(recordNumber, file_.recordOf(file_.readSlot(recordNumber)));
		}
		catch (HostException e)
		{
			throw exception(e);
		}
		deleteCurrentRecord();
	}

	/** Puts the cursor on the first active record from this number on (SETLL). CPF5001 when there is none. */
	public void positionCursor(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		position(recordNumber);
	}

	/** Puts the cursor on the first active record after this number (SETGT). CPF5001 when there is none. */
	public void positionCursorAfter(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		position(recordNumber + 1);
	}

	private void position(int from) throws AS400Exception
	{
		checkOpen(false);
		try
		{
			int n = file_.size();
			for (int rrn = Math.max(from, 1); rrn <= n; rrn++)
			{
				byte[] slot = file_.readSlot(rrn);
				if (PhysicalFile.isActive(slot))
				{
					positionAt(rrn, file_.recordOf(slot));
					return;
				}
			}
			throw new HostException("CPF5001", "End of file reached in member " + file_.getName() + ".");
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Returns the number of the record under the cursor, 0 when it is on none. */
	public int getPositionedToRecordNumber() throws UnsupportedEncodingException
	{
		return (i_Rrn == BEFORE_FIRST || i_Rrn == AFTER_LAST) ? 0 : i_Rrn;
	}
}
