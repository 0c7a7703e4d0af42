package com.ibm.as400ad.util;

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
	{
		// numeric text: digits, the locale's decimal point and a trailing sign
		char c_Decimal = new DecimalFormatSymbols().getDecimalSeparator();
		i_Result = FieldValidator.toNumber(l_Cell1.getStringValue(), c_Decimal).compareTo(
			FieldValidator.toNumber(l_Cell2.getStringValue(), c_Decimal));
	}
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
}
