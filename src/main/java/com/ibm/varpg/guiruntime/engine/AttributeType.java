package com.ibm.varpg.guiruntime.engine;

/**
 * AttributeType.<br>
 * The data type of a part, event or system attribute:
 * 1 void, 2 int, 3 string, 4 byte array, 5 object.
 */
public class AttributeType
{
	public int type = 0;

public AttributeType() {
}
}
