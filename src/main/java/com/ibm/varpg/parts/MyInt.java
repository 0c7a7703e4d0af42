/*
 * Wraps an int so that it can be ordered through Ordered; less casts its argument to MyInt and
 * compares the stored values.
 */
package com.ibm.varpg.parts;

class MyInt implements Ordered
{
	private int _val;
	
MyInt(int val)
{
	super();
	
	_val = val;
}
	
public boolean less(Object o)
{
	return _val < ((MyInt)o)._val;
}
	
public int val()
{
	return _val;
}
	
}
