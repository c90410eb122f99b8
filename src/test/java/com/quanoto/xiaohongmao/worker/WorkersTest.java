/*
 * Robolectric tests that drive the worker screens against the server that server() steers:
 * listing, paging, sorting and filtering workers, searching by name, the saved-workers groups, a
 * worker's profile tabs, saving and unsaving, and booking a worker for a home. The static helpers
 * lay a RecyclerView out so that its rows exist as child views, then read texts or check states
 * from those children. Other helpers feed taps, drags and drawn frames to views so that gestures
 * and animations run. Some tests build server state through the API first, and the order matters:
 * newUser, then login, then addHome, which adds the home for the logged-in user. server() can make
 * a named request fail once or stay unreachable, so error paths can be tested.
 */
package com.quanoto.xiaohongmao.worker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ldf.calendar.supercalendar.JyCalendar;
import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.activity.AddressListActivity;
import com.quanoto.xiaohongmao.appointment.activity.AppointmentWorkerActivity;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.appointment.bean.AddressParamBean;
import com.quanoto.xiaohongmao.appointment.bean.Area;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.mine.activity.UserSaveActivity;
import com.quanoto.xiaohongmao.mine.bean.AddUserBean;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;
import com.quanoto.xiaohongmao.worker.activity.SearchWorkerActivity;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 find workers, J20 search, J21 saved workers, J22 profile, J23 save, J24 book a worker. */
public class WorkersTest extends AppTest {

