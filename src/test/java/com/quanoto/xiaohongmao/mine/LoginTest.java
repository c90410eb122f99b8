/*
 * Exercises the login screen against the test backend. It covers the image-code challenge after a
 * failed password, the login button's enabled state, the offline check, and two ways a session
 * ends while a screen is open. Each test seeds its user through newUser, drives the screens with
 * type and click, and waits on toasts, dialogs or the user stored in BaseContext. The image code
 * is read from the server by device id only once the picture view has a drawable, so the typed
 * code belongs to the picture the screen fetched.
 */
package com.quanoto.xiaohongmao.mine;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.mine.activity.UserDataActivity;
import com.quanoto.xiaohongmao.utils.MyDeviceInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 log in (with the image code the server asks for after a failed login), J36 forced re-login. */
public class LoginTest extends MineTest {

    /** The image code as the user reads it from the picture, once the picture has loaded. */
    static String imageCode(LoginActivity login) throws Exception {
        // Both conditions are needed: the drawable shows the screen has loaded the picture, and
        // the lookup by this device's id must return a code; reading it before the picture arrives
        // could find no code yet.
        waitFor(() -> ((ImageView) login.findViewById(R.id.img_check_code)).getDrawable() != null
                && server().imageCode(MyDeviceInfo.getDeviceId()) != null);
        return server().imageCode(MyDeviceInfo.getDeviceId());
    }

    @Test
    public void logInAfterAWrongPasswordAsksForTheImageCode() throws Exception {
        String mobile = newUser("13755550701", "secret1");
        MainActivity main = userCentre();
        assertEquals("登录/注册", shownName(main));
        click(main, R.id.ll_user_head);
        LoginActivity login = next(main, LoginActivity.class);
        View codeRow = login.findViewById(R.id.ll_random_image);

        type(login, R.id.user_name, mobile);
        type(login, R.id.pass_word, "wrong1");
        click(login, R.id.login);
        waitForToast("账号或密码错误");
        // The first wrong password only brings the toast; the code row must still be GONE, so the
        // challenge starts with the next attempt.
        assertEquals(View.GONE, codeRow.getVisibility());

        // the server now wants the image code: the row appears with the picture
        type(login, R.id.pass_word, "secret1");
        click(login, R.id.login);
        waitFor(() -> codeRow.getVisibility() == View.VISIBLE);
        type(login, R.id.et_img_code, imageCode(login));
        // With the image code filled in, the button is enabled, so the click below reaches the
        // login instead of being ignored.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        click(login, R.id.login);
        waitFor(login::isFinishing);

        // The stored user carries the registered mobile and a token issued by this login.
        assertEquals(mobile, BaseContext.getInstance().getUserInfo().getResponseBody().getMobile());
        assertNotNull(BaseContext.getInstance().getUserInfo().getResponseBody().getTokenid());
        // The shown name for 13755550701 is 用户 followed by its last four digits, 0701.
        assertEquals("用户0701", shownName(main));
    }

    @Test
    public void loginChecksTheInputAndTheNetwork() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        View button = login.findViewById(R.id.login);
        // Ten digits keep the button disabled even with a six-character password, eleven enable
        // it, and a five-character password disables it again.
        type(login, R.id.user_name, "1380000000");
        type(login, R.id.pass_word, "123456");
        assertFalse(button.isEnabled());
        type(login, R.id.user_name, "13800000000");
        assertTrue(button.isEnabled());
        type(login, R.id.pass_word, "12345");
        assertFalse(button.isEnabled());

        type(login, R.id.pass_word, "123456");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click ends in the network-error toast: 300 ms later the
        // screen is still open and no user is stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(login, R.id.login);
        assertEquals(app().getString(R.string.net_state_error), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertFalse(login.isFinishing());
        assertNull(BaseContext.getInstance().getUserInfo());
    }

    @Test
    public void aWrongImageCodeBringsANewPicture() throws Exception {
        String mobile = newUser("13755550702", "secret2");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.user_name, mobile);
        type(login, R.id.pass_word, "wrong2");
        click(login, R.id.login);
        waitForToast("账号或密码错误");
        type(login, R.id.pass_word, "secret2");
        click(login, R.id.login);
        String first = imageCode(login);
        // Two characters are too few for the code, so the login button turns disabled.
        type(login, R.id.et_img_code, "12");
        assertFalse(login.findViewById(R.id.login).isEnabled());

        // Picks a code that is sure to differ from the real one, so the rejection below is
        // certain.
        String wrong = first.equals("0000") ? "1111" : "0000";
        type(login, R.id.et_img_code, wrong);
        click(login, R.id.login);
        waitForToast("图片验证码错误，请重新输入");
        // After the rejection, imageCode reads the code the server now holds for this device,
        // which belongs to the new picture.
        type(login, R.id.et_img_code, imageCode(login));
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(mobile, BaseContext.getInstance().getUserInfo().getResponseBody().getMobile());
    }

    @Test
    public void aLoginElsewhereEndsTheSessionAndOffersTheLogin() throws Exception {
        String mobile = newUser("13755553601", "pass36");
        login(mobile, "pass36");
        MainActivity main = userCentre();
        click(main, R.id.ll_user_head);
        UserDataActivity data = next(main, UserDataActivity.class);
        // The other device's login replaces this session on the server; the app only learns of it
        // on its next request, the gender change below.
        loginElsewhere(mobile, "pass36");

        click(data, R.id.mi_sex);
        dialog().findViewById(R.id.tv_one).performClick();
        // The app drops its stored user and shows the duplicate-login dialog. Confirming that
        // dialog finishes both open screens, then starts the login screen followed by a fresh
        // MainActivity.
        waitFor(() -> BaseContext.getInstance().getUserInfo() == null);
        assertEquals("登录/注册", shownName(main));
        Dialog forced = dialog();
        assertTrue(texts(forced.getWindow().getDecorView()).contains(app().getString(R.string.login_duplicate)));
        forced.findViewById(R.id.confirm).performClick();
        assertTrue(main.isFinishing() && data.isFinishing());
        next(main, LoginActivity.class);
        Intent fresh = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), fresh.getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        String mobile = newUser("13755553602", "pass36");
        login(mobile, "pass36");
        MainActivity main = userCentre();
        click(main, R.id.ll_user_head);
        UserDataActivity data = next(main, UserDataActivity.class);
        // as after a restart of the server, which keeps its sessions in memory
        BaseContext.getInstance().getUserInfo().getResponseBody().setTokenid("forgotten");

        click(data, R.id.mi_sex);
        Dialog sex = dialog();
        sex.findViewById(R.id.tv_one).performClick();
        waitForToast("登录已失效，请重新登录");
        assertNull(BaseContext.getInstance().getUserInfo());
        assertEquals("登录/注册", shownName(main));
        // Unlike a login elsewhere, no forced dialog appears: the latest dialog is still the sex
        // picker, and the main screen stays open.
        assertEquals(sex, dialog());
        assertFalse(main.isFinishing());
    }
}
