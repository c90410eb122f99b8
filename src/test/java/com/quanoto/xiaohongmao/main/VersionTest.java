/*
 * Robolectric tests for the update flow: the silent check when MainActivity starts and the check
 * behind the user centre's mi_app_update item. The update dialog is the DialogFragment tagged
 * "manager", and updateDialog returns null once it is dismissed. Its positive button starts
 * ApkDownloadService, which the test then runs by hand. The file the service saves is compared
 * byte for byte with the file the server sends. Storage permission decides the path: without it
 * the check only asks for it, and with it the dialog opens.
 */
package com.quanoto.xiaohongmao.main;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.view.MenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35 the version check at start and from the user centre, the update dialog and the download. */
public class VersionTest extends AppTest {

    private static DialogFragment updateDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("manager");
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Granting storage before the launch lets the start-up check open the dialog on its own.
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class, null);
        waitFor(() -> updateDialog(main) != null);
        idle(10);
        View dialog = updateDialog(main).getDialog().getWindow().getDecorView();
        // The release notes show as numbered lines separated by blank lines.
        assertTrue(texts(dialog).toString(), texts(dialog).toString().contains("1. 首页新增装修攻略\n\n2. 订单支持查看验收照片\n\n3. 修复已知问题"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negative_btn).getVisibility());

        dialog.findViewById(R.id.positive_btn).performClick();
        idle(10);
        // The positive button dismisses the dialog and starts the download service with url and
        // fileName extras.
        assertNull(updateDialog(main));
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server().baseUrl() + "files/app/xhm_owner.apk", download.getStringExtra("url"));
        assertEquals("家装服务.apk", download.getStringExtra("fileName"));

        // Robolectric records started services without running them, so the service is built here
        // and onStartCommand is called with start id 1.
        ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // The service stopping itself marks the end of the download. Only then is the installer's
        // ACTION_VIEW intent, with the package-archive type, expected.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("家装服务.apk", apk.getName());
        // The same URL is fetched again with OkHttp to get the bytes the saved file must equal.
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(download.getStringExtra("url")).build())
                .execute().body().bytes();
        assertTrue(java.util.Arrays.equals(served, Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void theUserCentreCheckAsksForStorageFirstAndSaysWhenNothingIsNewer() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        // the silent check at start already asked for storage
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        // The start-up request is kept by reference, so the wait below notices a new request
        // object.
        Object atStart = shadowOf(main).getLastRequestedPermission();
        ShadowToast.reset();

        // a newer version, but no storage permission yet: it is asked for, and nothing claims "latest"
        main.findViewById(R.id.mi_app_update).performClick();
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != atStart);
        // Without storage, the click requests it with request code 2. The red point stays visible,
        // and neither a toast nor a dialog appears.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        idle(100);
        assertEquals(View.VISIBLE, ((MenuItem) main.findViewById(R.id.mi_app_update)).getImRedPoint().getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(updateDialog(main));

        // granted: the check from the user centre opens the dialog; its close button closes it
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.mi_app_update).performClick();
        waitFor(() -> updateDialog(main) != null);
        idle(10);
        updateDialog(main).getDialog().findViewById(R.id.negative_btn).performClick();
        idle(10);
        assertNull(updateDialog(main));

        // the installed build is the latest: the check says so
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        main.findViewById(R.id.mi_app_update).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.last_version), ShadowToast.getTextOfLatestToast());
        assertNull(updateDialog(main));
    }
}
