package com.ibm.as400.evarpg;

/**
 * The event RecordDescriptionListeners are given (the listener interface names it).
 */
public class RecordDescriptionEvent extends java.util.EventObject
{
	public RecordDescriptionEvent(Object source)
	{
		super(source);
	}
}
