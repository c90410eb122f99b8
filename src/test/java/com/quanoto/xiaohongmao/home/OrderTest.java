/*
 * Exercises the order screens of the seed user's homes against the test server. It covers the
 * worker list of a finished home, the order tabs with their unseen dots, paging and expandable
 * cards, pull-down refresh after an order changes on the server, cancelling with a reason, and
 * passing or rejecting finished work. Each test reaches its screen through the shared helpers and
 * asserts on the texts the views show. Where a screen action should change an order, the test also
 * checks the server's stored status. Tabs are addressed by their child index in order_tab.
 */
package com.quanoto.xiaohongmao.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.home.activity.AcceptanceActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateWorkerActivity;
import com.quanoto.xiaohongmao.pay.ZhifuActivity;
import com.quanoto.xiaohongmao.worker.activity.WorkerDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25 the workers of a home, J26 its orders by status, J27 cancel, J28 acceptance. */
public class OrderTest extends OrderScreens {

    /** Taps "accept" on that order in the tab of the orders waiting for acceptance. */
    private static AcceptanceActivity acceptance(DecorateOrderActivity screen, String order) throws Exception {
        // The third tab, index 2, holds the orders waiting for acceptance. The wait makes sure its
        // answer has arrived before rowWith searches, because rowWith fails at once when no row
        // matches.
        RecyclerView list = screen.findViewById(R.id.order_list);
        ((LinearLayout) screen.findViewById(R.id.order_tab)).getChildAt(2).performClick();
        waitFor(() -> texts(list).contains(order));
        rowWith(list, order).findViewById(R.id.state_acceptance).performClick();
        return open(AcceptanceActivity.class);
    }

    @Test
    public void workersOfAHomeOpenTheirDetails() throws Exception {
        fromHome(ALL_DONE, R.id.home_worker);
        // Tapping the card has already set the current home in the shared BaseContext, with the
        // plant id of the finished home.
        assertEquals("3103", BaseContext.getInstance().getCurrentAddressBean().constructionPlantId);
        DecorateWorkerActivity screen = open(DecorateWorkerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_worker);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Each row's texts are exactly the worker's name followed by the profession, in the order
        // the server sends them.
        assertEquals(Arrays.asList("孙立军", "木工"), texts(row(list, 0)));
        assertEquals(Arrays.asList("李卫东", "油漆工"), texts(row(list, 1)));

        row(list, 1).performClick();
        // Clicking the second row starts the detail screen, which then loads and shows that
        // worker's name.
        WorkerDetailActivity detail = open(WorkerDetailActivity.class);
        waitFor(() -> shown(detail).contains("李卫东"));
    }

    @Test
    public void ordersOfAHomeByStatusWithDotsPagesAndDetails() throws Exception {
        DecorateOrderActivity screen = orders();
        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        RecyclerView list = screen.findViewById(R.id.order_list);
        // These labels fix the indices used below: 0 booked, 1 measuring, 2 waiting for
        // acceptance, 3 waiting for payment, 4 done, 5 cancelled.
        assertEquals(Arrays.asList("已预约", "待量房", "待验收", "待付款", "已完成", "已取消"), texts(tabs));
        // The dot on the done tab marks an order not yet seen; the wait after that tab is clicked
        // checks that opening it clears the dot.
        waitFor(() -> dot(tabs, 4));
        // the screen asks for its first tab twice at creation: both answers land before the next tap
        Thread.sleep(500);
        idle(100);
        // the done tab holds an order the owner has not seen yet (on its second page), the measuring tab none
        assertFalse(dot(tabs, 1));

        tabs.getChildAt(4).performClick();
        // no other tab while this one's answer is on its way
        assertFalse(tabs.getChildAt(3).isClickable());
        waitFor(() -> texts(list).contains("已完成") && !dot(tabs, 4));
        // Ten rows make the first page and the second page adds one, so a count of 11 means both
        // pages have arrived and the last page was reached.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("杨海波", text(row(list, 0), R.id.state_name));
        // the next page fails on the network, then comes on the next pull, later than a second
        server().unreachable("userOrder/list");
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        waitFor(() -> app().getString(R.string.net_state_error).equals(ShadowToast.getTextOfLatestToast()));
        // Null lifts the unreachability, so the next pull can reach the list endpoint again.
        server().unreachable(null);
        idle(1000);
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        // Advancing the virtual clock by 1100 ms takes it past the one second the answer comes
        // after, without a real wait.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View done = row(list, 10);
        // A collapsed card shows the name, profession, status, the amount the worker asked for,
        // the finish time and the expand label. Expanding it adds the area, the prices and the
        // order number, and turns the label to collapse.
        assertEquals(Arrays.asList("王建国", "水电工", "已完成", "工人发起金额", "¥3150", "完成时间", "2024-05-01 17:00", "展开"),
                texts(done));
        done.findViewById(R.id.state_packup).performClick();
        assertTrue(texts(done).containsAll(Arrays.asList("88(60-90㎡)", "¥3000", "¥150", "XHM202404085111", "收起")));
        // the last page was loaded: pulling again asks for nothing more
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        // The idle leaves time for any further request to land; the count staying at 11 shows that
        // no rows were added.
        idle(1500);
        assertEquals(11, list.getAdapter().getItemCount());

        tabs.getChildAt(3).performClick();
        waitFor(() -> texts(list).contains("XHM202404055105"));
        assertTrue(texts(rowWith(list, "XHM202404055105")).containsAll(Arrays.asList("周春生", "待付款", "¥5330",
                "墙面乳胶漆", "190㎡", "8㎡", "80", "¥250", "¥5250", "去支付")));
        // the worker has not asked to be paid for this one: a label, no button
        View unasked = rowWith(list, "XHM202404065106");
        assertTrue(texts(unasked).contains("等待工人发起收款"));
        unasked.findViewById(R.id.state_pay).performClick();
        // started() drains every start queued so far, so the check after the second click sees
        // only what that click started.
        assertFalse(started().contains(ZhifuActivity.class.getName()));
        // nor once the card of the billed order is recycled for it
        RecyclerView.ViewHolder card = list.getChildViewHolder(rowWith(list, "XHM202404055105"));
        // Rebinding the card that showed a billed order to the unbilled position checks that
        // binding resets the pay button, so nothing from the earlier order carries over into a
        // recycled card.
        list.getAdapter().bindViewHolder(card, list.getChildAdapterPosition(rowWith(list, "XHM202404065106")));
        card.itemView.findViewById(R.id.state_pay).performClick();
        assertFalse(started().contains(ZhifuActivity.class.getName()));
    }

