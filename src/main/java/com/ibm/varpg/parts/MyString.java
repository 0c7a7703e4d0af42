/*
 * Wraps a String so that it can be ordered through Ordered. Both equals and less compare against
 * the argument's toString text, so the argument may be any object.
 */
package com.ibm.varpg.parts;

class MyString implements Ordered
{
	String _myString;
	
MyString(String str)
{
	super();
	
	_myString = str;
}

public boolean equals(Object s)
{
	String test = s.toString();
	
	return _myString.equals(test);
}

public boolean less(Object o)
{
	String test = o.toString();
	
	return _myString.compareTo(test) < 0;
}

public String toString()
{
	return _myString;
}

}
