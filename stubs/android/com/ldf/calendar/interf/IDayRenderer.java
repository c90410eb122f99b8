/*
 * Stand-in for the calendar library: draws one day cell of a month grid (see view.DayView).
 */
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
