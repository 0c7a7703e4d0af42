package com.ibm.varpg.parts;

import java.util.Calendar;

/**
 * Callbacks a calendar uses to tell its owner about opening and about changes. The owner can veto
 * a change of selected date, month or year by returning false.
 */
public interface CalendarClient {
	/**
	 * This method is called when the calendar is opened, before it is shown.
	 * @param newDate The date in the calendar
	 * @param dirty Indicates if the data in the calendar has been modified.
	 */
	public void dateOpened(Calendar newDate, boolean dirty);

	/**
	 * This method is called when the date selected is being changed.  If the method returns "false" the date
	 * selected will not change.  If the method returns "true" the date selected will change to the new date.
	 * @param oldDate The old date in the calendar
	 * @param newDate The new date in the calendar
	 * @return boolean
	 */
	public boolean selectedChanged(Calendar oldDate, Calendar newDate);
	
	/**
	 * This method is called when the month viewed is being changed.  If the method returns "false" the month
	 * will not change.  If the method returns "true" the month viewed will change to the new value.
	 * @param year The year currently selected
	 * @param oldMonth The month currently selected
	 * @param newMonth The month that will be selected
	 * @return boolean
	 */
	public boolean monthChanged(int year, int oldMonth, int newMonth);

	/**
	 * This method is called when the year viewed is being changed.  If the method returns "false" the year
	 * will not change.  If the method returns "true" the year viewed will change to the new value.
	 * @param oldYear The year currently selected
	 * @param newYear The year that will be selected
	 * @return boolean
	 */
	public boolean yearChanged(int oldYear, int newYear);

	/**
	 * This method is called after a year-month selection is made.
	 * @param year
	 * @param month
	 */
	public void yearMonthOpened(int year, int month);
}
