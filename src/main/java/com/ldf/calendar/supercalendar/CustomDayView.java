/*
 * Renders one day cell of a month calendar: each refresh reads the cell's date and state from the
 * inherited day and styles a date label, a marker label and a selection background. Three private
 * steps run in a fixed order: today styling, then selection, then marks. Each later step can
 * overwrite the text colour, background and visibility an earlier one set. Mark text comes from
 * Utils.loadMarkData(), keyed by the date's string form. copy() hands out fresh instances with the
 * same layout.
 */
package com.ldf.calendar.supercalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.mi.calendar.R;

/**
 *自定义类  继承DayView 显示“今”和标记
 */
@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    private TextView dateTv;
    private TextView marker;             //标记的头部
    private int markColor;
    /**
     * Captured once when the view is built, so every cell's today check compares against the
     * creation date, not the clock at refresh time.
     */
    private final CalendarDate today = new CalendarDate();    //构造函数默认是当前的时间
    private View selectedBackground ;   //选中的背景
    private View todayBackground ;     //今天的背景
    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        marker = (TextView) findViewById(R.id.maker);
        markColor = getResources().getColor(R.color.holo_green_dark);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    /**根据 CalendarDate 和 State 的特征重绘 DayView */
    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        // Order matters: renderMarker runs last, so for a marked day its white text and drawable
        // replace what renderToday set, and its choice of date-label visibility replaces the GONE
        // that renderSelect set.
        renderToday(date);
        renderSelect(date,state);
        renderMarker(date,state);
        super.refreshContent();
    }
    /**
     * A date whose string is a key in the mark map gets the mapped text above a white date label.
     * Today uses the today drawable and one marker colour; other dates use the selected drawable
     * and another colour. Unmarked days other than today get a transparent background and grey
     * text, lighter in columns 0 and 6.
     */
    private void renderMarker(CalendarDate date,State state) {
        if(Utils.loadMarkData().containsKey(date.toString())){
            marker.setText(Utils.loadMarkData().get(date.toString()));
            marker.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.parseColor("#ffffff"));
            if(date.equals(today)){
                dateTv.setBackgroundResource(R.drawable.today_background);
                marker.setTextColor(Color.parseColor("#ff6464"));
            }else {
                dateTv.setBackgroundResource(R.drawable.selected_background);
                marker.setTextColor(Color.parseColor("#7ed321"));
            }
            // Adjacent-month cells keep the mark styling but hide the marker text.
            if(state==State.NEXT_MONTH||state==State.PAST_MONTH){
                marker.setVisibility(View.INVISIBLE);
            }
        }else {
            // Today's cell keeps the label, background and colour that renderToday gave it; only
            // the marker is hidden.
            if(!date.equals(today)) {
                marker.setVisibility(View.INVISIBLE);
                dateTv.setBackgroundResource(android.R.color.transparent);
                if(day.getPosCol()==0||day.getPosCol()==6){
                    // 周末列使用浅色
                    dateTv.setTextColor(Color.parseColor("#cccccc"));
                }else{
                    dateTv.setTextColor(Color.parseColor("#333333"));
                }
            }else{
                marker.setVisibility(View.INVISIBLE);
            }
        }
        // This has the final say on the date label: adjacent-month cells become INVISIBLE and keep
        // their layout space, whatever renderSelect set, while current-month cells are shown.
        if(state==State.NEXT_MONTH||state==State.PAST_MONTH){
            dateTv.setVisibility(View.INVISIBLE);
        }else{
            dateTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the selection background for every state except SELECT, where it is left untouched.
     */
    private void renderSelect(CalendarDate date,State state) {
        if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setVisibility(GONE);

            // renderMarker runs afterwards and may set a different text colour.
            dateTv.setTextColor(Color.parseColor("#cccccc"));
        } else if (state != State.SELECT) {
            selectedBackground.setVisibility(GONE);
            dateTv.setVisibility(VISIBLE);
        }
    }

    /**
     * Today shows the character 今 in place of its number, on the today drawable. Any other date
     * shows its day number, e.g. 7 for the 7th, on a transparent background. A null date leaves
     * the label as it was.
     */
    private void renderToday(CalendarDate date) {
        if (date != null) {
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
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new instance built from the same context and layout, not this one.
        return new CustomDayView(context,layoutResource);
    }
}
