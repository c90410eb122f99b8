/*
 * Walks registration and password reset, which share a code step and a password step. smsStep
 * types the mobile, asks for the code, reads the code the backend recorded for that mobile, and
 * moves on once the next activity has started. passwordStep fills both password fields and
 * confirms. The tests then check the toasts, which screens finish, the stored user and, through
 * canLogin, what the server accepts.
 */
package com.quanoto.xiaohongmao.mine;

import android.app.Activity;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.mine.activity.FindPasswordStepOneActivity;
import com.quanoto.xiaohongmao.mine.activity.FindPasswordStepTwoActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.mine.activity.RegistStepOneActivity;
import com.quanoto.xiaohongmao.mine.activity.RegistStepTwoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 register, J9 reset a forgotten password: the SMS code step, then the password step. */
public class RegisterTest extends MineTest {

    /** Step one: asks for the SMS code, reads it from the server's log, checks it. */
    static <A extends Activity> A smsStep(Activity stepOne, String mobile, Class<A> next) throws Exception {
        type(stepOne, R.id.user_name, mobile);
        click(stepOne, R.id.tv_check_code);
        waitForToast("验证码已发送");
        // The send button turns disabled once the code has been sent.
        assertFalse(stepOne.findViewById(R.id.tv_check_code).isEnabled());
        type(stepOne, R.id.et_check_code, server().lastSmsCode(mobile));
        assertTrue(stepOne.findViewById(R.id.tv_next).isEnabled());
        click(stepOne, R.id.tv_next);
        // Moving on waits for the code check, so the started activity is awaited before next reads
        // it.
        waitFor(() -> shadowOf(stepOne).peekNextStartedActivity() != null);
        return next(stepOne, next);
    }

    static void passwordStep(Activity stepTwo, String password, String again) {
        type(stepTwo, R.id.pass_word, password);
        type(stepTwo, R.id.affirm_word, again);
        // Asserting that the button is enabled catches input that would turn the click into a
        // no-op.
        assertTrue(stepTwo.findViewById(R.id.confirm).isEnabled());
        click(stepTwo, R.id.confirm);
    }

    @Test
    public void registerThenTheNewUserIsLoggedIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.regist);
        RegistStepOneActivity one = next(login, RegistStepOneActivity.class);
        RegistStepTwoActivity two = smsStep(one, "13755550801", RegistStepTwoActivity.class);
        passwordStep(two, "pass801", "pass801");
        waitForToast("注册成功");
        // Registration finishes both steps and then the login screen, leaving the new user logged
        // in.
        assertTrue(two.isFinishing() && one.isFinishing());
        waitFor(login::isFinishing);
        assertEquals("13755550801", BaseContext.getInstance().getUserInfo().getResponseBody().getMobile());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String mobile = newUser("13755550901", "oldpass");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.user_name, mobile);
        click(login, R.id.forget_password);
        FindPasswordStepOneActivity one = next(login, FindPasswordStepOneActivity.class);
        // The mobile typed on the login screen is carried into step one.
        assertEquals(mobile, ((TextView) one.findViewById(R.id.user_name)).getText().toString());
        FindPasswordStepTwoActivity two = smsStep(one, mobile, FindPasswordStepTwoActivity.class);
        passwordStep(two, "newpass", "newpass");
        waitForToast("修改密码成功");
        assertTrue(two.isFinishing() && one.isFinishing());

        // After the reset, the same login screen is still open with the mobile filled in, so only
        // the new password is typed.
        type(login, R.id.pass_word, "newpass");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(mobile, BaseContext.getInstance().getUserInfo().getResponseBody().getMobile());
        // The old password no longer logs in.
        assertFalse(canLogin(mobile, "oldpass"));
    }

    @Test
    public void theCodeStepWantsTheRightKindOfMobileAndTheRightCode() throws Exception {
        String known = newUser("13755550802", "pass802");
        RegistStepOneActivity register = launch(RegistStepOneActivity.class, null);
        type(register, R.id.user_name, known);
        click(register, R.id.tv_check_code);
        // A registered mobile is refused for registration and an unknown one for reset; in neither
        // case is an SMS code recorded.
        waitForToast("手机号已注册，请直接登录");
        assertNull(server().lastSmsCode(known));

        FindPasswordStepOneActivity find = launch(FindPasswordStepOneActivity.class, null);
        type(find, R.id.user_name, "13755550803");
        click(find, R.id.tv_check_code);
        waitForToast("手机号未注册，快去注册吧！");
        assertNull(server().lastSmsCode("13755550803"));

        type(register, R.id.user_name, "13755550804");
        click(register, R.id.tv_check_code);
        waitForToast("验证码已发送");
        String code = server().lastSmsCode("13755550804");
        // Picks a six-digit code that is sure to differ from the one sent.
        type(register, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_next);
        waitForToast("验证码错误");
        // A wrong code shows the toast and starts no next screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void thePasswordStepWantsTwoEqualPasswordsOfSixOrMore() throws Exception {
        RegistStepOneActivity one = launch(RegistStepOneActivity.class, null);
        RegistStepTwoActivity two = smsStep(one, "13755550805", RegistStepTwoActivity.class);
        type(two, R.id.pass_word, "12345");
        type(two, R.id.affirm_word, "12345");
        // Two equal five-character passwords keep confirm disabled.
        assertFalse(two.findViewById(R.id.confirm).isEnabled());
        passwordStep(two, "pass805", "pass806");
        waitForToast("两次输入的密码不相同请重新输入");
        assertFalse(two.isFinishing());
        // Unequal passwords bring the toast and keep the step open, and no account exists with the
        // first password.
        assertFalse(canLogin("13755550805", "pass805"));
    }
}
