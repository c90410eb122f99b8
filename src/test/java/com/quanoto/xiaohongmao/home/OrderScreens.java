/*
 * Drives the app the way a user would to reach one home's screens: it logs the seed user in, opens
 * the main screen's second bottom tab, finds a home's card in the pager by the name it shows, and
 * clicks a button on that card. Activities the app then starts are read back from Robolectric's
 * queue of started intents. They are either launched for the test (open) or only listed (started).
 * Both consume that queue, so an intent one helper has taken is gone for the other. The other
 * helpers read texts, force a RecyclerView to lay out a row, and replay touch gestures on a
 * pull-to-refresh layout.
 */
package com.quanoto.xiaohongmao.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.home.controls.HomeListVew;
import com.quanoto.xiaohongmao.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the order, record and payment tests share: their seed user's homes, reached as a user does. */
public abstract class OrderScreens extends AppTest {
    /** The seed user whose homes these tests change. */
    protected static final String MOBILE = "13622220008";
    /**
     * Home names exactly as a card shows them in home_name; tap compares them with equals, so any
     * difference in characters or spacing means the card is not found.
     */
    protected static final String UNDER_WAY = "建国里8号楼1单元302";
    protected static final String WAITING = "柳芳北里2号楼101";
    protected static final String ALL_DONE = "万泉新新家园6号楼1202";

    /** Logs in, opens the My-home tab and taps the given button on the card of that home. */
    protected static MainActivity fromHome(String home, int button) throws Exception {
        login(MOBILE, "123456");
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(1).select();
        tap(main, home, button);
        return main;
    }

    /**
     * Pages through every item of the pager and clicks the button on the first attached
     * HomeListVew whose home_name text equals the home. It throws AssertionError when no page
     * shows that home. The wait needs more than one page, not just an adapter.
     */
    protected static void tap(MainActivity main, String home, int button) throws Exception {
        ViewPager pager = main.findViewById(R.id.home_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Only attached children are searched below, so each page is made current first,
            // without smooth scrolling, before its cards are looked at.
            pager.setCurrentItem(i, false);
            idle(10);
            for (int c = 0; c < pager.getChildCount(); c++) {
                View card = pager.getChildAt(c);
                if (card instanceof HomeListVew && home.equals(text(card, R.id.home_name))) {
                    card.findViewById(button).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no card of " + home);
    }

    protected static DecorateOrderActivity orders() throws Exception {
        fromHome(UNDER_WAY, R.id.home_order);
        return open(DecorateOrderActivity.class);
    }

    /** Starts the last started activity of that class; other requests (a permission) are passed over. */
    protected static <A extends Activity> A open(Class<A> type) {
        // Pops started intents one at a time. Each intent that names another class, or no
        // component at all, is dropped, so a later call cannot find it. Throws when the queue
        // empties without a match.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return launch(type, i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The classes of the activities started since the last look. */
    protected static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the same queue as open. An intent without a component is listed as the string
        // "null", because String.valueOf is given a null reference.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
        return names;
    }

    protected static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out at that position and returns its row. */
    protected static View row(RecyclerView list, int position) {
        // The list is measured at exactly 1080 by 1920 and laid out in that box, so the scroll
        // takes effect and a holder is bound before the lookup. A position that was not laid out
        // gives a null holder, which causes a NullPointerException here.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View rowWith(RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(shown)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Pulls the list up past its end, as a finger does, so that the layout loads more. */
    protected static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(10);
        // All events share one timestamp. The finger goes down at y 1200, moves up 50 pixels at a
        // time in 20 moves to y 200 (1000 pixels in all), and lifts there.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1200, 0));
        for (int y = 1150; y >= 200; y -= 50) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 200, 0));
    }

    protected static boolean dot(LinearLayout tabs, int i) {
        // Only VISIBLE counts; a dot that is INVISIBLE or GONE reads as absent.
        return tabs.getChildAt(i).findViewById(R.id.tab_point).getVisibility() == View.VISIBLE;
    }
}
