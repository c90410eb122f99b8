package com.quanoto.xiaohongmao.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Base of the account tests: a user's taps and typing, and users that already exist when a test
 * starts (registered, or logged in on another device, by plain HTTP calls to the backend).
 */
public abstract class MineTest extends AppTest {
    private static final String UA = "user-api/v1/authcenter/app/";

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap; the next one comes a moment later, as a user's does (ButterKnife drops a double tap). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(10);
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static Dialog dialog() {
        idle(10);
        return ShadowDialog.getLatestDialog();
    }

    /** The main screen on its user-centre tab. */
    static MainActivity userCentre() {
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        idle(100);
        return main;
    }

    static String shownName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_name)).getText().toString();
    }

    /** Registers the mobile with the password through the SMS steps, once per JVM run. */
    static synchronized String newUser(String mobile, String password) throws Exception {
        if (call("GET", UA + "checkRegistByMobile/" + mobile + "/1", null).equals("true")) {
            return mobile;
        }
        call("GET", UA + "vcode/" + mobile + "?codeTime=15", null);
        String reply = call("GET", UA + "vcode/" + mobile + "/" + server().lastSmsCode(mobile), null);
        String uuid = reply.replaceAll(".*\"uuid\":\"([^\"]+)\".*", "$1");
        call("POST", UA + "addUser?uuid=" + uuid,
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"userType\":\"1\"}");
        return mobile;
    }

    /** A login of that user on another device; returns the server's answer. */
    static String loginElsewhere(String mobile, String password) throws Exception {
        return call("POST", UA + "userLogin?userName=" + mobile + "&uuid=other&code=", "passWord=" + password);
    }

    static boolean canLogin(String mobile, String password) throws Exception {
        try {
            loginElsewhere(mobile, password);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException(method + " " + path + ": " + c.getResponseCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
