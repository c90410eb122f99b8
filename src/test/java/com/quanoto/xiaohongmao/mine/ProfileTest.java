/*
 * Covers the logged-in account screens: changing the password from account security, logging out,
 * where each user-centre entry leads with and without a login, and editing name, gender and
 * avatar. Each test registers its own mobile through newUser, logs in, and drives the screens with
 * MineTest's taps and typing. Results are checked on screen, in the user stored in BaseContext,
 * and on the server through a login from another device, whose reply carries the stored profile.
 * The avatar test writes a PNG into the device's camera folder so the album picker has an item to
 * return.
 */
package com.quanoto.xiaohongmao.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.quanoto.xiaohongmao.mine.activity.AboutMyActivity;
import com.quanoto.xiaohongmao.mine.activity.AccountSecurityActivity;
import com.quanoto.xiaohongmao.mine.activity.ChangePasswordActivity;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;
import com.quanoto.xiaohongmao.mine.activity.UserDataActivity;
import com.quanoto.xiaohongmao.mine.activity.UserSaveActivity;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 change password, J11 log out, J12 the user centre's entries, J13 edit the profile. */
public class ProfileTest extends MineTest {

    @Test
    public void changePasswordFromAccountSecurity() throws Exception {
        String mobile = newUser("13755551001", "first1");
        login(mobile, "first1");
        MainActivity main = userCentre();
        click(main, R.id.mi_account_security);
        AccountSecurityActivity security = next(main, AccountSecurityActivity.class);
        // The security screen lists the full mobile among its texts.
        assertTrue(texts(security.getWindow().getDecorView()).contains(mobile));
        click(security, R.id.mi_update_pw);
        ChangePasswordActivity change = next(security, ChangePasswordActivity.class);
        type(change, R.id.et_old_pwd, "first1");
        type(change, R.id.pass_word, "second2");
        type(change, R.id.affirm_word, "second2");
        click(change, R.id.confirm);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // Success finishes the screen and updates the stored password, and the server accepts the
        // new one from another device.
        assertEquals("second2", BaseContext.getInstance().getUserInfo().getResponseBody().getPassword());
        assertTrue(canLogin(mobile, "second2"));
    }

    @Test
    public void changePasswordRejectsAMismatchAndAWrongOldPassword() throws Exception {
        String mobile = newUser("13755551002", "first1");
        login(mobile, "first1");
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, null);
        type(change, R.id.et_old_pwd, "first1");
        type(change, R.id.pass_word, "second2");
        type(change, R.id.affirm_word, "second3");
        click(change, R.id.confirm);
        // A confirmation that differs from the new password is refused with this toast.
        waitForToast("两次输入的密码不相同请重新输入");
        type(change, R.id.pass_word, "12345");
        // Five characters disable the confirm button, the same six-character minimum the login
        // screen keeps.
        assertFalse(change.findViewById(R.id.confirm).isEnabled());

