/*
 * Drives the app from its start under Robolectric: one test checks the city table filled at start
 * against the server, the other walks splash, guide, main tabs, back presses and a second start.
 * Each hop launches the activity the previous one started through next(), so every step also
 * asserts which screen follows which. Nothing is reset between the steps of one test, so the
 * second splash launch sees what the first run left stored.
 */
package com.quanoto.xiaohongmao;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.dao.City;
import com.quanoto.xiaohongmao.main.activity.GuideActivity;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.SplashActivity;
import com.quanoto.xiaohongmao.app.R;

import android.support.design.widget.TabLayout;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 the city list at start, J2 the first run's guide, the main tabs and the exit. */
public class StartTest extends AppTest {

    @Test
    public void startReplacesTheCityTable() throws Exception {
        // No activity is launched here, so the rows can only come from what runs when the sandbox
        // creates the application; polling the DAO avoids guessing how long that takes.
        waitFor(() -> BaseContext.getInstance().getDaoSession().getCityDao().count() > 0);
        List<City> cities = BaseContext.getInstance().getDaoSession().getCityDao().loadAll();
        assertEquals(server().cityCount(), cities.size());
        for (int i = 0; i < cities.size(); i++) {
            // Ids must run 1, 2, 3 … in load order, e.g. a three-city answer gives ids 1, 2, 3;
            // rows left from an earlier fill would shift the ids or push the size above the
            // server's count.
            assertEquals(Long.valueOf(i + 1), cities.get(i).getId());
        }
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainTabs() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, null);
        // The splash is expected to have started its next screen within 1100 ms of looper time;
        // next() fails if that screen is not the guide.
        idle(1100);
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Jumping to index 3, the fourth page, is enough; the 100 ms idle lets the page change
        // settle before the button's visibility is read.
        pager.setCurrentItem(3);
        idle(100);
        View go = guide.findViewById(R.id.tv_guide);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        MainActivity main = next(guide, MainActivity.class);
        // The guide must finish itself when it opens the main screen, so back from main cannot
        // return to it.
        assertTrue(guide.isFinishing());

        TabLayout tabs = main.findViewById(R.id.bottomNavigation);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        // Tab and page move together index for index: selecting tab 2 must put the main pager on
        // page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPagerMain)).getCurrentItem());

        main.onBackPressed();
        // The first back press must leave the main screen running; only the second finishes it.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // a swipe left on the last page opens the main screen once, however long the finger moves
        GuideActivity swiped = launch(GuideActivity.class, null);
        ViewPager pages = swiped.findViewById(R.id.viewPager);
        pages.setCurrentItem(3);
        idle(100);
        long t = SystemClock.uptimeMillis();
        // A left drag: x goes 900, 800, 700, 600, one DOWN then three MOVEs at t+100, t+200,
        // t+300, t+400 ms; x 500 is never sent and there is no UP, so the finger is still down
        // when the main screen must already have opened.
        for (int x = 900, action = MotionEvent.ACTION_DOWN; x > 500; x -= 100, action = MotionEvent.ACTION_MOVE) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, action, x, 800, 0));
        }
        next(swiped, MainActivity.class);
        // Draining the remaining intents: any further one with a component would mean the drag
        // opened the main screen more than once.
        for (Intent more; (more = shadowOf(swiped).getNextStartedActivity()) != null; ) {
            assertNull("started again", more.getComponent()); // a permission request may follow
        }

        // the next start goes straight to the main screen
        SplashActivity again = launch(SplashActivity.class, null);
        idle(1100);
        // Same launch and wait as the first start, but now the main screen must follow directly,
        // so the finished guide is remembered within the run.
        next(again, MainActivity.class);
    }
}
