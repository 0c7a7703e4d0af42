/*
 * Button codes for MessageBox, each a distinct single bit so that several can be OR-ed into one
 * mask and tested with &. MessageBox shows one button for each bit set.
 */
package com.ibm.varpg.guiruntime.engine;

// **************************************************************************************
// MessageButton
// **************************************************************************************
final public class MessageButton
{
public static final int ok     = 0x0001;
public static final int cancel = 0x0002;
public static final int retry  = 0x0004;
public static final int abort  = 0x0008;
public static final int ignore = 0x0010;
public static final int yes    = 0x0020;
public static final int no     = 0x0040;
public static final int enter  = 0x0080;

/**
 * Matches only one exact code. A combined mask such as 0x0003 (ok|cancel), or any unknown value,
 * returns "MessageButton = undefined".
 */
public static String toString(int msgBtn)
{
  String typeStr = null;

  if      (msgBtn == MessageButton.ok    ) typeStr = new String("MessageButton = ok");
  else if (msgBtn == MessageButton.cancel) typeStr = new String("MessageButton = cancel");
  else if (msgBtn == MessageButton.retry ) typeStr = new String("MessageButton = retry");
  else if (msgBtn == MessageButton.abort ) typeStr = new String("MessageButton = abort");
  else if (msgBtn == MessageButton.ignore) typeStr = new String("MessageButton = ignore");
  else if (msgBtn == MessageButton.yes   ) typeStr = new String("MessageButton = yes");
  else if (msgBtn == MessageButton.no    ) typeStr = new String("MessageButton = no");
  else if (msgBtn == MessageButton.enter ) typeStr = new String("MessageButton = enter");
  else  typeStr = new String("MessageButton = undefined");

  return (typeStr);
}
}
