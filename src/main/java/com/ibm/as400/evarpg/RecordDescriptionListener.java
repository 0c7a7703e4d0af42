/*
 * Listener for record description changes: a key field or field description being added, or a
 * field being modified.
 */
package com.ibm.as400.evarpg;

public interface RecordDescriptionListener
extends java.util.EventListener
{
  public void keyFieldDescriptionAdded(RecordDescriptionEvent e);
  public void fieldDescriptionAdded(RecordDescriptionEvent e);
  public void fieldModified(RecordDescriptionEvent e);
}
