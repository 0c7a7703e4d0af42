/*
 * Holds calendar display settings: the first day of the week, an attribute bit set and a
 * month-year format string.
 */
package com.ibm.varpg.parts;

import java.util.Calendar;

public class CalendarInfo {
	public CalendarInfo() {
	}

	public CalendarInfo(CalendarInfo calInfo) {
		_firstDayOfWeek = calInfo._firstDayOfWeek;

		_attributes = calInfo._attributes;
		// Bits 20-22 of the attributes pick the first day and override the copied value. For
		// example, DayToStart_Wednesday (3<<20) gives 4, which is Calendar.WEDNESDAY; the filter
		// value 7<<20 matches no case and keeps the copy.
		switch (_attributes & DayToStart_Filter) {
		case DayToStart_Sunday:
			_firstDayOfWeek = 1;
			break;
		case DayToStart_Monday:
			_firstDayOfWeek = 2;
			break;
		case DayToStart_Tuesday:
			_firstDayOfWeek = 3;
			break;
		case DayToStart_Wednesday:
			_firstDayOfWeek = 4;
			break;
		case DayToStart_Thursday:
			_firstDayOfWeek = 5;
			break;
		case DayToStart_Friday:
			_firstDayOfWeek = 6;
			break;
		case DayToStart_Saturday:
			_firstDayOfWeek = 7;
			break;
		}
		_monthYearFormatString = calInfo._monthYearFormatString;
	}

	/**
	 * Defaults to the first day of the week of a default-locale Calendar.
	 */
	public int _firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
	public int _attributes = 225536;
	public String _monthYearFormatString = "MMONTH, YYEAR";

	public static final int DayToStart_Sunday = 0;
	public static final int DayToStart_Monday = 1<<20;
	public static final int DayToStart_Tuesday = 2<<20;
	public static final int DayToStart_Wednesday = 3<<20;
	public static final int DayToStart_Thursday = 4<<20;
	public static final int DayToStart_Friday = 5<<20;
	public static final int DayToStart_Saturday = 6<<20;
	public static final int DayToStart_Filter = 7<<20;
}