        type(change, R.id.et_old_pwd, "wrong1");
        type(change, R.id.pass_word, "second3");
        click(change, R.id.confirm);
        // A wrong old password leaves the screen open, and the first password still logs in on the
        // server.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertTrue(canLogin(mobile, "first1"));
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        String mobile = newUser("13755551101", "pass11");
        login(mobile, "pass11");
        MainActivity main = userCentre();
        assertEquals("用户1101", shownName(main));
        click(main, R.id.mi_account_security);
        AccountSecurityActivity security = next(main, AccountSecurityActivity.class);
        click(security, R.id.edit_login);
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确认要退出登录吗?"));
        // Confirming finishes account security and clears the stored user, and the user centre
        // falls back to the login prompt.
        confirm.findViewById(R.id.confirm).performClick();
        assertTrue(security.isFinishing());
        assertNull(BaseContext.getInstance().getUserInfo());
        assertEquals("登录/注册", shownName(main));
    }

    @Test
    public void userCentreEntriesOpenTheirScreensBehindTheLogin() throws Exception {
        MainActivity main = userCentre();
        // Without a login, each of these three entries opens the login screen instead of its own
        // screen.
        for (int id : new int[]{R.id.ll_user_head, R.id.mi_user_save, R.id.mi_account_security}) {
            click(main, id);
            next(main, LoginActivity.class);
        }
        click(main, R.id.mi_about);
        next(main, AboutMyActivity.class);
        click(main, R.id.mi_help);
        next(main, WebviewActivity.class);
        click(main, R.id.mi_service_phone);
        // The first tap on the service phone only requests CALL_PHONE; after the grant, a second
        // tap shows the customer service dialog.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.mi_service_phone);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(app().getString(R.string.setting_CustomerService)));

        String mobile = newUser("13755551201", "pass12");
        login(mobile, "pass12");
        // The main screen is launched again after the login, and now the same entries open their
        // own screens.
        main = userCentre();
        click(main, R.id.ll_user_head);
        next(main, UserDataActivity.class);
        click(main, R.id.mi_user_save);
        next(main, UserSaveActivity.class);
        click(main, R.id.mi_account_security);
        next(main, AccountSecurityActivity.class);
    }

    @Test
    public void editNameGenderAndAvatar() throws Exception {
        String mobile = newUser("13755551301", "pass13");
        login(mobile, "pass13");
        MainActivity main = userCentre();
        click(main, R.id.ll_user_head);
        UserDataActivity data = next(main, UserDataActivity.class);

        click(data, R.id.mi_nickname);
        Dialog edit = dialog();
        EditText field = edit.findViewById(R.id.edit_count);
        TextView error = edit.findViewById(R.id.tv_error);
        // The name dialog starts filled with the current name.
        assertEquals("用户1301", field.getText().toString());
        field.setText("");
        edit.findViewById(R.id.confirm).performClick();
        // An empty name is refused with the resource message prefixed by an asterisk.
        assertEquals("*" + app().getString(R.string.nickname_empty), error.getText().toString());
        field.setText("王小明");
        field.getText().replace(2, 3, "7"); // a letter selected and replaced by a digit
        // Replacing the character at index 2 with a digit is refused and the text stays unchanged,
        // and the same happens when a digit is appended; the error line then says names allow
        // Chinese characters and English letters.
        assertEquals("王小明", field.getText().toString());
        field.append("7");
        assertEquals("王小明", field.getText().toString());
        assertEquals("姓名支持汉字、英文", error.getText().toString());
        edit.findViewById(R.id.confirm).performClick();
        waitForToast(app().getString(R.string.update_userinfo_success));
        // Success closes the dialog, and the new name appears on the user centre.
        assertFalse(edit.isShowing());
        assertEquals("王小明", shownName(main));

        click(data, R.id.mi_sex);
        dialog().findViewById(R.id.tv_two).performClick();
        // The second option of the sex picker sets 女, which the server stores as sex 0, as checked
        // at the end.
        waitFor(() -> texts(data.findViewById(R.id.mi_sex)).contains("女"));

        // a picture on the device, as the camera leaves it
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/me.png");
        picture.getParentFile().mkdirs();
        // A 40 by 40 PNG gives the album one image; the second option of the head dialog starts
        // the album for a result.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(data, R.id.mi_head);
        dialog().findViewById(R.id.tv_two).performClick();
        // The request intent is peeked before next consumes the start, so it can be paired with
        // the album's result below.
        Intent pick = shadowOf(data).peekNextStartedActivityForResult().intent;
        AlbumActivity album = next(data, AlbumActivity.class);
        // Tapping the first grid item picks the picture and finishes the album; its result is then
        // delivered to the data screen by hand.
        find(album.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        assertTrue(album.isFinishing());
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // The upload is done once the stored user has a photo.
        waitFor(() -> BaseContext.getInstance().getUserInfo().getResponseBody().getPhoto() != null);

        String stored = loginElsewhere(mobile, "pass13");
        String photo = BaseContext.getInstance().getUserInfo().getResponseBody().getPhoto();
        // The server's reply must carry the new name, sex 0 and the same photo path, which ends in
        // .png.
        assertTrue(stored, stored.contains("\"name\":\"王小明\"") && stored.contains("\"sex\":\"0\"")
                && stored.contains("\"photo\":\"" + photo + "\"") && photo.endsWith(".png"));
    }

    @Test
    public void aNameTheServerRefusedIsNotSentAgainWithTheGender() throws Exception {
        String mobile = newUser("13755551302", "pass13");
        login(mobile, "pass13");
        UserDataActivity data = launch(UserDataActivity.class, null);
        click(data, R.id.mi_nickname);
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.edit_count)).setText("李四");
        // The next updateUser call fails, so the rename is refused with the busy toast.
        server().failNext("updateUser");
        edit.findViewById(R.id.confirm).performClick();
        waitForToast("服务器繁忙，请稍后再试");

        click(data, R.id.mi_sex);
        dialog().findViewById(R.id.tv_two).performClick();
        waitForToast(app().getString(R.string.update_userinfo_success));
        // The gender change that follows succeeds but keeps the old name, both on screen and on
        // the server, so the refused name was not resent.
        assertTrue(texts(data.findViewById(R.id.mi_nickname)).contains("用户1302"));
        String stored = loginElsewhere(mobile, "pass13");
        assertTrue(stored, stored.contains("\"name\":\"用户1302\"") && stored.contains("\"sex\":\"0\""));
    }
}
