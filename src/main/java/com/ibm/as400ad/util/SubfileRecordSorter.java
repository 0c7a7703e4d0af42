package com.ibm.as400ad.util;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * SubfileRecordSorter.<br>
 * Sorts the records of a subfile on the values of one column, as numbers or
 * as text, in ascending or descending order. Records with equal values keep
 * their order.
 */
public class SubfileRecordSorter implements Comparator
{
	private boolean b_Ascending = true;		//!< Sort in ascending order.
	private boolean b_Numeric = false;		//!< Compare values as numbers.
	private int i_Column = 0;				//!< Data column sorted on.

/**
 * Compares two records on the sort column.
 */
public int compare(Object o1, Object o2)
{
	SubfileCell l_Cell1 = ((SubfileRecord) o1).array_SubfileCells[i_Column];
	SubfileCell l_Cell2 = ((SubfileRecord) o2).array_SubfileCells[i_Column];

	int i_Result;
	if (b_Numeric)
		i_Result = toNumber(l_Cell1.getStringValue()).compareTo(toNumber(l_Cell2.getStringValue()));
	else
		i_Result = l_Cell1.getFormattedValue().compareTo(l_Cell2.getFormattedValue());

	return b_Ascending ? i_Result : -i_Result;
}

/**
 * Sets whether values are compared as numbers.
 */
public void setNumericFlag(boolean b_Flag)
{
	b_Numeric = b_Flag;
}

/**
 * Sets the sort order.
 */
public void setSortAscending(boolean b_Flag)
{
	b_Ascending = b_Flag;
}

/**
 * Sorts the records (a Vector of SubfileRecord) in place on a data column.
 */
public void sortRecords(int i_SortColumn, Vector vector_Records)
{
	i_Column = i_SortColumn;
	Vector vector_Sorted = new Vector(vector_Records);
	Collections.sort(vector_Sorted, this);
	for (int i = 0; i < vector_Sorted.size(); i++)
		vector_Records.setElementAt(vector_Sorted.elementAt(i), i);
}

/**
 * Reads the numeric text of a cell (digits, the locale's decimal point and a
 * trailing sign).
 */
private static BigDecimal toNumber(String str_Numeric)
{
	char c_Decimal = new DecimalFormatSymbols().getDecimalSeparator();
	StringBuffer sb_Number = new StringBuffer();
	boolean b_Negative = false;
	for (int i = 0; i < str_Numeric.length(); i++)
	{
		char c = str_Numeric.charAt(i);
		if (c >= '0' && c <= '9')
			sb_Number.append(c);
		else if (c == c_Decimal)
			sb_Number.append('.');
		else if (c == '-')
			b_Negative = true;
	}
	if (sb_Number.length() == 0)
		return new BigDecimal(0);
	BigDecimal bd_Number = new BigDecimal(sb_Number.toString());
	return b_Negative ? bd_Number.negate() : bd_Number;
}
}
