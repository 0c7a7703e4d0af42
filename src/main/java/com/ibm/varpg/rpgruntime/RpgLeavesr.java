/*
 * Empty checked exception with no message or data, so only its type is meaningful.
 */
package com.ibm.varpg.rpgruntime;

public class RpgLeavesr extends Exception
{
	public RpgLeavesr ()
	{
		super ();
	}
}
