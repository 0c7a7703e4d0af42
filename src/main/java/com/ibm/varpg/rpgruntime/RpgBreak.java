/*
 * Empty checked exception that carries no message or data, so its type alone is the signal.
 */
package com.ibm.varpg.rpgruntime;

public class RpgBreak extends Exception
{
	public RpgBreak ()
	{
		super ();
	}
}
