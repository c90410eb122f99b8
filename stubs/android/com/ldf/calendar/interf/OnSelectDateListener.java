/*
 * Stand-in for the calendar library: taps on day cells. onSelectOtherMonth gets -1 for a tap on a
 * day of the previous month and +1 for the next month (followed by onSelectDate of that day).
 */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
