package com.ibm.as400ad.util;

import java.util.Vector;

/**
 * SubfileViewDataMapper.<br>
 * Maps the columns as the subfile shows them (view columns) to the columns of
 * the record data (data columns). At first each view column shows the data
 * column of the same number.
 */
public class SubfileViewDataMapper
{
	private Vector vector_ViewToData = new Vector();	//!< Data column shown in each view column.

/**
 * Adds a column, shown after the others.
 */
public void addColumn()
{
	vector_ViewToData.addElement(new Integer(vector_ViewToData.size()));
}

/**
 * Returns the data column shown in a view column.
 */
public int getDataColumn(int i_ViewColumn)
{
	if (i_ViewColumn < 0 || i_ViewColumn >= vector_ViewToData.size())
		return i_ViewColumn;
	return ((Integer) vector_ViewToData.elementAt(i_ViewColumn)).intValue();
}

/**
 * Returns the view column that shows a data column.
 */
public int getViewColumn(int i_DataColumn)
{
	int i_View = vector_ViewToData.indexOf(new Integer(i_DataColumn));
	return (i_View == -1) ? i_DataColumn : i_View;
}

/**
 * Shows a data column in a view column; the data column shown there before
 * takes the view column the data column leaves.
 */
public void mapViewToData(int i_ViewColumn, int i_DataColumn)
{
	if (i_ViewColumn < 0 || i_ViewColumn >= vector_ViewToData.size())
		return;
	int i_OldView = getViewColumn(i_DataColumn);
	if (i_OldView < 0 || i_OldView >= vector_ViewToData.size())
		return;

	Object obj_Shown = vector_ViewToData.elementAt(i_ViewColumn);
	vector_ViewToData.setElementAt(vector_ViewToData.elementAt(i_OldView), i_ViewColumn);
	vector_ViewToData.setElementAt(obj_Shown, i_OldView);
}
}
