/*
 * Fragment hosting a JyCalendar whose marks come from a list of date strings. setData turns each
 * yyyy-MM-dd string into a yyyy-M-d key, the unpadded form JyCalendar builds when a date is
 * clicked. It passes the resulting map to the calendar, with the bound working text as every
 * value.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.supercalendar.JyCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DateFragment extends BaseFragment{

    @BindView(R.id.calender)
    JyCalendar calender;

    @BindString(R.string.working)
    String working;

    SimpleDateFormat markFormat;
    SimpleDateFormat inputFormat;

    List<String> data;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_date;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both formats are created here, so setData must not run before initViewsAndEvents.
        markFormat = new SimpleDateFormat("yyyy-M-d");
        inputFormat = new SimpleDateFormat("yyyy-MM-dd");

    }

    /**
     * Example: 2024-03-05 becomes the key 2024-3-5. Entries that fail to parse are printed and
     * skipped, duplicate dates collapse into one key, and LinkedHashMap keeps the input order. A
     * null list leaves the calendar's marks unchanged.
     */
    public void setData(List<String> data) {
        this.data = data;
        HashMap<String, String> markData = new LinkedHashMap<>();
        if(data != null) {
            for (String str : data) {
                Date date = null;
                try {
                    date = inputFormat.parse(str);
                    markData.put(markFormat.format(date), working);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The calendar keeps this map itself, so its click toggling later edits markData, not the
            // stored list.
            calender.setMarkData(markData);
        }
    }

    @Override
    protected void loadData() {
        // The listener does nothing, so clicks only toggle marks inside the calendar.
        calender.setJySelectDateListener(new JyCalendar.JySelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {

            }
        });
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

}
