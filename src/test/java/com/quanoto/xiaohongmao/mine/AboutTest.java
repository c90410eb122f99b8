/*
 * Drives the about screen from the user centre: it launches the main screen, selects the third
 * bottom tab and taps the about entry. It then checks the texts collected from the about screen's
 * view tree, one string resource and the page event that UmsAgent recorded.
 */
package com.quanoto.xiaohongmao.mine;

import android.support.design.widget.TabLayout;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.mine.activity.AboutMyActivity;
import com.wbtech.ums.UmsAgent;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J34 the about screen from the user centre. */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        // Tab index 2 is the same tab MineTest.userCentre selects, which holds the about entry.
        main.findViewById(R.id.mi_about).performClick();
        AboutMyActivity about = next(main, AboutMyActivity.class);
        List<String> shown = texts(about.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("关于家装服务"));
        assertTrue(shown.toString(), shown.contains("家装服务v1.0.0"));
        assertEquals("家装服务", about.getString(0x7f070038));
        // The page event must already be recorded by the time the about screen is open.
        assertTrue(UmsAgent.getEvents().contains("page:AN_XHM_BGYXHM_PAGE"));
    }
}
