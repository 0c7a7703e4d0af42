/*
 * Message severity codes that MessageBox reads to choose the dialog's Swing icon type; an instance
 * can carry one code in type, which starts at none (0).
 */
package com.ibm.varpg.guiruntime.engine;

// **************************************************************************************
// MessageType
// **************************************************************************************
final public class MessageType
{
public short type = 0;

public static final short none        = 0;
public static final short information = 1;
public static final short warning     = 2;
public static final short error       = 3;
}
