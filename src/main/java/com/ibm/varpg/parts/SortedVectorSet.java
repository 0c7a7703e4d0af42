/*
 * Keeps Ordered elements in ascending order inside a Vector, using a recursive binary search to
 * find where an element belongs. add overwrites an equal element at that position instead of
 * storing a duplicate, and findElement and remove use the same position to fetch or delete the
 * match. Inherited Vector methods stay callable and do not keep the order.
 */
package com.ibm.varpg.parts;

import java.util.Vector;

public class SortedVectorSet extends Vector {

public SortedVectorSet()
{
	super();
}
public void add(Ordered X)
{
	int     newIndex;

	newIndex = indexOfInsertion(X);
	// Example: with [a, c], adding b gives index 1 and b goes before c; adding c again overwrites
	// the stored c.
	if (newIndex<(size()) && X.equals(this.elementAt(newIndex)))
		this.setElementAt(X,newIndex);
			else
		this.insertElementAt(X, newIndex);
}
public Ordered findElement(Ordered X)
{
	int index;
	Ordered Answ;

	Answ = null;
	index = indexOfInsertion(X);
	if (size()>0 && index<size())
	{
	    if (((Ordered) elementAt(index)).equals(X))
		Answ = ((Ordered) elementAt(index));
	else
		Answ = null;
	}
	return Answ;
}
/**
 * Returns the first position whose element is not less than X, or size() when X follows every
 * element; an empty vector gives 0.
 */
int indexOfInsertion(Ordered X)
{
	int Answer;
	if (size()>0)
		Answer = indexOfInsertion(X, 0, size()-1);
	else
		Answer = 0;
	return Answer;
}
/**
 * Searches the inclusive range top..bottom. For [2,5,8] and 6: mid 1 holds 5, so it searches 2..2,
 * where 6 is less than 8 and the result is 2.
 */
private int indexOfInsertion(Ordered obj, int top, int bottom)
{
	int mid, result;

	if (top == bottom) {
		if (obj.less(this.elementAt(bottom)) || obj.equals(this.elementAt(bottom)))
			return bottom;
		else
			return bottom + 1;
	}
	else {
			mid = (top + bottom)/2;
			if (obj.less(this.elementAt(mid))) {
				if (mid > top)
					result = indexOfInsertion(obj, top, mid-1);
				else
					result = top;
			}
			else if (obj.equals(this.elementAt(mid))) {
					// Moves left while the previous element is also equal, so the lowest equal
					// index is returned.
					if (mid == 0)
						result = 0;
					else if (obj.equals(this.elementAt(mid-1)))
						result = indexOfInsertion(obj, top, mid-1);
					else
						result = mid;
			}
			else {
				if (mid < bottom)
					result = indexOfInsertion(obj, mid+1, bottom);
				else
					result = mid + 1;
			}
		return result;
	}
}

/**
 * Adds ten MyString values and prints them in stored order.
 */
public static void main(String[] args)
{
	SortedVectorSet C;
	C = new SortedVectorSet();
	C.add(new MyString("first"));
	C.add(new MyString("second"));
	C.add(new MyString("third"));
	C.add(new MyString("fourth"));
	C.add(new MyString("fifth"));
	C.add(new MyString("sixth"));
	C.add(new MyString("seventh"));
	C.add(new MyString("eighth"));
	C.add(new MyString("nineth"));
	C.add(new MyString("tenth"));
	System.out.println("About to dump.");
	for (int i = 0; i<C.size(); i=i+1)
		System.out.println("item #" + i + ":  <" + C.elementAt(i) + ">");
}

/**
 * Returns the removed element, or null when no equal element is stored.
 */
public Ordered remove(Ordered X)
{
	int     i;
	Ordered	answ;

	answ = null;
	i = indexOfInsertion(X);
	if (size()>0 && i<size())
	{
		answ = (Ordered) this.elementAt(i);
		if ( answ.equals(X))
		this.removeElementAt(i);
		else
			answ = null;
	}
	return answ;
}
}
