/*
 * STAND-IN FOR THE AS/400 (not part of the product): the commitment definition of a job on the stand-in host.
 */
package standin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The commitment definition of a job (a connection): the changes made under
 * it since the last commit (the slots as they were before) and the record locks kept until
 * the commit or rollback.
 */
public class Commitment
{
	private static Hashtable ht_Jobs = new Hashtable();

	private Vector v_Changes = new Vector();
	private Vector v_Locks = new Vector();

	/** Returns the commitment definition of a job, or null when it has not started one. */
	public static synchronized Commitment of(Object job)
	{
		return (Commitment)ht_Jobs.get(job);
	}

	/**
	 * Starts commitment control for a job.
	 * @exception HostException CPF8351 when it is already started.
	 */
	public static synchronized void start(Object job) throws HostException
	{
		if (ht_Jobs.get(job) != null)
			throw new HostException("CPF8351", "Commitment control already active.");
		ht_Jobs.put(job, new Commitment());
	}

	/** Notes a change: the slot of the record before it (for an added record, the record deleted). */
	public synchronized void logChange(PhysicalFile file, int rrn, byte[] before)
	{
		v_Changes.addElement(new Object[] { file, new Integer(rrn), before });
	}

	/** Keeps a record lock until the commit or rollback. */
	public synchronized void retainLock(PhysicalFile file, int rrn, Object owner)
	{
		file.retain(rrn, owner);
		v_Locks.addElement(new Object[] { file, new Integer(rrn), owner });
	}

	/** Makes the changes permanent and releases the kept locks. */
	public synchronized void commit()
	{
		v_Changes.removeAllElements();
		releaseLocks();
	}

	/** Puts back the records as they were at the last commit and releases the kept locks. */
	public synchronized void rollback() throws HostException
	{
		for (int i = v_Changes.size() - 1; i >= 0; i--)
		{
			Object[] change = (Object[])v_Changes.elementAt(i);
			((PhysicalFile)change[0]).writeSlot(((Integer)change[1]).intValue(), (byte[])change[2]);
		}
		v_Changes.removeAllElements();
		releaseLocks();
	}

	private void releaseLocks()
	{
		for (int i = 0; i < v_Locks.size(); i++)
		{
			Object[] lock = (Object[])v_Locks.elementAt(i);
			((PhysicalFile)lock[0]).unlock(((Integer)lock[1]).intValue(), lock[2], true);
		}
		v_Locks.removeAllElements();
	}
}
