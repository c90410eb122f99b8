/*
 * Wraps a MonthPager of month pages in a frame with a year/month header and previous/next buttons,
 * and shows day cells through CustomDayView. The adapter is created with a click listener that
 * ignores dates before today. When clicking is enabled, the listener toggles a mark for the
 * clicked date in markData, then forwards the date to an optional JySelectDateListener. Page
 * changes and clicks both rewrite the header, and the first time the window gains focus the pager
 * is reset to today. Callers supply marks through setMarkData, and the widget then edits that map
 * in place.
 */
package com.ldf.calendar.supercalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.ldf.mi.calendar.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SetTextI18n")
public class JyCalendar extends FrameLayout {


    private OnSelectDateListener onSelectDateListener;
    private CalendarDate currentDate;  //当前选中的日期
    TextView tvMonth;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();   //数据源
    private CalendarViewAdapter calendarAdapter;
    private CustomDayView customDayView;
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    MonthPager monthPager;
    TextView tvYear;
    RelativeLayout nextMonthBtn, lastMonthBtn;
    /**
     * Fixed when the view is built; before() compares each click against it.
     */
    private CalendarDate todayDate;
    /**
     * Makes onWindowFocusChanged reset to today on the first focus only.
     */
    private boolean initiated = false;
    /**
     * Off by default, so date clicks do nothing until setItemClickable or setMarkClickable turns
     * it on.
     */
    private boolean canClick = false;
    /**
     * Keys are year-month-day without zero padding, as built in the click listener; values are the
     * mark text.
     */
    public HashMap<String, String> markData = new HashMap<>();

    public JyCalendar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public JyCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * tvYear and tvMonth must be found before initCurrentDate writes to them, and initCalendarView
     * creates the adapter that the focus and click code relies on.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.jycalendar_layout, this);
        monthPager = (MonthPager) findViewById(R.id.calendar_view);
        monthPager.setViewHeight(Utils.dpi2px(context, 330));
        tvYear = (TextView) findViewById(R.id.show_year_view);
        tvMonth = (TextView) findViewById(R.id.show_month_view);
        nextMonthBtn = (RelativeLayout) findViewById(R.id.next_month);
        lastMonthBtn = (RelativeLayout) findViewById(R.id.last_month);
        initCurrentDate();
        initCalendarView(context);
        initToolbarClickListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initiated) {
            refreshMonthPager();    //首次获得焦点时刷新到今天
            initiated = true;
        }
    }

    private void initToolbarClickListener() {

        nextMonthBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page from the pager's current position; onPageSelected then updates
                // the header.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
            }
        });

        lastMonthBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
            }
        });

    }

    //初始化当前page到刷新当次显示的月
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        todayDate = new CalendarDate();
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(currentDate.getMonth() + "");
    }

    private void initCalendarView(Context context) {
        // Must run first: the adapter receives the listener reference at construction, and the
        // field is still null before initListener runs.
        initListener();
        customDayView = new CustomDayView(context, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.CalendarType.MONTH,
                customDayView);



        calendarAdapter.setWeekArrayType(CalendarAttr.WeekArrayType.Sunday);
        initMonthPager();

    }

    /**
     * Keeps the caller's map itself, not a copy, so later click toggles change the caller's map
     * too; it is also handed to the adapter.
     */
    public void setMarkData(HashMap<String, String> hashMap) {
        markData = hashMap;
        calendarAdapter.setMarkData(markData);
    }

    /**
     * Sets the same flag as setItemClickable; either setter turns date clicks on or off.
     */
    public void setMarkClickable(boolean canClick) {
        this.canClick = canClick;
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Dates before todayDate are ignored. Today itself passes, because before() is
                // false for equal dates.
                if(before(date)){
                    return;
                }
                if (canClick == false) {
                    return;
                }
                refreshClickDate(date);
                // Built by plain concatenation, so months and days stay unpadded: year 2024, month
                // 3, day 5 gives 2024-3-5.
                String key = date.getYear() + "-" + date.getMonth() + "-" + date.day;
                // A click toggles the mark. An unmarked date gets the mark text and the map is
                // passed to the adapter again. A marked date is only removed from the map.
                if (!markData.containsKey(key)) {
                    markData.put(key, "施工中");
                    calendarAdapter.setMarkData(markData);
                } else {
                    markData.remove(key);
                }
                if (jySelectDateListener != null) {
                    jySelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * Parses both dates with yyyy-MM-dd and compares them, so time of day plays no part. If either
     * string fails to parse, the error is logged and false is returned, which lets the click
     * through.
     */
    private boolean before(CalendarDate calendarDate) {
        boolean isBefore = false;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date today = df.parse(todayDate.toString());
            Date select = df.parse(calendarDate.toString());
            if (select.before(today)) {
                isBefore = true;
            }
        } catch (ParseException e) {
            Log.e("redhat", e.getMessage());
        }
        return isBefore;
    }

    /**
     * 设置日期是否可点击
     *
     * @param canClick
     */
    public void setItemClickable(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * 刷新顶部显示的年月为选中日期
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth() + "");
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        /**动画*/
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha is sqrt(1 - |position|): the centred page (0) is fully opaque, a page at
                // 0.75 gets 0.5, and a page one full width away (±1) is transparent.
                page.setAlpha(0f + (float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                //滚动到指定的位置
                currentCalendars = calendarAdapter.getPagers();
                // The adapter's pager list is indexed by position modulo its size; e.g. position
                // 1000 with 3 pagers maps to index 1. A null entry leaves the header unchanged.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    tvYear.setText(date.getYear() + "年");
                    tvMonth.setText("" + date.getMonth());
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }

    /**
     * Passes a fresh current date to the adapter and shows its year and month; used on first focus
     * and by onClickBackToDayBtn.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        tvYear.setText(today.getYear() + "年");
        tvMonth.setText("" + today.getMonth());
    }

    /**
     * Replaces the day renderer with a ThemeDayView on the focus layout, then refreshes the
     * adapter and resets it to today.
     */
    private void refreshSelectBackground(Context context) {
        ThemeDayView themeDayView = new ThemeDayView(context, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(themeDayView);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.notifyDataChanged(new CalendarDate());
    }

    private JySelectDateListener jySelectDateListener;

    public void setJySelectDateListener(JySelectDateListener jySelectDateListener) {
        this.jySelectDateListener = jySelectDateListener;
    }

    /**
     * Receives only dates that passed the past-date and clickable checks, after their mark was
     * toggled.
     */
    public interface JySelectDateListener {
        void onSelectDate(CalendarDate date);
    }
}
