package com.ibm.as400ad.util;

/**
 * IntBuffer.<br>
 * An int that a called method hands back to its caller.
 */
public class IntBuffer
{
	private int i_Value = 0;

public IntBuffer() {
}
public int getIntValue() {
	return i_Value;
}
public void setIntValue(int value) {
	i_Value = value;
}
}
