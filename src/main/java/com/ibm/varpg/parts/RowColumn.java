package com.ibm.varpg.parts;

/**
 * A row and column pair that locates a square in the date grid of the
 * calendar part (PDCalendar); both are zero based, row -1 is the title row.
 */
public class RowColumn
{
	private int i_Row;
	private int i_Column;

	public RowColumn(int row, int column)
	{
		i_Row = row;
		i_Column = column;
	}

	public int row()
	{
		return i_Row;
	}

	public int column()
	{
		return i_Column;
	}
}