    @Test
    public void aTabEmptiedElsewhereRefreshesToItsEmptyView() throws Exception {
        DecorateOrderActivity screen = orders();
        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        RecyclerView list = screen.findViewById(R.id.order_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        Thread.sleep(500); // both answers to the screen's first request
        idle(100);
        tabs.getChildAt(1).performClick();
        waitFor(() -> texts(list).contains("待量房"));
        // cancelled meanwhile, then a pull down
        JyAPIUtil.jyApi.orderCancel("5102", 2, "3101").blockingFirst();
        long t = SystemClock.uptimeMillis();
        // A downward drag from y 200 to y 1200, in 20 moves of 50 pixels, starts the refresh;
        // isRefreshing is true as soon as the finger lifts.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 200, 0));
        for (int y = 250; y <= 1200; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1200, 0));
        assertTrue(refresh.isRefreshing());
        waitFor(() -> shown(screen).contains("暂无订单"));
        // After the empty view shows, the idle lets the refresh finish closing before it is
        // checked.
        idle(1000);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void cancelAnOrderWithAReason() throws Exception {
        DecorateOrderActivity screen = orders();
        RecyclerView list = screen.findViewById(R.id.order_list);
        waitFor(() -> texts(list).contains("XHM202404015101"));
        rowWith(list, "XHM202404015101").findViewById(R.id.state_cancel_order).performClick();
        // The dialog lists three reasons and a cancel entry. view_tv2 picks the second entry,
        // which is the reason the cancelled card shows later.
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("其他原因", "临时有事，取消预约", "工人师傅长时间不接单", "取消"),
                texts(reasons.getWindow().getDecorView()));
        reasons.findViewById(R.id.view_tv2).performClick();
        assertFalse(reasons.isShowing());
        waitFor(() -> Integer.valueOf(70).equals(server().orderStatus("5101")));
        // the booked tab reloads, now empty
        waitFor(() -> shown(screen).contains("暂无订单"));

        LinearLayout tabs = screen.findViewById(R.id.order_tab);
        tabs.getChildAt(5).performClick();
        waitFor(() -> texts(list).contains("已取消"));
        // The cancelled order is read from the last row of the cancelled tab; its order number
        // stays hidden until the card is expanded.
        View card = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("郑小龙", "安装工", "已取消", "取消原因：", "临时有事，取消预约", "展开"), texts(card));
        card.findViewById(R.id.state_packup).performClick();
        assertTrue(texts(card).contains("XHM202404015101"));
    }

    @Test
    public void acceptTheFinishedWork() throws Exception {
        DecorateOrderActivity screen = orders();
        RecyclerView list = screen.findViewById(R.id.order_list);
        AcceptanceActivity check = acceptance(screen, "XHM202404035103");
        waitFor(() -> shown(check).contains("杨海波"));
        assertTrue(shown(check).containsAll(Arrays.asList("2024-04-15 17:30", "强弱电布线完成，已做通电测试，请验收。")));
        // The acceptance shows three pictures.
        assertEquals(3, ((RecyclerView) check.findViewById(R.id.list_imglist)).getAdapter().getItemCount());

        // Passing closes the acceptance screen and moves the order to status 40 on the server. The
        // orders screen behind it then reloads its tab without that order.
        check.findViewById(R.id.home_acceptance_through).performClick();
        waitFor(check::isFinishing);
        assertEquals(Integer.valueOf(40), server().orderStatus("5103"));
        // the list of orders waiting for acceptance reloads without it; it waits for the worker's bill
        waitFor(() -> !texts(list).contains("XHM202404035103"));
        ((LinearLayout) screen.findViewById(R.id.order_tab)).getChildAt(3).performClick();
        waitFor(() -> texts(list).contains("待付款"));
        assertTrue(texts(rowWith(list, "XHM202404035103")).contains("等待工人发起收款"));
    }

    @Test
    public void rejectedWorkWaitsForTheWorker() throws Exception {
        DecorateOrderActivity screen = orders();
        RecyclerView list = screen.findViewById(R.id.order_list);
        AcceptanceActivity check = acceptance(screen, "XHM202404045104");
        waitFor(() -> shown(check).contains("厨房和卫生间墙砖铺贴完成，请验收。"));
        check.findViewById(R.id.home_acceptance_through_no).performClick();
        waitFor(check::isFinishing);
        // Rejecting sets status 30. The card then shows the label for waiting on the worker, and
        // its accept button starts nothing.
        assertEquals(Integer.valueOf(30), server().orderStatus("5104"));
        waitFor(() -> texts(rowWith(list, "XHM202404045104")).contains("等待工人发起验收"));
        rowWith(list, "XHM202404045104").findViewById(R.id.state_acceptance).performClick();
        assertFalse(started().contains(AcceptanceActivity.class.getName()));
    }
}
