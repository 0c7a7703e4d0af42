package com.ibm.varpg.parts;

import java.awt.Color;
import java.util.Calendar;

/**
 * Definition of a date in the calendar and its
 * attributes.
 */
class DateInfo implements Ordered {
    // the date itself
    Calendar _date;

    // the string to mark the date: e.g. holiday name, event for the day
    String _string;

    /*
     * some things it might be useful to know about this date:
     * when displaying this month
     */
    Color _stringColour;
    boolean _useStringColour;

    Color _rectColour;
    boolean _useRectColour;

    boolean _useRect;

    String _tipText;

    /**
    * Constructor for DateInfo.
    */

    public DateInfo() {
        // Defaults to the current date and time.
        this(Calendar.getInstance());
    }

    public DateInfo(Calendar date) {
        // No mark text; black text colour, not used until enabled.
        this(date, "", Color.black, false);
    }

    public DateInfo(
            Calendar date,
            String string,
            Color stringColour,
            boolean useStringColour) {
        _date = date;
        _string = string;

        _stringColour = stringColour;
        _useStringColour = useStringColour;

        // Rectangle and rectangle colour stay off until set.
        _useRectColour = false;
        _useRect = false;
        _rectColour = Color.black;
    }

    /**
     * Returns the date.
     * @return Calendar
     */
    public Calendar date() {
        return _date;
    }

    public boolean equals(Object aDate) {
        // Equal when day, month and year match; the time of day is ignored.
        boolean itsEqual = (aDate == this);

        if (!itsEqual && this != null && aDate instanceof DateInfo) {
            Calendar theirDate = ((DateInfo) aDate)._date;

            itsEqual =
                (theirDate.get(Calendar.DATE) == _date.get(Calendar.DATE))
                    && (theirDate.get(Calendar.MONTH) == _date.get(Calendar.MONTH))
                    && (theirDate.get(Calendar.YEAR) == _date.get(Calendar.YEAR));
        }
        return itsEqual;
    }

    public Calendar key() {
        return _date;
    }

    public boolean less(Object key) {
        // Compares the full instant including time. Two entries on the same day are equal by
        // equals, yet one can still be less. A non-DateInfo argument throws ClassCastException.
        return _date.before(((DateInfo) key)._date);
    }

    /**
     * Returns the rect colour to use: either the one
     * specified in the argument or the default for
     * this date.
     *
     * @param c Color
     * @return Color
     */
    public Color rectColour(Color c) {
        // The caller's colour is used unless this date's rectangle colour is enabled.
        return _useRectColour ? _rectColour : c;
    }

    /**
     * Sets the tipText.
     * @param tipText The tipText to set
     */
    public void setTipText(String tipText) {
        _tipText = tipText;
    }

    /**
     * Sets the date.
     * @param date The date to set
     */
    public void setdate(Calendar date) {
        // The Calendar is stored by reference, so later changes to it show through here.
        _date = date;
    }

    /**
     * Sets the rectColour.
     * @param rectColour The rectColour to set
     */
    public void setrectColour(Color rectColour) {
        _rectColour = rectColour;
    }

    /**
     * Sets the string.
     * @param string The string to set
     */
    public void setstring(String string) {
        _string = string;
    }

    /**
     * Sets the stringColour.
     * @param stringColour The stringColour to set
     */
    public void setstringColour(Color stringColour) {
        _stringColour = stringColour;
    }

    /**
     * Sets the useRect.
     * @param useRect The useRect to set
     */
    public void setuseRect(boolean useRect) {
        _useRect = useRect;
    }

    /**
     * Sets the useRectColour.
     * @param useRectColour The useRectColour to set
     */
    public void setuseRectColour(boolean useRectColour) {
        _useRectColour = useRectColour;
    }

    /**
     * Sets the useStringColour.
     * @param useStringColour The useStringColour to set
     */
    public void setuseStringColour(boolean useStringColour) {
        _useStringColour = useStringColour;
    }

    /**
     * Returns the string.
     * @return String
     */
    public String string() {
        return _string;
    }

    /**
     * Returns the string colour to use: either the one
     * specified in the argument or the default for
     * this date.
     *
     * @param c Color
     * @return Color 
     */
    public Color stringColour(Color c) {
        // The caller's colour is used unless this date's string colour is enabled.
        return _useStringColour ? _stringColour : c;
    }

    /**
     * Returns the tipText.
     * @return String
     */
    public String tipText() {
        return _tipText;
    }

    public String toString() {
        // Null colours or a null date make this throw NullPointerException.
        return "DateInfo("
            + _date.getTime().toString()
            + ", \""
            + _string
            + "\""
            + ", use string colour:  "
            + useStringColour()
            + ", string colour("
            + _stringColour.getRed()
            + ","
            + _stringColour.getGreen()
            + ","
            + _stringColour.getBlue()
            + ")"
            + ", use rect:  "
            + useRect()
            + ", use rect colour:  "
            + useRectColour()
            + ", rect colour:  "
            + "("
            + _rectColour.getRed()
            + ","
            + _rectColour.getGreen()
            + ","
            + _rectColour.getBlue()
            + ")"
            + ",)";
    }

    /**
     * Returns the useRect.
     * @return boolean
     */
    public boolean useRect() {
        return _useRect;
    }

    /**
     * Returns the useRectColour.
     * @return boolean
     */
    public boolean useRectColour() {
        return _useRectColour;
    }

    /**
     * Returns the useStringColour.
     * @return boolean
     */
    public boolean useStringColour() {
        return _useStringColour;
    }

}
