package com.ibm.as400.evarpg;

/**
 * The event a RecordFormat sends its RecordDescriptionListeners when a field or key field
 * description is added, and a Record when one of its fields is set.
 */
public class RecordDescriptionEvent extends java.util.EventObject
{
	public static final int FIELD_DESCRIPTION_ADDED = 1;
	public static final int KEY_FIELD_DESCRIPTION_ADDED = 2;
	public static final int FIELD_MODIFIED = 3;

	private int i_Id;

	public RecordDescriptionEvent(Object source, int id)
	{
		super(source);
		i_Id = id;
	}

	/** Returns what happened: FIELD_DESCRIPTION_ADDED, KEY_FIELD_DESCRIPTION_ADDED or FIELD_MODIFIED. */
	public int getID()
	{
		return i_Id;
	}
}
