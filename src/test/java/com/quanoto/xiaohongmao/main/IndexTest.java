/*
 * Robolectric tests for the home page in MainActivity: the city index, choosing a city, the
 * customer-service call button and the offline view, all run against the pages and data served at
 * server().baseUrl(). The private helpers build on AppTest's launch, waitFor, idle and texts. main
 * brings up a fully loaded home page, row lays out one index row before it is read, started turns
 * the next started intent into a comparable string, shownPage finds a banner's visible page,
 * pullDown fakes a finger drag and confirm answers a ConfirmDialog. Three tests first wait for the
 * city table to have rows, because the city list and the call number are read from it.
 */
package com.quanoto.xiaohongmao.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.android.common.utils.SharedPrefUtil;
import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.activity.AppointmentDecorationActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.main.activity.CityListActivity;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.SplashActivity;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.quanoto.xiaohongmao.main.adapter.IndexAdapter;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wbtech.ums.UmsAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 the home page of the city, J4 choosing the city, J5 calling customer service. */
public class IndexTest extends AppTest {

    /**
     * Returns only after the index adapter holds its four rows and the start-up version check has
     * recorded a permission request, then lets 100 ms pass. Because of this, a test that later
     * compares getLastRequestedPermission already has that start-up request behind it.
     */
    private static MainActivity main() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = main.findViewById(R.id.rv_index);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // the silent version check asks for storage once it has its answer
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        idle(100);
        return main;
    }

    /** The row of the index at that position, laid out. */
    private static View row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_index);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and the idle must come first, or the itemView read below throws
        // NullPointerException.
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String started(MainActivity main) {
        // getNextStartedActivity consumes the intent, so successive calls read the started
        // activities in order, and a click that started nothing fails here with
        // NullPointerException. An intent carrying a url extra gives "<class> <url>", for example
        // the WebviewActivity name plus the cases page; one without gives the class name alone.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName() + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }

    /** The page a pager shows. */
    private static View shownPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset. With
            // pages 1080 px wide and scrollX 1080, the second child matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No child is aligned, for example during a scroll between pages.
        throw new AssertionError("no page shown");
    }

    /** A pull down on the view, as a finger does it. */
    private static void pullDown(View view) {
        // Every event shares the down time t, and each event time grows with y. The 18 moves run
        // from y 150 to 1000 in steps of 50 at x 300, so the up lands 900 px below the down at y
        // 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 150; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 300, 1000, 0));
    }

    @Test
    public void homePageShowsTheCityIndexAndOpensItsItems() throws Exception {
        MainActivity main = main();
        String base = server().baseUrl();
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        // Row 2 reads, in order, the section title, its 更多 link and the three case titles.
        assertEquals("[北京装修案例, 更多, 90㎡现代简约两居室, 120㎡北欧风三居室, 老房厨卫翻新]", texts(row(main, 2)).toString());
        assertTrue(texts(row(main, 3)).toString(), texts(row(main, 3)).contains("装修预算怎么做才不超支"));

        // the banner's first page books a decoration: the guest is sent to the login
        View first = shownPage(row(main, 0).findViewById(R.id.banner));
        // As a guest, the banner's first page leads to LoginActivity and records the click event.
        first.performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(UmsAgent.getEvents().contains("click:AN_XHM_BSY_011"));

        // a banner of two images starts on the first as well
        RecyclerView rv = main.findViewById(R.id.rv_index);
        ((IndexAdapter) rv.getAdapter()).getList().get(0).data.remove(2);
        // Row 0 has just lost its third data entry. This rebinds the banner with two images, and
        // its shown page must still be aligned to the pager's scroll and open the login.
        rv.getAdapter().notifyItemChanged(0);
        shownPage(row(main, 0).findViewById(R.id.banner)).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));

        row(main, 1).findViewById(R.id.tmp2_1).performClick();
        assertEquals(FindWorkersActivity.class.getName(), started(main));
        RecyclerView items = row(main, 2).findViewById(R.id.rv_template3);
        // The first item of the nested case list opens WebviewActivity with that case's page, and
        // the row's 更多 link opens the page listing all cases.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item).performClick();
        assertEquals(WebviewActivity.class.getName() + " " + base + "pages/case-modern.html", started(main));
        row(main, 2).findViewById(R.id.tv_more).performClick();
        assertEquals(WebviewActivity.class.getName() + " " + base + "pages/cases.html", started(main));

        // rows scrolled away and bound again keep their 更多 and their items
        rv.getAdapter().notifyItemRangeChanged(2, 2);
        // Rebinding rows 2 and 3 must give the same labels as the first bind, so binding must
        // neither drop nor duplicate the 更多 view or the items.
        assertEquals("[北京装修案例, 更多, 90㎡现代简约两居室, 120㎡北欧风三居室, 老房厨卫翻新]", texts(row(main, 2)).toString());
        assertTrue(texts(row(main, 3)).toString(), texts(row(main, 3)).contains("更多"));

        // a pull down loads the page again
        rv.scrollToPosition(0);
        idle(100);
        // The list is kept by reference, so the wait below detects a reload by a new list object.
        // A reload that returns the same rows would not show up in a comparison by content.
        Object before = ((IndexAdapter) rv.getAdapter()).getList();
        View srl = main.findViewById(R.id.srl);
        pullDown(srl);
        waitFor(() -> ((IndexAdapter) rv.getAdapter()).getList() != before);
        // By the time the new list is in place, the refresh indicator must have stopped.
        assertTrue(!((SmartRefreshLayout) srl).isRefreshing());

        // once logged in, the same banner opens the booking
        login("13800000000", "123456");
        // After the login, the same banner page opens AppointmentDecorationActivity instead of
        // LoginActivity.
        shownPage(row(main, 0).findViewById(R.id.banner)).performClick();
        assertEquals(AppointmentDecorationActivity.class.getName(), started(main));
    }

    @Test
    public void choosingACityReloadsTheHomePageAndStaysChosenAfterARestart() throws Exception {
        waitFor(() -> BaseContext.getInstance().getDaoSession().getCityDao().count() > 0);
        MainActivity main = main();
        main.findViewById(R.id.ll_city).performClick();
        CityListActivity cities = next(main, CityListActivity.class);
        ListView list = cities.findViewById(R.id.city_list);
        idle(100);
        // texts joins every label in the list. A letter shows only on the first city of its
        // letter, so the children are B北京市, G广州市, S上海市, 深圳市 and T天津市, and position 2 below is 上海市.
        assertEquals("[B, 北京市, G, 广州市, S, 上海市, 深圳市, T, 天津市]", texts(list).toString());
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(cities.isFinishing());
        waitFor(() -> texts(row(main, 2)).contains("上海装修案例"));
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());

        // a new start of the app (the location in memory is gone) opens on the chosen city
        java.lang.reflect.Field location = BaseContext.class.getDeclaredField("locationInfo");
        location.setAccessible(true);
        location.set(BaseContext.getInstance(), null);
        // The splash gets a stored start count of "1" and 1100 ms of idle time, after which
        // MainActivity must be the next activity it started.
        SharedPrefUtil.saveString(app(), "START_COUNT", "1");
        SplashActivity splash = launch(SplashActivity.class, null);
        idle(1100);
        MainActivity again = next(splash, MainActivity.class);
        waitFor(() -> texts(row(again, 2)).contains("上海装修案例"));
        assertEquals("上海市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
    }

    /** The confirm dialog on the screen: its message, after its confirm button was pressed. */
    private static String confirm() {
        // This fails unless the latest dialog is a ConfirmDialog that is showing. The message is
        // read first, and after the confirm click the dialog must be closed. The short idle lets
        // the activity start that follows the click be recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ConfirmDialog && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(!dialog.isShowing());
        idle(10);
        return message;
    }

    @Test
    public void customerServiceAsksForThePermissionThenConfirmsAndDials() throws Exception {
        waitFor(() -> BaseContext.getInstance().getDaoSession().getCityDao().count() > 0);
        MainActivity main = main();
        main.findViewById(R.id.iv_call).performClick();
        // Without CALL_PHONE, the click only requests the permission with request code 2018 and
        // opens no confirm dialog.
        assertEquals(2018, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ConfirmDialog));

        // Granting the permission on the application context's shadow lets the next click go
        // straight to the confirm dialog.
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        idle(10);
        main.findViewById(R.id.iv_call).performClick();
        assertEquals("400-010-6688", confirm());
        Intent call = shadowOf(main).getNextStartedActivity();
        // The home page's button places the call with ACTION_CALL, while the user centre's entry
        // below uses ACTION_DIAL, which only opens the dialer with the number filled in.
        assertEquals(Intent.ACTION_CALL + " tel:400-010-6688", call.getAction() + " " + call.getData());
        assertTrue(UmsAgent.getEvents().contains("click:AN_XHM_BSY_010"));

        // the user centre's entry dials the app's own service number
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        main.findViewById(R.id.mi_service_phone).performClick();
        assertEquals(main.getString(R.string.setting_CustomerService), confirm());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:" + main.getString(R.string.setting_CustomerService), dial.getAction() + " " + dial.getData());
    }

    @Test
    public void theCityListAsksTheServerWhenTheTableIsEmptyAndThePhoneFallsBackToTheAppsOwn() throws Exception {
        waitFor(() -> BaseContext.getInstance().getDaoSession().getCityDao().count() > 0);
        // Emptying the table once it has been filled forces CityListActivity to fetch its cities.
        // The wait below checks that every city the server holds reaches the list.
        BaseContext.getInstance().getDaoSession().getCityDao().deleteAll();
        MainActivity main = main();
        main.findViewById(R.id.ll_city).performClick();
        CityListActivity cities = next(main, CityListActivity.class);
        ListView list = cities.findViewById(R.id.city_list);
        waitFor(() -> list.getCount() == server().cityCount());
        idle(100);
        // Position 3 is 深圳市, the same as in the stored-table order above.
        assertEquals("深圳市", texts(list.getChildAt(3)).get(0));
        list.performItemClick(list.getChildAt(3), 3, 3);
        waitFor(() -> texts(row(main, 2)).contains("深圳装修案例"));

        // no row for the city in the table: the app's own number
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.iv_call).performClick();
        // Since the table was emptied, 深圳市 has no row, and the confirm dialog shows the string
        // resource instead.
        assertEquals(main.getString(R.string.setting_CustomerService), confirm());
    }

    @Test
    public void offlineTheHomePageShowsTheNoNetViewAndATapLoadsItOnceOnline() throws Exception {
        ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored later. Setting it to null makes the
        // device report no connection while MainActivity starts.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        MainActivity main = launch(MainActivity.class, null);
        idle(100);
        // The error view is found through the first fragment's view, since the index and its error
        // layout live in that fragment.
        View error = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout_error);
        assertTrue(error.isShown());
        assertTrue(texts(error).contains(main.getString(R.string.net_state_error)));
        // Offline, the index adapter gets no rows.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_index)).getAdapter().getItemCount());

        // the user centre's version check says so too
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        main.findViewById(R.id.mi_app_update).performClick();
        idle(10);
        assertEquals(main.getString(R.string.net_state_error), ShadowToast.getTextOfLatestToast());

        shadowOf(net).setActiveNetworkInfo(online);
        // A tap on the error view retries the load. Once online, it fills the four rows and hides
        // the error.
        error.performClick();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_index)).getAdapter().getItemCount() == 4);
        assertTrue(!error.isShown());
    }
}
