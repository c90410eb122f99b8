package com.quanoto.xiaohongmao.home;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of homes and bookings share: a fresh account, the "my home" tab, dialogs and the region picker. */
public abstract class HomeScreens extends AppTest {

    /** Registers a user (password 123456) on the server and gives it the homes (JSON bodies of addAddress); returns its token. */
    protected static String newUser(String mobile, String... homes) throws Exception {
        String ua = "user-api/v1/authcenter/app/";
        call("GET", ua + "vcode/" + mobile, null, null);
        String uuid = call("GET", ua + "vcode/" + mobile + "/" + server().lastSmsCode(mobile), null, null).getAsJsonObject().get("uuid").getAsString();
        call("POST", ua + "addUser?uuid=" + uuid, "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}", null);
        String token = call("POST", ua + "userLogin?userName=" + mobile, "passWord=123456", null)
                .getAsJsonObject().getAsJsonObject("responseBody").get("tokenid").getAsString();
        for (String home : homes) {
            call("POST", "redhat-ownerapi/v1/addresses", home, token);
        }
        return token;
    }

    /** A request to the server as the app makes it; returns the JSON answer. */
    protected static JsonElement call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("tokenid", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertTrue(path, c.getResponseCode() == 200);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                bytes.write(b);
            }
        }
        String text = bytes.toString("UTF-8");
        return new JsonParser().parse(text);
    }

    /** A home as the app sends it, in 南山区 of 深圳市. */
    protected static String home(String detail, int floorSpace) {
        return "{\"floorSpace\":\"" + floorSpace + "\",\"ownerName\":\"王五\",\"ownerMobile\":\"13700000000\",\"area\":{\"provinceId\":\"440000\",\"cityId\":\"440300\","
                + "\"countyId\":\"440305\",\"detailAddress\":\"" + detail + "\"}}";
    }

    /** Opens the main screen on the "my home" tab. */
    protected static MainActivity homeTab() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.home_pager);
        waitFor(() -> pager.getAdapter() != null);
        return main;
    }

    /** The cards of the tab, in order (the pager holds only those near the current one, so it walks them). */
    protected static List<View> cards(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.home_pager);
        TreeMap<Integer, View> seen = new TreeMap<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            layout(pager);
            for (int c = 0; c < pager.getChildCount(); c++) {
                seen.put(pager.getChildAt(c).getLeft(), pager.getChildAt(c));
            }
        }
        pager.setCurrentItem(0, false);
        return new ArrayList<>(seen.values());
    }

    /** A layout pass, which places the pages of a pager and the rows of a list. */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1600);
    }

    /** The card showing that home name. */
    protected static View card(List<View> cards, String name) {
        for (View card : cards) {
            if (texts(card).contains(name)) {
                return card;
            }
        }
        return null;
    }

    /** A click as a finger gives it: only on an enabled view. */
    protected static void tap(View v) {
        assertTrue("disabled", v.isEnabled());
        v.performClick();
        idle(10);
    }

    protected static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the edit dialog that is open and confirms; returns the error it shows, if any. */
    protected static String enter(String text) {
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.edit_count)).setText(text);
        tap(d.findViewById(R.id.confirm));
        return d.isShowing() ? ((TextView) d.findViewById(R.id.tv_error)).getText().toString() : null;
    }

    /** Picks the rows with these names, level by level, in the region picker that is opening. */
    protected static void pickRegion(String... names) throws Exception {
        for (String name : names) {
            waitFor(() -> popup() != null && popup().isShowing() && row(popup(), name) != null);
            tap(row(popup(), name));
        }
    }

    protected static PopupWindow popup() {
        return shadowOf((android.app.Application) app()).getLatestPopupWindow();
    }

    private static View row(PopupWindow popup, String name) {
        return row((RecyclerView) popup.getContentView().findViewById(R.id.list_address_address), name);
    }

    /** The row of the list that shows that text, or null. */
    protected static View row(RecyclerView rv, String name) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (texts(item).contains(name)) {
                return item;
            }
        }
        return null;
    }
}