    /** Lays out every row of a list and returns the texts of the given view of each row. */
    static List<String> column(RecyclerView rv, int id) {
        // Child views are read here, not adapter items, so a row is listed only if layoutAll made
        // a view for it. The children are read in child order.
        layoutAll(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row must hold a TextView with this id; a CheckBox works too, since it is a
            // TextView, and its label is the text. A missing id throws.
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static void layoutAll(RecyclerView rv) {
        // The height is set to exactly 20000 pixels so the list has room to bind far more rows
        // than one screen holds, e.g. 100 rows of 200 pixels each.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Without a layout pass after measuring, the list has no children to read.
        rv.layout(0, 0, 1080, 20000);
    }

    /** The row of a list whose view of the given id shows the text. */
    static View row(RecyclerView rv, int id, String text) {
        // indexOf takes the first matching row. With rows that repeat a text, such as three 水电工
        // rows, the first one is used.
        int i = column(rv, id).indexOf(text);
        assertTrue(text + " not listed", i >= 0);
        // The index is valid for getChildAt because column has just laid the list out.
        return rv.getChildAt(i);
    }

    /** A finger drag on the view, from its middle, by dy pixels (negative: up). */
    static void drag(View v, int dy) {
        // All events share the same down time t; their event times then step on by 10 ms each.
        long t = SystemClock.uptimeMillis();
        // The coordinates are local to the view, because the events go straight to it and not
        // through the window.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves of dy/5 each: for dy = -600, the y values run from y-120 to y-600 in
            // steps of 120, so the view sees a gradual drag and not a jump.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        }
        // The UP event comes 60 ms after the down, at the final position, and ends the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static String str(int id) {
        return app().getString(id);
    }

    /**
     * The screen shows the text if any text in its view tree equals it exactly; a text that only
     * contains it does not count.
     */
    static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The screen is opened with the two string extras for the worker and the profession, as the
     * other screens of these tests open it.
     */
    static WorkerDetailActivity openWorker(String workerUserId, String professionId, String name) throws Exception {
        Intent intent = new Intent(app(), WorkerDetailActivity.class)
                .putExtra("workerUserId", workerUserId).putExtra("professionId", professionId);
        WorkerDetailActivity screen = launch(WorkerDetailActivity.class, intent);
        // Once the name matches, the details have loaded, so callers can read the screen's other
        // fields right away.
        waitFor(() -> text(screen, R.id.tv_name).equals(name));
        return screen;
    }

    /** Signs a new user up at the server, as the sign-up screens do (SMS code, then the account). */
    static void newUser(String mobile) {
        // Each blockingFirst waits for its response, so the three requests run strictly in order.
        JyAPIUtil.jyApi.getCodeMessage(mobile, "15").blockingFirst();
        // The code that the server last issued for this number is read back and exchanged for the
        // uuid that the registration needs.
        String uuid = JyAPIUtil.jyApi.checkMessageCode(mobile, server().lastSmsCode(mobile)).blockingFirst().body().uuid;
        AddUserBean user = new AddUserBean();
        user.mobile = mobile;
        user.password = "123456";
        user.userType = "1";
        // The registration succeeded only if the returned user carries the password that was sent.
        assertEquals("123456", JyAPIUtil.jyApi.registerNewCustomer(user, uuid).blockingFirst().body().getPassword());
    }

    /** Adds a home in Beijing's 朝阳区 for the logged-in user, as the home editor does. */
    static void addHome(String floorSpace, String detail) {
        // The floor space is a number string; the home list shows it with ㎡ appended, so "75" is
        // picked later as "75㎡".
        AddressParamBean home = new AddressParamBean();
        home.floorSpace = floorSpace;
        home.area = new Area();
        home.area.provinceId = "110000";
        home.area.cityId = "110100";
        home.area.countyId = "110105";
        home.area.detailAddress = detail;
        // A response code other than 200 fails the calling test here.
        assertEquals(200, JyAPIUtil.jyApi.addAddress(home).blockingFirst().code());
    }

    /** A tap on a view of the screen; the looper then runs (ButterKnife takes one tap per frame). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(10);
    }

    /** Scrolls the list to its end, then pulls it up. */
    static void pullUp(Activity screen, RecyclerView rv) {
        // The list is scrolled to its last item, position 9 when it holds 10; the adapter must
        // hold at least one item.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        // This checks that the list is really at its end, so that the drag below pulls the refresh
        // layout rather than scrolling rows.
        assertFalse(rv.canScrollVertically(1));
        // A negative dy drags upward, here by 600 pixels.
        drag(screen.findViewById(R.id.srl), -600);
    }

    /** A finger tap in the middle of the view, dispatched from the window as the screen gets it. */
    static void touch(View v) {
        // Window coordinates are used because the root view hit-tests its children. The tap
        // reaches whatever view lies on top at that point, as a real finger would. For example, a
        // 200×100 view at (100, 1800) is tapped at (200, 1850).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Only DOWN and UP are sent, 50 ms apart and with no move in between, so the gesture stays
        // a tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    static void choose(RecyclerView rv, String name) {
        // The row is found by the checkbox label, and that same checkbox is clicked.
        row(rv, R.id.cb_item, name).findViewById(R.id.cb_item).performClick();
    }

    /** Picks the home showing the floor space in the home list opened from the booking screen. */
    static void pickHome(AppointmentWorkerActivity screen, String floorSpace, int homes) throws Exception {
        // The home row of the booking screen opens the home list, which next() returns as the
        // started activity.
        tap(screen, R.id.rl_select_address);
        AddressListActivity list = next(screen, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        // Waiting for the exact count the caller gives makes sure every home has loaded before a
        // row is searched.
        waitFor(() -> rv.getAdapter().getItemCount() == homes);
        row(rv, R.id.tv_area, floorSpace).performClick();
        // A pick must finish the list; the booking screen then shows the picked home.
        assertTrue(list.isFinishing());
    }

    /** Shows frames for half a second, as the screen draws them: animations (the drawer's) run. */
    static void frames(Activity screen) {
        // The canvas is offscreen. Drawing the decor view into it runs the animations that advance
        // as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // 30 frames of 17 ms each give 510 ms, about half a second.
        for (int i = 0; i < 30; i++) {
            idle(17);
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void findWorkersPagesSortsAndFilters() throws Exception {
        FindWorkersActivity screen = launch(FindWorkersActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_workers);
        // The first page holds 10 workers; the server has 12 in all, so the second page holds the
        // last 2.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("王建国", column(rv, R.id.tv_worker_name).get(0));

        // a pull up at the end loads the last page; then load more is off
        pullUp(screen, rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("郑小龙", "冯明亮"), column(rv, R.id.tv_worker_name).subList(10, 12));
        // The latest dialog is remembered. A request started by the second pull would show a new
        // loading dialog, and the latest dialog would then differ.
        Dialog loading = ShadowDialog.getLatestDialog();
        pullUp(screen, rv);
        // The 500 ms give a request that might start enough time to show its dialog before the
        // check.
        idle(500);
        assertTrue("no request", loading == ShadowDialog.getLatestDialog());

        // The first tap on the price box sorts prices upward (¥800, ¥900, ¥2200). The second tap
        // sorts them downward (¥5200 first), and cb_all brings back the default order.
        tap(screen, R.id.cb_price);
        waitFor(() -> column(rv, R.id.tv_worker_price).get(0).equals("¥800"));
        assertEquals(Arrays.asList("¥800", "¥900", "¥2200"), column(rv, R.id.tv_worker_price).subList(0, 3));
        tap(screen, R.id.cb_price);
        waitFor(() -> column(rv, R.id.tv_worker_price).get(0).equals("¥5200"));
        tap(screen, R.id.cb_all);
        waitFor(() -> column(rv, R.id.tv_worker_name).get(0).equals("王建国"));

        // filter: carpenters in 朝阳区 from 5000 to 6000
        tap(screen, R.id.cb_filter);
        DrawerLayout drawer = screen.findViewById(R.id.drawer);
        RecyclerView professions = screen.findViewById(R.id.rv_professions);
        RecyclerView areas = screen.findViewById(R.id.rv_areas);
        // Both filter lists must be loaded before choices are made: 6 professions and more than
        // one area.
        waitFor(() -> professions.getAdapter().getItemCount() == 6 && areas.getAdapter().getItemCount() > 1);
        // The drawer slides open by animation, so frames are drawn before its state is checked.
        frames(screen);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        row(professions, R.id.cb_item, "木工").findViewById(R.id.cb_item).performClick();
        row(areas, R.id.cb_item, "朝阳区").findViewById(R.id.cb_item).performClick();
        ((TextView) screen.findViewById(R.id.et_start_price)).setText("5000");
        ((TextView) screen.findViewById(R.id.et_end_price)).setText("4000");
        // A start price of 5000 above an end price of 4000 is refused with the toast, and the
        // drawer stays open with no new filter applied.
        tap(screen, R.id.tv_confirm);
        assertEquals(app().getString(R.string.price_end_big_than_start), ShadowToast.getTextOfLatestToast());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        ((TextView) screen.findViewById(R.id.et_end_price)).setText("6000");
        tap(screen, R.id.tv_confirm);
        // Carpenter, 朝阳区 and 5000 to 6000 together leave one worker.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("张志强"), column(rv, R.id.tv_worker_name));
        // Confirming closes the drawer; the close runs as an animation over the drawn frames.
        frames(screen);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // nothing matches
        tap(screen, R.id.cb_filter);
        ((TextView) screen.findViewById(R.id.et_start_price)).setText("9000");
        ((TextView) screen.findViewById(R.id.et_end_price)).setText("");
        // An empty end price is accepted with no toast; with a start of 9000, no worker matches
        // and the empty-list text shows.
        tap(screen, R.id.tv_confirm);
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(app().getString(R.string.work_empty2)));

        // reset, then open a worker
        tap(screen, R.id.cb_filter);
        // Reset clears the choices and prices; the confirm that follows reloads all workers.
        tap(screen, R.id.tv_reset);
        tap(screen, R.id.tv_confirm);
        // The list must be visible again after the empty result, and must hold the first page of
        // 10.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 10);
        row(rv, R.id.tv_worker_name, "张志强").performClick();
        WorkerDetailActivity detail = next(screen, WorkerDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().equals("张志强"));
    }

    @Test
    public void searchWorkersByName() throws Exception {
        FindWorkersActivity find = launch(FindWorkersActivity.class, null);
        // The toolbar's ok button opens the search screen.
        tap(find, R.id.tv_commonToolbar_ok);
        SearchWorkerActivity screen = next(find, SearchWorkerActivity.class);
        // An empty keyword is refused with a toast before any results are shown.
        tap(screen, R.id.tv_search);
        assertEquals(str(R.string.key_word_cannot_empty), ShadowToast.getTextOfLatestToast());

        EditText name = screen.findViewById(R.id.et_name);
        // The keyword matches part of a name: two workers contain 建, listed in this order.
        name.setText("建");
        tap(screen, R.id.tv_search);
        RecyclerView rv = screen.findViewById(R.id.rv_workers);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("王建国", "吴建华"), column(rv, R.id.tv_worker_name));

        // the keyboard's search key
        name.setText("不存在");
        // The keyboard's search action takes the same path as the button. A name that matches no
        // one shows the search_empty text.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(screen, str(R.string.search_empty)));
    }

    @Test
    public void savedWorkersAreGroupedByProfession() throws Exception {
        // This account already has two saved workers of two professions on the server.
        login("13800000000", "123456");
        UserSaveActivity screen = launch(UserSaveActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.save_column);
        // There is one group per profession, and its header shows the profession with the number
        // of saved workers in parentheses.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        layoutAll(rv);
        View plumbers = rv.getChildAt(0);
        RecyclerView inner = plumbers.findViewById(R.id.save_detalis_list);
        assertTrue(texts(plumbers).contains("水电工(1)"));
        assertTrue(texts(rv.getChildAt(1)).contains("木工(1)"));
        // The inner list starts collapsed; each click on the group toggles it.
        assertEquals(View.GONE, inner.getVisibility());

        plumbers.performClick();
        assertEquals(View.VISIBLE, inner.getVisibility());
        plumbers.performClick();
        assertEquals(View.GONE, inner.getVisibility());
        // A third click opens the group again, so its inner rows can be laid out.
        plumbers.performClick();
        // Laying out the outer list first gives the inner list its place; row() then lays out the
        // inner list itself.
        layoutAll(rv);
        row(inner, R.id.tv_worker_name, "吴建华").performClick();
        // Under Robolectric, the started screen is only recorded, so its intent is read and the
        // screen is launched with it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkerDetailActivity.class.getName(), intent.getComponent().getClassName());
        WorkerDetailActivity detail = launch(WorkerDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.tv_profession_name).equals("水电工"));
        assertEquals("吴建华", text(detail, R.id.tv_name));
        // Opened from the saved list, the worker's profile shows the checked save label.
        assertEquals(str(R.string.add_fav_checked), text(detail, R.id.tv_add_favourite));
    }

    @Test
    public void workerProfileShowsDetailsPricesAndBusyDays() throws Exception {
        // Worker 20001 in profession 1 is 王建国, a 水电工.
        WorkerDetailActivity screen = openWorker("20001", "1", "王建国");
        assertEquals("水电工", text(screen, R.id.tv_profession_name));
        View content = screen.findViewById(R.id.content);
        idle(100);
        // Labels and values are separate texts in the content, so each is checked on its own.
        List<String> personal = texts(content);
        assertTrue(personal.toString(), personal.containsAll(Arrays.asList(str(R.string.key_work_life), "12年",
                str(R.string.key_born_area), "河北省保定市涿州市", str(R.string.key_order_area), "朝阳区、海淀区",
                str(R.string.key_personal_introduce), "做水电十二年，布线横平竖直，打压测试一次过。")));

        // The price tab replaces the personal details in the same content view, so the work years
        // text must be gone.
        tap(screen, R.id.rb_price);
        idle(100);
        List<String> prices = texts(content);
        // A package's price and what it includes appear as one text, joined by a line break.
        assertTrue(prices.toString(), prices.containsAll(Arrays.asList("60㎡以下", "¥2800\n包含：开槽布线80米、水管改造30米",
                "120㎡以上", "¥6200\n包含：开槽布线80米、水管改造30米", "水管改造", "¥45/米")));
        assertFalse(prices.contains("12年"));

        tap(screen, R.id.rb_date);
        idle(100);
        JyCalendar calendar = screen.findViewById(R.id.calender);
        assertTrue(calendar.isShown());
        Set<String> busy = new HashSet<>();
        // The busy days are 1, 2 and 6 days after today. The "yyyy-M-d" format writes months and
        // days without leading zeros, as the calendar's mark keys do.
        for (int offset : new int[]{1, 2, 6}) {
            Calendar day = Calendar.getInstance();
            // Calendar.add rolls over month ends: 6 days after day 28 of a 30-day month gives day
            // 4 of the next month.
            day.add(Calendar.DAY_OF_MONTH, offset);
            busy.add(new SimpleDateFormat("yyyy-M-d").format(day.getTime()));
        }
        // Comparing the sets means no other day is marked.
        assertEquals(busy, calendar.markData.keySet());
        // Every marked day carries the working text.
        assertTrue(calendar.markData.values().stream().allMatch(str(R.string.working)::equals));
    }

    @Test
    public void saveAndUnsaveAWorker() throws Exception {
        // A new account starts with no saved workers.
        newUser("13900000023");
        // a guest is sent to the login, for a save as for a booking
        WorkerDetailActivity guest = openWorker("20003", "3", "张志强");
        tap(guest, R.id.ll_add_favourite);
        next(guest, LoginActivity.class);
        tap(guest, R.id.ll_appointment);
        next(guest, LoginActivity.class);

        login("13900000023", "123456");
        UserSaveActivity saved = launch(UserSaveActivity.class, null);
        // With nothing saved, the saved screen shows the not_collect_worker text.
        waitFor(() -> shows(saved, str(R.string.not_collect_worker)));
        // The empty state's contacts row leads to the find-workers list.
        tap(saved, R.id.ll_contacts);
        FindWorkersActivity find = next(saved, FindWorkersActivity.class);
        RecyclerView workers = find.findViewById(R.id.rv_workers);
        waitFor(() -> workers.getAdapter().getItemCount() == 10);
        row(workers, R.id.tv_worker_name, "张志强").performClick();
        WorkerDetailActivity detail = next(find, WorkerDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("张志强"));
        assertEquals(str(R.string.add_fav), text(detail, R.id.tv_add_favourite));

        // After the save, the label turns checked. The saved screen, still open behind, reloads to
        // a single 木工(1) group without being reopened.
        tap(detail, R.id.ll_add_favourite);
        waitFor(() -> text(detail, R.id.tv_add_favourite).equals(str(R.string.add_fav_checked)));
        RecyclerView groups = saved.findViewById(R.id.save_column);
        waitFor(() -> groups.isShown() && groups.getAdapter().getItemCount() == 1);
        assertTrue(texts(groups).contains("木工(1)"));
        // A new profile screen for the same worker also shows the save, so the state comes from
        // the server.
        assertEquals(str(R.string.add_fav_checked), text(openWorker("20003", "3", "张志强"), R.id.tv_add_favourite));

        // A second tap removes the save, and the saved screen goes back to its empty state.
        tap(detail, R.id.ll_add_favourite);
        waitFor(() -> text(detail, R.id.tv_add_favourite).equals(str(R.string.add_fav)));
        waitFor(() -> shows(saved, str(R.string.not_collect_worker)));
    }

    @Test
    public void bookAWorkerForAHome() throws Exception {
        // A new account with two homes, of 75 and 60 ㎡, logged in before the homes are added.
        newUser("13900000024");
        login("13900000024", "123456");
        addHome("75", "和平路24号");
        addHome("60", "和平路25号");
        WorkerDetailActivity detail = openWorker("20001", "1", "王建国");
        // The tap goes through the window's hit-testing rather than performClick, so the view that
        // lies on top of the booking row receives it.
        touch(detail.findViewById(R.id.rl_appointment));
        AppointmentWorkerActivity screen = next(detail, AppointmentWorkerActivity.class);
        // Until a home is picked, confirm is disabled and the address block is hidden.
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());
        assertFalse(screen.findViewById(R.id.rl_address).isShown());

        pickHome(screen, "75㎡", 2);
        // The 75 ㎡ home gets the quote ¥3800 from the server.
        waitFor(() -> text(screen, R.id.tv_price).equals("¥3800"));
        assertEquals("75㎡", text(screen, R.id.tv_area));
        assertTrue(text(screen, R.id.tv_detial).endsWith("和平路24号"));
        assertTrue(screen.findViewById(R.id.tv_confirm).isEnabled());
        // another home whose quote fails on the network: the first home's offer is not booked for it
        server().unreachable("getAssessmentPrice");
        // The quote request for the 60 ㎡ home fails, and a network error toast shows. Confirm must
        // end up disabled and must not keep the 75 ㎡ quote.
        pickHome(screen, "60㎡", 2);
        waitFor(() -> str(R.string.net_state_error).equals(ShadowToast.getTextOfLatestToast()));
        // Passing null makes the server reachable again for the rest of the test.
        server().unreachable(null);
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());
        pickHome(screen, "75㎡", 2);
        waitFor(() -> screen.findViewById(R.id.tv_confirm).isEnabled());

        tap(screen, R.id.tv_confirm);
        // Confirming shows a ConfirmDialog saying the booking waits for the worker to accept. Its
        // confirm button finishes the booking screen and opens the orders.
        waitFor(() -> confirmDialog() != null);
        ConfirmDialog dialog = confirmDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(str(R.string.wiatting_for_accept)));
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(screen.isFinishing());
        DecorateOrderActivity orders = next(screen, DecorateOrderActivity.class);
        waitFor(() -> shows(orders, "王建国"));
        List<String> shown = texts(orders.getWindow().getDecorView());
        String orderId = null;
        for (String t : shown) {
            if (t.contains("XHM")) {
                // The order number is taken from "XHM" to the end of the text, trimmed; if several
                // texts hold it, the last one wins.
                orderId = t.substring(t.indexOf("XHM")).trim();
            }
        }
        // The booking must exist on the server with status 10.
        assertEquals(Integer.valueOf(10), server().orderStatus(orderId));
    }

    @Test
    public void filterChoicesCombineAndAllClearsThem() throws Exception {
        FindWorkersActivity screen = launch(FindWorkersActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_workers);
        RecyclerView professions = screen.findViewById(R.id.rv_professions);
        // Both the workers and the professions must be loaded before the drawer is used.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && professions.getAdapter().getItemCount() == 6);
        tap(screen, R.id.cb_filter);
        choose(professions, "水电工");
        choose(professions, "瓦工");
        tap(screen, R.id.tv_confirm);
        // Two chosen professions combine: workers of either one, 5 in all.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(new HashSet<>(Arrays.asList("水电工", "瓦工")), new HashSet<>(column(rv, R.id.tv_worker_profession)));

        // a choice taken back; the last one stays chosen when tapped again
        tap(screen, R.id.cb_filter);
        // Tapping 瓦工 again takes it back; tapping 水电工, the last choice, leaves it chosen, so only
        // the 3 水电工 workers remain.
        choose(professions, "瓦工");
        choose(professions, "水电工");
        tap(screen, R.id.tv_confirm);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("水电工", "水电工", "水电工"), column(rv, R.id.tv_worker_profession));

        // 全部 clears the choices: every worker again, with the next page to load
        tap(screen, R.id.cb_filter);
        choose(professions, "全部");
        // 全部 is the first row; choosing it checks it and clears every other profession.
        assertEquals(Arrays.asList(true, false, false, false, false, false), checks(professions));
        tap(screen, R.id.tv_confirm);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // After 全部, load more is on again, so a pull at the end adds the last 2 workers.
        pullUp(screen, rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRetryAfterAFailedPageLoadsTheFirstPageAgain() throws Exception {
        FindWorkersActivity screen = launch(FindWorkersActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_workers);
        RecyclerView professions = screen.findViewById(R.id.rv_professions);
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && professions.getAdapter().getItemCount() == 6);
        View error = screen.findViewById(R.id.layout_error);
        // Only the next queryWorkers request fails, so the page-two load triggered by the pull
        // shows the error layout.
        server().failNext("queryWorkers");
        pullUp(screen, rv);
        waitFor(error::isShown);
        // The retry loads the first page again: the list holds 10 workers, not the 12 of two
        // pages.
        error.performClick();
        waitFor(() -> !error.isShown() && rv.getAdapter().getItemCount() == 10);
        // The retry leaves the profession list as it was, with 6 entries.
        assertEquals(6, professions.getAdapter().getItemCount());
        // Paging works normally after the retry.
        pullUp(screen, rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aWorkerIsSavedWhenHisDetailsFailedToLoad() throws Exception {
        newUser("13900000026");
        login("13900000026", "123456");
        // The detail request fails, and the screen shows the server-busy toast instead of the
        // worker.
        server().failNext("queryWorkerDetailInfo");
        WorkerDetailActivity detail = launch(WorkerDetailActivity.class, new Intent(app(), WorkerDetailActivity.class)
                .putExtra("workerUserId", "20003").putExtra("professionId", "3"));
        waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The save still works even though the details never loaded, and a new profile screen
        // confirms it on the server.
        tap(detail, R.id.ll_add_favourite);
        waitFor(() -> text(detail, R.id.tv_add_favourite).equals(str(R.string.add_fav_checked)));
        assertEquals(str(R.string.add_fav_checked), text(openWorker("20003", "3", "张志强"), R.id.tv_add_favourite));
    }

    static List<Boolean> checks(RecyclerView rv) {
        // The rows are laid out first; the checkbox states are then read in child order, which
        // matches the rows as laid out.
        layoutAll(rv);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((CheckBox) rv.getChildAt(i).findViewById(R.id.cb_item)).isChecked());
        }
        return out;
    }

    @Test
    public void theQuoteFollowsThePickedHomeAndAStaleOneIsRefused() throws Exception {
        newUser("13900000025");
        login("13900000025", "123456");
        addHome("50", "幸福里1号");
        addHome("130", "幸福里2号");
        // The booking screen is opened directly with the worker extras, without going through the
        // profile.
        Intent intent = new Intent(app(), AppointmentWorkerActivity.class)
                .putExtra("workerUserId", "20001").putExtra("professionId", "1");
        AppointmentWorkerActivity screen = launch(AppointmentWorkerActivity.class, intent);
        pickHome(screen, "50㎡", 2);
        // A 50 ㎡ home gets ¥2800 and a 130 ㎡ home gets ¥6200, the same figures as the profile's
        // below-60 and above-120 prices.
        waitFor(() -> text(screen, R.id.tv_price).equals("¥2800"));
        pickHome(screen, "130㎡", 2);
        waitFor(() -> text(screen, R.id.tv_price).equals("¥6200"));

        // the home is made smaller elsewhere: the quote no longer holds
        String id = null;
        // The id of the 130 ㎡ home is looked up by its floor space; if several homes match, the
        // last one wins.
        for (AddressBean home : JyAPIUtil.jyApi.addressList(0).blockingFirst().body()) {
            if ("130".equals(home.floorSpace)) {
                id = home.constructionPlantId;
            }
        }
        // Only the floor space is set on the change, down to 80.
        AddressParamBean smaller = new AddressParamBean();
        smaller.floorSpace = "80";
        assertEquals(200, JyAPIUtil.jyApi.modifyAddress(id, smaller).blockingFirst().code());
        // Confirming with the old ¥6200 quote is refused with a toast: no dialog shows and the
        // screen stays open.
        tap(screen, R.id.tv_confirm);
        waitFor(() -> "报价已变化，请重新选择房屋".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, confirmDialog());
        assertFalse(screen.isFinishing());
    }

    static ConfirmDialog confirmDialog() {
        // The first ConfirmDialog that is still showing is returned, or null if there is none;
        // tests use this both to wait for a dialog and to check that none shows.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                return (ConfirmDialog) d;
            }
        }
        return null;
    }
}
