/*
 * Alternative day-cell renderer: on each refresh it shows 今 on the today drawable for today's
 * date, or the day number otherwise, and shows the marker only while the cell's state is SELECT.
 */
package com.ldf.calendar.supercalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.mi.calendar.R;

public class ThemeDayView extends DayView {
    private TextView dateTv;
    private TextView marker;
    private View todayBackground;
    /**
     * Set at construction; the today check compares each cell's date to it with equals.
     */
    private final CalendarDate today = new CalendarDate();
    private View selectedBackground;

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        marker = (TextView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground= findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();

        // A null date leaves the text and background untouched; the marker still follows the
        // state.
        if(date!=null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                dateTv.setBackgroundResource(R.drawable.today_background);
                dateTv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                dateTv.setText(""+date.day);
                dateTv.setBackgroundResource(android.R.color.transparent);
                dateTv.setTextColor(Color.parseColor("#333333"));
            }
        }

        if (state == State.SELECT) {
            marker.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden marker gives up its layout space.
            marker.setVisibility(GONE);
        }
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new instance from the same context and layout, not this one.
        return new ThemeDayView(context, layoutResource);
    }
}
