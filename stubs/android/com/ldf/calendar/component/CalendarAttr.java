/*
 * Stand-in for the calendar library: the calendar's kind (a month grid) and the first day of its
 * weeks (Sunday, the one the app uses).
 */
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum CalendarType {
        MONTH
    }

    public enum WeekArrayType {
        Sunday
    }
}
