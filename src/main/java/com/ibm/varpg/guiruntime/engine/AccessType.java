package com.ibm.varpg.guiruntime.engine;

/**
 * AccessType.<br>
 * How an attribute is reached: 1 read, 2 write, 3 read and write.
 */
public class AccessType
{
	public int type = 0;

public AccessType() {
}
}
