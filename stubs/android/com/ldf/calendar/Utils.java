/*
 * Stand-in for the calendar library (com.ldf.calendar.Utils): dp conversion and the global mark
 * map that day renderers read (keys are CalendarDate.toString(), "yyyy-M-d").
 */
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    /** Keeps the caller's map itself (not a copy); set by CalendarViewAdapter.setMarkData. */
    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }
}
