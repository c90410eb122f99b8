/*
 * Books visits through the real screens: the booking screen, the address list it opens for a pick,
 * and the quick-add screen the list opens. Accounts are either the seeded one or made by newUser
 * with homes posted straight to the server, then login() puts the user into the app. A pick on the
 * list must finish the list and fill the booking screen still alive underneath it. Counting the
 * server's visit requests before and after a confirm shows whether a booking reached the server at
 * all.
 */
package com.quanoto.xiaohongmao.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.activity.AddressAddActivity;
import com.quanoto.xiaohongmao.appointment.activity.AddressListActivity;
import com.quanoto.xiaohongmao.appointment.activity.AppointmentDecorationActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.home.HomeScreens;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.view.AppointMentSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J17 picking or quickly adding the address of a booking, J18 booking a decoration visit. */
public class AppointmentTest extends HomeScreens {

    @Test
    public void aDecorationVisitIsBookedForThePickedHome() throws Exception {
        login("13800000000", "123456");
        MainActivity main = launch(MainActivity.class, null);
        // The view tmp2_0 can exist before its click listener is set, so the wait checks both;
        // tapping earlier would start nothing and next() would fail.
        waitFor(() -> main.findViewById(R.id.tmp2_0) != null && main.findViewById(R.id.tmp2_0).hasOnClickListeners());
        tap(main.findViewById(R.id.tmp2_0));
        AppointmentDecorationActivity booking = next(main, AppointmentDecorationActivity.class);
        View confirm = booking.findViewById(R.id.tv_confirm);
        // Confirm stays disabled until an address is picked, and tap() asserts enabled, so it
        // could not be tapped here.
        assertFalse(confirm.isEnabled());

        tap(booking.findViewById(R.id.rl_select_address));
        AddressListActivity list = next(booking, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        waitFor(() -> row(rv, "北京市北京市东城区和平里七区5号楼602") != null);
        // row() lays the list out 1080 px wide, so an item narrower than the list shows up as a
        // width mismatch.
        assertEquals(rv.getWidth(), row(rv, "北京市北京市东城区和平里七区5号楼602").getWidth());
        tap(row(rv, "北京市北京市东城区和平里七区5号楼602"));
        assertTrue(list.isFinishing());
        // The pick fills both the area, with its ㎡ suffix, and the full address on the booking
        // screen.
        assertEquals(Arrays.asList("56㎡", "北京市北京市东城区和平里七区5号楼602"), Arrays.asList(
                text(booking, R.id.tv_area), text(booking, R.id.tv_detial)));

        // Reading the count first and the entry at that index keeps requests already recorded on
        // the server out of the check.
        int before = server().visitRequests().size();
        tap(confirm);
        waitFor(() -> dialog() instanceof AppointMentSuccessDialog && dialog().isShowing());
        assertEquals(before + 1, server().visitRequests().size());
        // Exactly one new visit request per confirm, carrying this home's identifier as recorded
        // by the server.
        assertEquals("3003", server().visitRequests().get(before));
        idle(3000);
        // Three seconds of looper time must be enough for the success dialog to close on its own.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void anAddressIsAddedQuicklyAndPickedForTheBooking() throws Exception {
        newUser("13606060004");
        login("13606060004", "123456");
        AppointmentDecorationActivity booking = launch(AppointmentDecorationActivity.class, null);
        tap(booking.findViewById(R.id.rl_select_address));
        AddressListActivity list = next(booking, AddressListActivity.class);
        // A user made with no homes gets the list's empty text instead of rows.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("还没有地址，请先添加"));

        tap(list.findViewById(R.id.ll_add));
        AddressAddActivity add = next(list, AddressAddActivity.class);
        View save = add.findViewById(R.id.tv_commonToolbar_ok);
        assertFalse(save.isEnabled());
        tap(add.findViewById(R.id.rl_area));
        assertEquals("请输入房屋面积", enter(""));
        assertEquals("房屋面积不能为0", enter("0"));
        // Empty and zero are refused with their errors; 066 is accepted and later shown as 66, so
        // leading zeros are dropped.
        assertNull(enter("066"));
        tap(add.findViewById(R.id.rl_detail));
        assertEquals("请输入详细地址", enter(""));
        assertNull(enter("滨海大道9号"));
        // Area and detail alone do not enable saving; the region is still missing.
        assertFalse(save.isEnabled());
        tap(add.findViewById(R.id.rl_zone));
        pickRegion("广东省", "深圳市", "南山区");
        assertEquals(Arrays.asList("66", "滨海大道9号", "广东省深圳市南山区"), Arrays.asList(
                text(add, R.id.tv_area), text(add, R.id.tv_detial), text(add, R.id.tv_zone)));

        tap(save);
        waitFor(add::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        // The new address shows up without reopening the list, so the list refreshes after the add
        // screen finishes.
        waitFor(() -> row(rv, "广东省深圳市南山区滨海大道9号") != null);
        assertTrue(texts(row(rv, "广东省深圳市南山区滨海大道9号")).contains("66㎡"));
        tap(row(rv, "广东省深圳市南山区滨海大道9号"));
        assertTrue(list.isFinishing());
        assertEquals("广东省深圳市南山区滨海大道9号", text(booking, R.id.tv_detial));
        // With the new address picked, confirm becomes enabled.
        assertTrue(booking.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void theListOffersUnfinishedHomesMarksThePickAndABookingMayFail() throws Exception {
        // Three homes of 50, 60 and 70 ㎡; the full list is fetched with hideCompleted=0 so that a
        // comment can be posted on its first home and another entry deleted later.
        String token = newUser("13606060005", home("海岸城1号", 50), home("海岸城2号", 60), home("海岸城3号", 70));
        JsonElement homes = call("GET", "redhat-ownerapi/v1/addresses?hideCompleted=0", null, token);
        String done = homes.getAsJsonArray().get(0).getAsJsonObject().get("constructionPlantId").getAsString();
        call("POST", "redhat-ownerapi/v1/comment", "{\"constructionPlantId\":\"" + done + "\",\"type\":2,\"comment\":\"好\"}", token);
        login("13606060005", "123456");
        AppointmentDecorationActivity booking = launch(AppointmentDecorationActivity.class, null);
        tap(booking.findViewById(R.id.rl_select_address));
        AddressListActivity list = next(booking, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_address_list);
        waitFor(() -> row(rv, "广东省深圳市南山区海岸城1号") != null);
        // After the comment, the list the app shows must hold two homes and no row for 海岸城3号.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertNull(row(rv, "广东省深圳市南山区海岸城3号"));
        // Before any pick in this run, the 2号 row is already the one checked.
        assertTrue(checked(rv, "广东省深圳市南山区海岸城2号"));
        tap(row(rv, "广东省深圳市南山区海岸城1号"));

        // back on the list, the home picked is the one marked
        tap(booking.findViewById(R.id.rl_address));
        AddressListActivity again = next(booking, AddressListActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.rv_address_list);
        waitFor(() -> row(rv2, "广东省深圳市南山区海岸城1号") != null);
        assertTrue(checked(rv2, "广东省深圳市南山区海岸城1号"));
        // Exactly the picked home is marked; the earlier default is unchecked.
        assertFalse(checked(rv2, "广东省深圳市南山区海岸城2号"));

        // the quick add asks before dropping what was typed
        tap(again.findViewById(R.id.ll_add));
        AddressAddActivity add = next(again, AddressAddActivity.class);
        tap(add.findViewById(R.id.rl_area));
        assertNull(enter("45"));
        add.onBackPressed();
        // Back with a typed area does not leave; it asks first, and only the dialog's confirm
        // finishes the screen.
        assertFalse(add.isFinishing());
        assertEquals("编辑的内容将不会保存", text(dialog(), R.id.confirm_dialog_content));
        tap(dialog().findViewById(R.id.confirm));
        assertTrue(add.isFinishing());

        // the home goes away meanwhile: the booking is refused and may be tried again
        String cpid = homes.getAsJsonArray().get(2).getAsJsonObject().get("constructionPlantId").getAsString();
        // The home is deleted straight on the server with the app's own token, so the app still
        // holds the stale pick.
        call("DELETE", "redhat-ownerapi/v1/addresses/" + cpid, null, BaseContext.getInstance().getUserInfo().getResponseBody().getTokenid());
        int before = server().visitRequests().size();
        tap(booking.findViewById(R.id.tv_confirm));
        waitFor(() -> "房屋信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the refusal confirm is enabled again, which is what lets the user retry.
        assertTrue(booking.findViewById(R.id.tv_confirm).isEnabled());
        assertFalse(dialog() instanceof AppointMentSuccessDialog);
        // No success dialog and no new visit request: the refused booking never counts.
        assertEquals(before, server().visitRequests().size());
    }

    private static boolean checked(RecyclerView rv, String address) {
        // row() returns null for an address without a row, so this throws instead of answering
        // false.
        return ((CheckBox) row(rv, address).findViewById(R.id.cb_address)).isChecked();
    }
}
