/*
 * STAND-IN FOR THE AS/400 (not part of the product): the record-level access of the toolbox (an open of a file on the
 * AS/400), done here by the stand-in host on its own file store (standin.PhysicalFile).
 */
package com.ibm.as400.evarpg;

import standin.Commitment;
import standin.HostException;
import standin.HostStore;
import standin.PhysicalFile;

import java.beans.PropertyVetoException;
import java.io.IOException;

/**
 * An open of a physical file of the AS/400 for record-level access: a cursor over its records
 * (in arrival order here, in key order in KeyedFile), the record locks of the open and the
 * file's part in its job's commitment control. The job is the AS400 object.
 */
public abstract class AS400File
{
	public static final int READ_ONLY = 0;
	public static final int READ_WRITE = 1;
	public static final int WRITE_ONLY = 2;

	public static final int COMMIT_LOCK_LEVEL_ALL = 0;
	public static final int COMMIT_LOCK_LEVEL_CHANGE = 1;
	public static final int COMMIT_LOCK_LEVEL_NONE = 3;

	static final int BEFORE_FIRST = 0;
	static final int AFTER_LAST = Integer.MAX_VALUE;

	protected AS400 system_;
	protected String str_Path;
	protected RecordFormat recordFormat_;
	protected boolean b_NullCapable = false;

	protected PhysicalFile file_;
	protected int i_OpenType = -1;
	protected int i_CommitLockLevel = COMMIT_LOCK_LEVEL_NONE;
	/** The record number under the cursor, BEFORE_FIRST or AFTER_LAST. */
	protected int i_Rrn = BEFORE_FIRST;
	/** The bytes of the record under the cursor (kept when it is deleted, for the key order). */
	protected byte[] current_;
	/** The record locked by the last read (0: none), released by the next. */
	protected int i_ReadLock = 0;

	public AS400File(AS400 system, String path)
	{
		system_ = system;
		str_Path = path;
	}

	public void setRecordFormat(RecordFormat recordFormat) throws PropertyVetoException
	{
		recordFormat_ = recordFormat;
	}

	/** Gives the formats of a file with more than one; a physical file of the stand-in has one, so nothing to do. */
	public void setMultiFormatMode(RecordFormat[] formats) throws PropertyVetoException
	{
	}

	/** Reads by the file's name (any format): with one format per file, the same as by the format. */
	public void setUsingFileName(boolean usingFileName) throws IOException
	{
	}

	/** Makes the records read carry which of their fields are null, and written ones keep it. */
	public void handleNullCapable(boolean nullCapable)
	{
		b_NullCapable = nullCapable;
	}

