/*
 * Stand-in for the calendar library: one month page, a 6 x 7 grid of days around the seed
 * date's month, each cell drawn by the page's IDayRenderer. A tap on a cell of this month calls
 * onSelectDate; a tap on a cell of the previous/next month calls onSelectOtherMonth(-1/+1) and
 * then onSelectDate.
 */
package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

@SuppressLint("ViewConstructor")
public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener listener;
    private final int touchSlop;
    private final Day[] days = new Day[ROWS * COLUMNS];
    private IDayRenderer renderer;
    private CalendarDate seedDate;
    private CalendarDate selectedDate;
    private float downX;
    private float downY;

    public Calendar(Context context, OnSelectDateListener listener, IDayRenderer renderer) {
        super(context);
        this.listener = listener;
        this.renderer = renderer;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of the given date. */
    public void showDate(CalendarDate seed) {
        seedDate = seed;
        update();
    }

    public void setDayRenderer(IDayRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        update();
    }

    /** Rebuilds the cells from the seed date and redraws. */
    public void update() {
        if (seedDate != null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
            int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
            int lead = dayOfWeek - 1; // weeks start on Sunday
            c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
            int seedMonths = seedDate.getYear() * 12 + seedDate.getMonth();
            for (int i = 0; i < days.length; i++) {
                CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                        c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                int months = date.getYear() * 12 + date.getMonth();
                State state;
                if (months < seedMonths) {
                    state = State.PAST_MONTH;
                } else if (months > seedMonths) {
                    state = State.NEXT_MONTH;
                } else if (date.equals(selectedDate)) {
                    state = State.SELECT;
                } else {
                    state = State.CURRENT_MONTH;
                }
                days[i] = new Day(state, date, i / COLUMNS, i % COLUMNS);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seedDate == null || renderer == null) {
            return;
        }
        if (renderer instanceof DayView) {
            ((DayView) renderer).cellWidth = getWidth() / COLUMNS;
            ((DayView) renderer).cellHeight = getHeight() / ROWS;
        }
        for (Day day : days) {
            renderer.drawDay(canvas, day);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                    onCellClick(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onCellClick(float x, float y) {
        if (seedDate == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int col = Math.min(COLUMNS - 1, Math.max(0, (int) (x * COLUMNS / getWidth())));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (y * ROWS / getHeight())));
        Day day = days[row * COLUMNS + col];
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        }
        listener.onSelectDate(day.getDate());
    }
}
