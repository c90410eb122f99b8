/*
 * Checks the "my home" tab and the home editor through the UI. cards() walks the pager to collect
 * every card in order, and the tests compare each card's texts, delete button and red dots with
 * the server's own address list fetched with the app's token. Fresh accounts from newUser carry
 * the add, delete and edit cases, while the seeded 13800000000 account is only read or edited and
 * then backed out of. Each editor run is opened from a card with next(), and its changes are
 * checked back on the tab after the editor finishes.
 */
package com.quanoto.xiaohongmao.home;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.home.activity.HomeEditorActivity;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14 the "my home" tab, J15 adding and editing a home, J16 deleting one. */
public class MyHomeTest extends HomeScreens {

    @Test
    public void myHomesShowOneCardPerHomeThenTheAddCard() throws Exception {
        login("13800000000", "123456");
        MainActivity main = homeTab();
        List<View> cards = cards(main);
        // The add card is taken as the last one; the two homes are found by their text, so their
        // order on the tab does not matter.
        View site = card(cards, "望京花园3号楼2单元501"), waiting = card(cards, "和平里七区5号楼602"), add = cards.get(cards.size() - 1);
        assertTrue(texts(site).toString(), texts(site).containsAll(Arrays.asList("装修中", "北京市北京市朝阳区望京花园3号楼2单元501",
                "95㎡", "二手房", "三居室", "整装", "管家：李明")));
        // Deleting is offered only on the waiting home's card, not on the one under way.
        assertEquals(View.GONE, site.findViewById(R.id.home_delete).getVisibility());
        assertTrue(texts(waiting).containsAll(Arrays.asList("待装修", "北京市北京市东城区和平里七区5号楼602", "56㎡", "一居室", "局装")));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.home_delete).getVisibility());
        // red dots: the waiting home has no orders nor records; the other shows the server's unread flags
        assertEquals(View.GONE, waiting.findViewById(R.id.home_order_point).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.home_record_point).getVisibility());
        String token = BaseContext.getInstance().getUserInfo().getResponseBody().getTokenid();
        JsonArray homes = call("GET", "redhat-ownerapi/v1/addresses", null, token).getAsJsonArray();
        for (JsonElement home : homes) {
            if (home.getAsJsonObject().get("constructionPlantId").getAsString().equals("3001")) {
                // The dots of plant 3001 must mirror readState and orderReadState, whatever the
                // server holds, since booleans are compared instead of fixed values.
                assertEquals(home.getAsJsonObject().get("readState").getAsBoolean(), site.findViewById(R.id.home_record_point).getVisibility() == View.VISIBLE);
                assertEquals(home.getAsJsonObject().get("orderReadState").getAsBoolean(), site.findViewById(R.id.home_order_point).getVisibility() == View.VISIBLE);
            }
        }
        assertEquals(View.VISIBLE, add.findViewById(R.id.home_ll_empty).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.home_ll_view).getVisibility());
        // One card per home plus the add card, e.g. two homes give three cards.
        assertEquals(homes.size() + 1, cards.size());
    }

    @Test
    public void aGuestSeesOnlyTheAddCardWhichLeadsToTheLogin() throws Exception {
        MainActivity main = homeTab();
        List<View> cards = cards(main);
        // Without a login there are no homes, so the single card is the add card, and its tap
        // leads to the login screen.
        assertEquals(1, cards.size());
        tap(cards.get(0).findViewById(R.id.home_empty));
        next(main, LoginActivity.class);
    }

    @Test
    public void aNewHomeIsAddedAndAppearsInTheTab() throws Exception {
        // A user with no homes, so card 0 is the add card.
        newUser("13606060001");
        login("13606060001", "123456");
        MainActivity main = homeTab();
        tap(cards(main).get(0).findViewById(R.id.home_empty));
        HomeEditorActivity editor = next(main, HomeEditorActivity.class);
        View submit = editor.findViewById(R.id.tv_commonToolbar_ok);
        assertEquals("提交", text(editor, R.id.tv_commonToolbar_ok));
        // Owner name and phone come prefilled from the logged-in user; the expected name ends in
        // 0001, the mobile's last four digits.
        assertEquals("用户0001", text(editor, R.id.home_name_edit));
        assertEquals("13606060001", text(editor, R.id.home_phone_edit));
        assertFalse(submit.isEnabled());

        tap(editor.findViewById(R.id.home_region_edit));
        pickRegion("广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(editor, R.id.home_region_edit));
        // The picker closes by itself after the third level.
        assertFalse(popup().isShowing());
        tap(editor.findViewById(R.id.home_address_edit));
        assertNull(enter("科技园8栋1201"));
        tap(editor.findViewById(R.id.home_area_edit));
        assertNull(enter("89"));
        // The area is shown with its ㎡ suffix.
        assertEquals("89㎡", text(editor, R.id.home_area_edit));
        tap(editor.findViewById(R.id.home_type_edit));
        tap(dialog().findViewById(R.id.view_tv2));
        tap(editor.findViewById(R.id.home_door_mode_edit));
        tap(dialog().findViewById(R.id.view_tv3));
        tap(editor.findViewById(R.id.home_decorate_type_edit));
        tap(dialog().findViewById(R.id.view_tv2));
        // The options map as: type view_tv2 gives 新房, layout view_tv3 gives 两居室, decoration
        // view_tv2 gives 整装.
        assertEquals(Arrays.asList("新房", "两居室", "整装"), Arrays.asList(text(editor, R.id.home_type_edit),
                text(editor, R.id.home_door_mode_edit), text(editor, R.id.home_decorate_type_edit)));

        tap(submit);
        waitFor(editor::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        // The tab reloads after the editor finishes, so it is polled until the new home's card
        // sits first with the add card behind it.
        waitFor(() -> cards(main).size() == 2);
        assertTrue(texts(cards(main).get(0)).containsAll(Arrays.asList("待装修", "科技园8栋1201",
                "广东省深圳市南山区科技园8栋1201", "89㎡", "新房", "两居室", "整装", "管家：林芳")));
    }

    @Test
    public void aHomeNotStartedIsDeletedAfterTheConfirm() throws Exception {
        newUser("13606060002", home("科技园1栋101", 60), home("科技园2栋202", 70));
        login("13606060002", "123456");
        MainActivity main = homeTab();
        // Two homes plus the add card.
        assertEquals(3, cards(main).size());
        tap(card(cards(main), "科技园1栋101").findViewById(R.id.home_delete));
        assertEquals("确定要删除这个家吗？", text(dialog(), R.id.confirm_dialog_message));
        tap(dialog().findViewById(R.id.cancel));
        // Cancel only closes the dialog; the home is kept.
        assertFalse(dialog().isShowing());
        tap(card(cards(main), "科技园1栋101").findViewById(R.id.home_delete));
        tap(dialog().findViewById(R.id.confirm));
        // The deletion is a server round trip, so the tab is polled until it shows one card fewer.
        waitFor(() -> cards(main).size() == 2);
        assertNull(card(cards(main), "科技园1栋101"));
        assertTrue(card(cards(main), "科技园2栋202") != null);
    }

    @Test
    public void theEditorChecksEachFieldAndAsksBeforeDroppingChanges() throws Exception {
        login("13800000000", "123456");
        MainActivity main = homeTab();
        List<View> cards = cards(main);
        tap(cards.get(cards.size() - 1).findViewById(R.id.home_empty));
        HomeEditorActivity editor = next(main, HomeEditorActivity.class);
        tap(editor.findViewById(R.id.home_name_edit));
        assertEquals("业主姓名不能为空", enter(""));
        assertNull(enter("李四"));
        tap(editor.findViewById(R.id.home_phone_edit));
        // Seven digits are refused; eleven are accepted.
        assertEquals("请输入正确位数手机号码", enter("1391234"));
        assertNull(enter("13912345678"));
        tap(editor.findViewById(R.id.home_address_edit));
        assertEquals("详细地址不能为空", enter(""));
        assertNull(enter("和平里一区1号"));
        tap(editor.findViewById(R.id.home_area_edit));
        assertEquals("请输入房屋面积", enter(""));
        assertEquals("房屋面积不能为0", enter("000"));
        // 000 counts as zero and is refused; 007 is accepted and shown as 7㎡.
        assertNull(enter("007"));
        assertEquals(Arrays.asList("李四", "13912345678", "和平里一区1号", "7㎡"), Arrays.asList(text(editor, R.id.home_name_edit),
                text(editor, R.id.home_phone_edit), text(editor, R.id.home_address_edit), text(editor, R.id.home_area_edit)));
        // the region is still missing; chosen last, after a failed city and a failed area request,
        // it allows the submit
        assertFalse(editor.findViewById(R.id.tv_commonToolbar_ok).isEnabled());
        tap(editor.findViewById(R.id.home_region_edit));
        server().failNext("queryCitys");
        pickRegion("广东省");
        // With the city request failed, the dialog must close and the province has to be picked
        // again.
        waitFor(() -> !dialog().isShowing());
        server().failNext("queryOrderAreas");
        // This time the area request fails; the picker stays at city level, so the next pick
        // starts at 深圳市.
        pickRegion("广东省", "深圳市");
        waitFor(() -> !dialog().isShowing());
        pickRegion("深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(editor, R.id.home_region_edit));
        // With the region in place every field is set and submit is enabled.
        assertTrue(editor.findViewById(R.id.tv_commonToolbar_ok).isEnabled());

        editor.onBackPressed();
        assertEquals("编辑的内容将不会保存", text(dialog(), R.id.confirm_dialog_content));
        // Back with changes does not leave; the dialog's confirm does.
        assertFalse(editor.isFinishing());
        tap(dialog().findViewById(R.id.confirm));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editingLocksTheSiteOfAHomeUnderWayOnly() throws Exception {
        login("13800000000", "123456");
        MainActivity main = homeTab();
        tap(card(cards(main), "望京花园3号楼2单元501").findViewById(R.id.home_modify));
        HomeEditorActivity editor = next(main, HomeEditorActivity.class);
        assertEquals("编辑我的家", text(editor, R.id.tv_commonToolbar_title));
        assertEquals("北京市北京市朝阳区", text(editor, R.id.home_region_edit));
        tap(editor.findViewById(R.id.home_region_edit));
        // For a home under way region, address and area only answer with a toast each.
        assertEquals("所在地区不可修改", ShadowToast.getTextOfLatestToast());
        tap(editor.findViewById(R.id.home_address_edit));
        assertEquals("详细地址不可修改", ShadowToast.getTextOfLatestToast());
        tap(editor.findViewById(R.id.home_area_edit));
        assertEquals("房屋面积不可修改", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        // No region picker and no edit dialog was opened by those taps.
        assertFalse(dialog() instanceof com.quanoto.xiaohongmao.view.ConfirmEditDialog);
        editor.onBackPressed();
        // Nothing changed, so back leaves without a question.
        assertTrue(editor.isFinishing());

        // a home waiting to start: everything may change
        newUser("13606060003", home("科技园3栋303", 80));
        login("13606060003", "123456");
        main = homeTab();
        tap(cards(main).get(0).findViewById(R.id.home_modify));
        editor = next(main, HomeEditorActivity.class);
        editor.onBackPressed();
        assertTrue("unchanged, so no question", editor.isFinishing());
        tap(cards(main).get(0).findViewById(R.id.home_modify));
        editor = next(main, HomeEditorActivity.class);
        // Editing labels the button 保存, where adding labels it 提交.
        assertEquals("保存", text(editor, R.id.tv_commonToolbar_ok));
        tap(editor.findViewById(R.id.home_area_edit));
        assertNull(enter("120"));
        tap(editor.findViewById(R.id.home_door_mode_edit));
        // For layout, view_tv1 gives 四居室 as checked below.
        tap(dialog().findViewById(R.id.view_tv1));
        tap(editor.findViewById(R.id.tv_commonToolbar_ok));
        waitFor(editor::isFinishing);
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        // main is reassigned above, so the lambda needs an effectively final copy.
        MainActivity tab = main;
        waitFor(() -> texts(cards(tab).get(0)).containsAll(Arrays.asList("120㎡", "四居室", "广东省深圳市南山区科技园3栋303")));
    }
}