	/**
	 * Opens the file.
	 * @param openType READ_ONLY, READ_WRITE or WRITE_ONLY.
	 * @param blockingFactor records a block (the stand-in reads one at a time).
	 * @param commitLockLevel a COMMIT_LOCK_LEVEL_ when the job's commitment control covers the open.
	 */
	public void open(int openType, int blockingFactor, int commitLockLevel)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		system_.connectService(AS400.RECORDACCESS);
		try
		{
			String[] path = HostStore.parsePath(str_Path);
			if (!path[2].equals("FILE"))
				throw new HostException("CPF9812", "File " + path[1] + " in library " + path[0] + " not found.");
			file_ = PhysicalFile.get(path[0], path[1]);
			if (recordFormat_ == null)
				recordFormat_ = file_.getRecordFormat();
			if (recordFormat_.getRecordLength() != file_.getRecordLength())
			{
				file_ = null;
				throw new HostException("CPF4131", "Level check on file " + path[1] + " in library " + path[0] + ".");
			}
		}
		catch (HostException e)
		{
			throw exception(e);
		}
		i_OpenType = openType;
		i_CommitLockLevel = commitLockLevel;
		i_Rrn = BEFORE_FIRST;
		current_ = null;
		i_ReadLock = 0;
	}

	/** Closes the file, releasing its record locks but those kept until commit. */
	public void close() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (file_ != null)
			file_.unlockAll(this);
		file_ = null;
		i_OpenType = -1;
	}

	/* ---------------- reading ---------------- */

	/** Reads the record under the cursor, null when the cursor is on none. */
	public Record read() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(true);
		if (i_Rrn == BEFORE_FIRST || i_Rrn == AFTER_LAST)
			return null;
		return take(i_Rrn);
	}

	/** Reads the next record, null (the cursor after the last) when there is none. */
	public Record readNext() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(true);
		int rrn = next();
		if (rrn == 0)
		{
			positionAt(AFTER_LAST, null);
			return null;
		}
		return take(rrn);
	}

	/** Reads the previous record, null (the cursor before the first) when there is none. */
	public Record readPrevious() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(true);
		int rrn = previous();
		if (rrn == 0)
		{
			positionAt(BEFORE_FIRST, null);
			return null;
		}
		return take(rrn);
	}

	public void positionCursorBeforeFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		positionAt(BEFORE_FIRST, null);
	}

	public void positionCursorAfterLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		positionAt(AFTER_LAST, null);
	}

	/* ---------------- changing ---------------- */

	/** Adds a record at the end of the member. CPF5026 when its key is a duplicate in a unique file. */
	public void write(Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		try
		{
			if (i_OpenType == READ_ONLY)
				throw new HostException("CPF5149", "Write not valid for file " + file_.getName() + " opened for input.");
			byte[] contents = record.getContents();
			if (file_.isUnique() && file_.findDuplicate(contents, 0) != 0)
				throw new HostException("CPF5026", "Duplicate key not allowed for member " + file_.getName() + ".");
			byte[] slot = file_.newSlot(contents, nulls(record));
			int rrn = file_.append(slot);
			Commitment cm = commitment();
			if (cm != null)
			{
				byte[] before = slot.clone();
				before[0] = 0;
				cm.logChange(file_, rrn, before);
				file_.lock(rrn, this);
				cm.retainLock(file_, rrn, this);
			}
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Replaces the record under the cursor. CPF501B when there is none. */
	public void update(Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		try
		{
			int rrn = changeable("Update");
			byte[] contents = record.getContents();
			if (file_.isUnique() && file_.findDuplicate(contents, rrn) != 0)
				throw new HostException("CPF5026", "Duplicate key not allowed for member " + file_.getName() + ".");
			change(rrn, file_.newSlot(contents, nulls(record)));
			current_ = file_.recordOf(file_.readSlot(rrn));
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Deletes the record under the cursor. CPF501B when there is none. */
	public void deleteCurrentRecord() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		try
		{
			int rrn = changeable("Delete");
			byte[] slot = file_.readSlot(rrn);
			slot[0] = 0;
			change(rrn, slot);
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Releases the lock the last read took on a record (not one kept until commit). */
	public void releaseRecord(int count) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		checkOpen(false);
		if (i_ReadLock != 0)
			file_.unlock(i_ReadLock, this, false);
		i_ReadLock = 0;
	}

	/* ---------------- commitment control (of the job) ---------------- */

	public void startCommitmentControl(int commitLockLevel) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		system_.connectService(AS400.RECORDACCESS);
		try
		{
			Commitment.start(system_);
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	public boolean isCommitmentControlStarted()
	{
		return Commitment.of(system_) != null;
	}

	/** Commits the job's changes. CPF8350 when its commitment control is not started. */
	public void commit() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		definition().commit();
	}

	/** Rolls back the job's changes since the last commit. CPF8350 when its commitment control is not started. */
	public void rollback() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		try
		{
			definition().rollback();
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	private Commitment definition() throws AS400Exception
	{
		Commitment cm = Commitment.of(system_);
		if (cm == null)
			throw exception(new HostException("CPF8350", "Commitment definition not found."));
		return cm;
	}

	/** The stand-in keeps no open or I/O feedback areas. */
	public byte[] getOpenFeedbackControlBlock()
	{
		return null;
	}

	public byte[] getIOFeedbackControlBlock()
	{
		return null;
	}

	/* ---------------- the cursor ---------------- */

	/** Returns the record numbers of the active records in the order of the open. */
	protected int[] order() throws HostException
	{
		int n = file_.size();
		int[] rrns = new int[n];
		int count = 0;
		for (int rrn = 1; rrn <= n; rrn++)
			if (PhysicalFile.isActive(file_.readSlot(rrn)))
				rrns[count++] = rrn;
		int[] order = new int[count];
		System.arraycopy(rrns, 0, order, 0, count);
		return order;
	}

	/** Compares a record with the cursor in the order of the open: negative before it, positive after. */
	protected int compareToCursor(int rrn, byte[] record)
	{
		if (i_Rrn == BEFORE_FIRST)
			return 1;
		if (i_Rrn == AFTER_LAST)
			return -1;
		return (rrn < i_Rrn) ? -1 : (rrn == i_Rrn ? 0 : 1);
	}

	/** Returns the record number after the cursor, 0 when there is none. */
	protected int next() throws AS400Exception
	{
		try
		{
			int[] order = order();
			for (int i = 0; i < order.length; i++)
				if (compareToCursor(order[i], file_.recordOf(file_.readSlot(order[i]))) > 0)
					return order[i];
			return 0;
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Returns the record number before the cursor, 0 when there is none. */
	protected int previous() throws AS400Exception
	{
		try
		{
			int[] order = order();
			for (int i = order.length - 1; i >= 0; i--)
				if (compareToCursor(order[i], file_.recordOf(file_.readSlot(order[i]))) < 0)
					return order[i];
			return 0;
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Puts the cursor on a record (or before the first, after the last), releasing the last read's lock. */
	protected void positionAt(int rrn, byte[] record)
	{
		if (i_ReadLock != 0 && i_ReadLock != rrn)
			file_.unlock(i_ReadLock, this, false);
		if (i_ReadLock != rrn)
			i_ReadLock = 0;
		i_Rrn = rrn;
		current_ = record;
	}

	/**
	 * Reads a record and puts the cursor on it: locked when the file is open for update or the
	 * job's commitment control asks it (*ALL keeps the lock until commit).
	 * @exception AS400Exception CPF5027 when another open holds the record's lock.
	 */
	protected Record take(int rrn) throws AS400Exception
	{
		try
		{
			byte[] slot = file_.readSlot(rrn);
			if (!PhysicalFile.isActive(slot))
				throw new HostException("CPF5006", "Record " + rrn + " not found in member " + file_.getName() + ".");
			Commitment cm = commitment();
			boolean lock = i_OpenType == READ_WRITE || (cm != null && i_CommitLockLevel != COMMIT_LOCK_LEVEL_CHANGE);
			if (lock)
				file_.lock(rrn, this);
			positionAt(rrn, file_.recordOf(slot));
			if (lock)
			{
				i_ReadLock = rrn;
				if (cm != null && i_CommitLockLevel == COMMIT_LOCK_LEVEL_ALL)
					cm.retainLock(file_, rrn, this);
			}
			Record record = recordFormat_.getNewRecord(current_, null);
			record.setRecordNumber(rrn);
			boolean[] nulls = file_.nullsOf(slot);
			if (b_NullCapable && nulls != null)
				for (int i = 0; i < nulls.length; i++)
					if (nulls[i])
						record.setField(i, null);
			return record;
		}
		catch (HostException e)
		{
			throw exception(e);
		}
	}

	/** Returns the record under the cursor for an update or delete, locked by this open. */
	private int changeable(String operation) throws HostException
	{
		if (i_OpenType != READ_WRITE)
			throw new HostException("CPF5149", operation + " not valid for file " + file_.getName() + " not opened for update.");
		if (i_Rrn == BEFORE_FIRST || i_Rrn == AFTER_LAST || !PhysicalFile.isActive(file_.readSlot(i_Rrn)))
			throw new HostException("CPF501B", "No current record for member " + file_.getName() + ".");
		file_.lock(i_Rrn, this);
		return i_Rrn;
	}

	/** Writes a changed slot: under commitment control noted and kept locked until commit, else unlocked. */
	private void change(int rrn, byte[] slot) throws HostException
	{
		Commitment cm = commitment();
		if (cm != null)
		{
			cm.logChange(file_, rrn, file_.readSlot(rrn));
			cm.retainLock(file_, rrn, this);
		}
		file_.writeSlot(rrn, slot);
		file_.unlock(rrn, this, false);
		if (i_ReadLock == rrn)
			i_ReadLock = 0;
	}

	/** Returns the job's commitment definition when it covers this open, else null. */
	protected Commitment commitment()
	{
		if (i_CommitLockLevel == COMMIT_LOCK_LEVEL_NONE)
			return null;
		return Commitment.of(system_);
	}

	private boolean[] nulls(Record record)
	{
		boolean[] nulls = new boolean[record.getNumberOfFields()];
		for (int i = 0; i < nulls.length; i++)
			nulls[i] = b_NullCapable && record.isNullField(i);
		return nulls;
	}

	protected void checkOpen(boolean reading) throws AS400Exception
	{
		if (file_ == null)
			throw exception(new HostException("CPF4520", "No file open for " + str_Path + "."));
		if (reading && i_OpenType == WRITE_ONLY)
			throw exception(new HostException("CPF5149", "Read not valid for file " + file_.getName() + " opened for output."));
	}

	/** Makes the AS400Exception of an escape message of the host. */
	static AS400Exception exception(HostException e)
	{
		return new AS400Exception(new AS400Message(e.getID(), e.getMessage()));
	}
}
