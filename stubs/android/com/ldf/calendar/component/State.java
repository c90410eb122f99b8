/*
 * Stand-in for the calendar library: the state of a day cell in a month grid.
 */
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH,
    PAST_MONTH,
    NEXT_MONTH,
    SELECT
}
