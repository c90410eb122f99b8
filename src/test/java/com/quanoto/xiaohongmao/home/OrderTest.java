package com.quanoto.xiaohongmao.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.home.activity.AcceptanceActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateWorkerActivity;
import com.quanoto.xiaohongmao.home.controls.HomeListVew;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.pay.ZhifuActivity;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 the workers of a home, J26 its orders by status, J27 cancel, J28 acceptance. */
public class OrderTest extends AppTest {

    /** The seed user whose homes these tests change (3101 under way, 3102 waiting, 3103 all done). */
    public static final String MOBILE = "13622220008";
    public static final String UNDER_WAY = "建国里8号楼1单元302";
    public static final String WAITING = "柳芳北里2号楼101";
    public static final String ALL_DONE = "万泉新新家园6号楼1202";

    /** Logs in, opens the My-home tab and taps the given button on the card of that home. */
    public static MainActivity fromHome(String home, int button) throws Exception {
        login(MOBILE, "123456");
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(1).select();
        tap(main, home, button);
        return main;
    }

    /** Taps the given button on the card of that home on the My-home tab. */
    public static void tap(MainActivity main, String home, int button) throws Exception {
        ViewPager pager = main.findViewById(R.id.home_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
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

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row at that position. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row showing that text, after laying the list out (scrolls to each position). */
    public static View rowWith(RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Pulls the list up past its end, as a finger does, so that the layout loads more. */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(10);
        long t = SystemClock.uptimeMillis();
        float x = 500;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1200, 0));
        for (int y = 1150; y >= 200; y -= 50) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 200, 0));
    }

    /**
     * Starts the activity of that class that was started last, as the system would; requests of
     * other screens (the version check's permission request) are passed over.
     */
    public static <A extends Activity> A open(Class<A> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return launch(type, i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The classes of the activities that one started since the last look. */
    public static List<String> started(Activity from) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    private static boolean dot(LinearLayout tabs, int i) {
        return tabs.getChildAt(i).findViewById(R.id.tab_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void workersOfAHomeOpenTheirDetails() throws Exception {
        fromHome(ALL_DONE, R.id.home_worker);
        assertEquals("3103", BaseContext.getInstance().getCurrentAddressBean().constructionPlantId);
        DecorateWorkerActivity screen = open(DecorateWorkerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_worker);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("孙立军", "木工"), texts(row(list, 0)));
        assertEquals(Arrays.asList("李卫东", "油漆工"), texts(row(list, 1)));

        row(list, 1).performClick();
        WorkerDetailActivity detail = open(WorkerDetailActivity.class);
        assertEquals("20004", detail.getIntent().getStringExtra("workerUserId"));
        assertEquals("4", detail.getIntent().getStringExtra("professionId"));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("李卫东"));
    }

    @Test
    public void ordersOfAHomeByStatusWithDotsPagesAndDetails() throws Exception {
        fromHome(UNDER_WAY, R.id.home_order);
        DecorateOrderActivity screen = open(DecorateOrderActivity.class);
        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        RecyclerView list = screen.findViewById(R.id.order_list);
        assertEquals(Arrays.asList("已预约", "待量房", "待验收", "待付款", "已完成", "已取消"), texts(tabs));
        waitFor(() -> dot(tabs, 4));
        // the done tab holds an order the owner has not seen yet (on its second page), the measuring tab none
        assertTrue(dot(tabs, 4));
        assertFalse(dot(tabs, 1));

        tabs.getChildAt(4).performClick();
        waitFor(() -> texts(list).contains("已完成"));
        assertFalse(dot(tabs, 4));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("杨海波", text(row(list, 0), R.id.state_name));
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View done = row(list, 10);
        assertEquals(Arrays.asList("王建国", "水电工", "已完成", "工人发起金额", "¥3150", "完成时间", "2024-05-01 17:00", "展开"),
                texts(done));
        done.findViewById(R.id.state_packup).performClick();
        assertTrue(texts(done).containsAll(Arrays.asList("88(60-90㎡)", "¥3000", "¥150", "2024-04-08 09:00", "XHM202404085111", "收起")));
        // the last page was loaded: pulling again asks for nothing more
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        idle(1500);
        assertEquals(11, list.getAdapter().getItemCount());

        tabs.getChildAt(3).performClick();
        waitFor(() -> texts(list).contains("XHM202404055105"));
        assertEquals(Arrays.asList("周春生", "油漆工", "待付款", "工人发起金额", "¥5330", "房屋面积", "88(60-90㎡)",
                "预估总价", "¥5000", "项目", "测量结果", "超出量", "超出金额", "墙面乳胶漆", "190㎡", "8㎡", "80",
                "管理费", "¥250", "订单金额", "¥5250", "下单时间", "2024-04-05 09:00", "订单编号", "XHM202404055105",
                "收起", "去支付"), texts(rowWith(list, "XHM202404055105")));
        // the worker has not asked to be paid for this one: a label, no button
        View unasked = rowWith(list, "XHM202404065106");
        assertTrue(texts(unasked).contains("等待工人发起收款"));
        unasked.findViewById(R.id.state_pay).performClick();
        assertFalse(started(screen).contains(ZhifuActivity.class.getName()));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelAnOrderWithAReason() throws Exception {
        fromHome(UNDER_WAY, R.id.home_order);
        DecorateOrderActivity screen = open(DecorateOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.order_list);
        waitFor(() -> texts(list).contains("XHM202404015101"));
        rowWith(list, "XHM202404015101").findViewById(R.id.state_cancel_order).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("其他原因", "临时有事，取消预约", "工人师傅长时间不接单", "取消"),
                texts(reasons.getWindow().getDecorView()));
        reasons.findViewById(R.id.view_tv2).performClick();
        assertFalse(reasons.isShowing());
        waitFor(() -> Integer.valueOf(70).equals(server().orderStatus("5101")));
        // the booked tab reloads, now empty
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("暂无订单"));

        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        tabs.getChildAt(5).performClick();
        waitFor(() -> texts(list).contains("已取消"));
        View card = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("郑小龙", "安装工", "已取消", "取消原因：", "临时有事，取消预约", "展开"), texts(card));
        card.findViewById(R.id.state_packup).performClick();
        assertTrue(texts(card).contains("XHM202404015101"));
    }

    @Test
    public void acceptTheFinishedWork() throws Exception {
        fromHome(UNDER_WAY, R.id.home_order);
        DecorateOrderActivity screen = open(DecorateOrderActivity.class);
        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        RecyclerView list = screen.findViewById(R.id.order_list);
        tabs.getChildAt(2).performClick();
        waitFor(() -> texts(list).contains("XHM202404035103"));
        rowWith(list, "XHM202404035103").findViewById(R.id.state_acceptance).performClick();
        AcceptanceActivity check = open(AcceptanceActivity.class);
        View page = check.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("杨海波"));
        assertTrue(texts(page).containsAll(Arrays.asList("2024-04-15 17:30", "强弱电布线完成，已做通电测试，请验收。")));
        RecyclerView photos = check.findViewById(R.id.list_imglist);
        assertEquals(3, photos.getAdapter().getItemCount());
        row(photos, 1).findViewById(R.id.list_img).performClick();
        assertTrue(started(check).contains(PreviewActivity.class.getName()));

        check.findViewById(R.id.home_acceptance_through).performClick();
        waitFor(check::isFinishing);
        assertEquals(Integer.valueOf(40), server().orderStatus("5103"));
        // the list of orders waiting for acceptance reloads without it; it waits for the worker's bill
        waitFor(() -> !texts(list).contains("XHM202404035103"));
        tabs.getChildAt(3).performClick();
        waitFor(() -> texts(list).contains("待付款"));
        assertTrue(texts(rowWith(list, "XHM202404035103")).contains("等待工人发起收款"));
    }

    @Test
    public void rejectedWorkWaitsForTheWorker() throws Exception {
        fromHome(UNDER_WAY, R.id.home_order);
        DecorateOrderActivity screen = open(DecorateOrderActivity.class);
        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        RecyclerView list = screen.findViewById(R.id.order_list);
        tabs.getChildAt(2).performClick();
        waitFor(() -> texts(list).contains("XHM202404045104"));
        rowWith(list, "XHM202404045104").findViewById(R.id.state_acceptance).performClick();
        AcceptanceActivity check = open(AcceptanceActivity.class);
        waitFor(() -> texts(check.getWindow().getDecorView()).contains("厨房和卫生间墙砖铺贴完成，请验收。"));
        check.findViewById(R.id.home_acceptance_through_no).performClick();
        waitFor(check::isFinishing);
        assertEquals(Integer.valueOf(30), server().orderStatus("5104"));
        waitFor(() -> texts(rowWith(list, "XHM202404045104")).contains("等待工人发起验收"));
        View card = rowWith(list, "XHM202404045104");
        card.findViewById(R.id.state_acceptance).performClick();
        assertFalse(started(screen).contains(AcceptanceActivity.class.getName()));

        // an order still to be measured can be cancelled too, and the measuring tab reloads
        tabs.getChildAt(1).performClick();
        waitFor(() -> texts(list).contains("待量房"));
        row(list, 0).findViewById(R.id.state_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_tv3).performClick();
        waitFor(() -> Integer.valueOf(70).equals(server().orderStatus("5102")));
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("暂无订单"));
    }
}
