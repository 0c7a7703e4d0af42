package com.ibm.varpg.guiruntime.engine;

/**
 * IPControl.<br>
 * The persistent (P) side of a part: restores the part's attributes
 * from the second ODX line of its definition.
 */
public interface IPControl
{
	public int getStyles();
	public void restore(PartObject partObject, String str_Line2, OimRC rc);
}
