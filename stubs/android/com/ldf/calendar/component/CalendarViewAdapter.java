/*
 * Stand-in for the calendar library: the MonthPager's adapter. Three month pages (view.Calendar,
 * each with its own copy of the day renderer) are reused for the pages around the current one;
 * page p shows the month (p - base position) months after the base date, where the base starts
 * as today at MonthPager.CURRENT_DAY_INDEX and notifyDataChanged moves it to the current page.
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGES = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    /** The pager position each page view shows now. */
    private final int[] pagePositions = new int[PAGES];
    private CalendarDate baseDate = new CalendarDate();
    private int basePosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, IDayRenderer dayView) {
        // The tapped day becomes the selected day on every page before the caller hears of it.
        OnSelectDateListener pageListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < PAGES; i++) {
            calendars.add(new Calendar(context, pageListener, dayView.copy()));
        }
        seedPages();
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Sunday is the only type, and the pages' weeks start on it already. */
    public void setWeekArrayType(CalendarAttr.WeekArrayType weekArrayType) {
    }

    /** Keeps the map itself (in Utils) and redraws the pages. */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    public void setCustomDayRenderer(IDayRenderer dayRenderer) {
        for (Calendar calendar : calendars) {
            calendar.setDayRenderer(dayRenderer.copy());
        }
    }

    /** The current page shows the month of the date, the pages beside it the months around it. */
    public void notifyDataChanged(CalendarDate date) {
        baseDate = date;
        basePosition = currentPosition;
        seedPages();
    }

    private void seedPages() {
        for (int position = currentPosition - 1; position <= currentPosition + 1; position++) {
            pagePositions[position % PAGES] = position;
            calendars.get(position % PAGES).showDate(monthAt(position));
        }
    }

    private CalendarDate monthAt(int position) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(baseDate.getYear(), baseDate.getMonth() - 1, 1);
        c.add(java.util.Calendar.MONTH, position - basePosition);
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % PAGES);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        pagePositions[position % PAGES] = position;
        calendar.showDate(monthAt(position));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show another position (reused on the far side); leave it then.
        if (pagePositions[position % PAGES] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }
}
