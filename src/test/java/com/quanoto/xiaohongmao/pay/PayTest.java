/*
 * Pays for order XHM202404055105 from the order list of the home under way, then feeds the payment
 * reply back to the app. payScreen opens the pay screen for that order. After the pay button, the
 * tests wait for Constants.price to hold the amount, then open WXPayEntryActivity, whose outcome
 * depends on WXAPIFactory.answerPaid. The after-method resets both statics so that one test's
 * answer does not carry into the next.
 */
package com.quanoto.xiaohongmao.pay;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.app.wxapi.WXPayEntryActivity;
import com.quanoto.xiaohongmao.home.OrderScreens;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 paying an order through the WeChat stand-in. */
public class PayTest extends OrderScreens {

    @After
    public void unpaid() {
        WXAPIFactory.answerPaid = false;
        Constants.price = "";
    }

    /** Opens the orders of the home under way and taps "pay" on the order the worker billed. */
    private static ZhifuActivity payScreen() throws Exception {
        DecorateOrderActivity orders = orders();
        LinearLayout tabs = orders.findViewById(R.id.order_tab);
        RecyclerView list = orders.findViewById(R.id.order_list);
        // The fourth tab is the one whose list shows 待付款, the state of the billed order.
        tabs.getChildAt(3).performClick();
        waitFor(() -> texts(list).contains("待付款"));
        rowWith(list, "XHM202404055105").findViewById(R.id.state_pay).performClick();
        ZhifuActivity pay = open(ZhifuActivity.class);
        // The amount shown is 5250, the same value later stored in Constants.price and shown on
        // the success screen.
        assertTrue(shown(pay).contains("5250"));
        return pay;
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderWaitingForPayment() throws Exception {
        ZhifuActivity pay = payScreen();
        pay.findViewById(R.id.confirm_lv).performClick();
        waitFor(() -> "5250".equals(Constants.price));
        WXPayEntryActivity answer = open(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        assertFalse(started().contains(PaySucsessActivity.class.getName()));
        assertFalse(pay.isFinishing());
        // With an unpaid answer, the reply activity closes, no success screen starts, the pay
        // screen stays, and the server reports the order's status as 40.
        assertEquals(Integer.valueOf(40), server().orderStatus("5105"));
    }

    @Test
    public void offlineSendsNothingAndAPaidAnswerShowsTheSuccess() throws Exception {
        ZhifuActivity pay = payScreen();
        ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // Removing the network must stop the click before any request is made.
        shadowOf(net).setActiveNetworkInfo(null);
        pay.findViewById(R.id.confirm_lv).performClick();
        // no request: it would show its progress dialog at once
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing());
        idle(500);
        assertFalse(started().contains(WXPayEntryActivity.class.getName()));

        // Restoring the saved NetworkInfo brings the network back for the paid attempt.
        shadowOf(net).setActiveNetworkInfo(online);
        WXAPIFactory.answerPaid = true;
        pay.findViewById(R.id.confirm_lv).performClick();
        waitFor(() -> "5250".equals(Constants.price));
        WXPayEntryActivity answer = open(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        // A paid answer finishes the pay screen and opens the success screen with the amount and
        // the payment way passed in.
        assertTrue(pay.isFinishing());
        PaySucsessActivity done = open(PaySucsessActivity.class);
        assertEquals("5250", text(done.getWindow().getDecorView(), R.id.primary));
        assertEquals("微信支付", done.getIntent().getStringExtra("payWap"));
        // Going to the order closes the success screen.
        done.findViewById(R.id.tv_go_order).performClick();
        assertTrue(done.isFinishing());
    }
}
