/*
 * Stand-in for the calendar library: a day (month 1-12). toString() is year-month-day with no zero
 * padding, the key form of the mark map.
 */
package com.ldf.calendar.model;

import java.io.Serializable;

public class CalendarDate implements Serializable {

    private int year;
    private int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public boolean equals(CalendarDate other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
