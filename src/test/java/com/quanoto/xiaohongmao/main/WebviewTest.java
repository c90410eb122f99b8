/*
 * Robolectric tests for WebviewActivity and WebViewFragment. ShadowWebView loads nothing, so the
 * test calls the WebViewClient's onPageFinished and shouldOverrideUrlLoading itself and reads
 * getLastLoadedUrl. They check that every loaded URL gets source=app, after "?" or after "&" when
 * a query is already there. A page's title comes from the title extra when one is given and from
 * the page otherwise. A tel: link goes through the permission request, the permission result, a
 * confirm dialog and ACTION_CALL. The download listener turns each download into an
 * ApkDownloadService start with a file name.
 */
package com.quanoto.xiaohongmao.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanoto.apkupdate.ApkDownloadService;
import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.Constants;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.WebviewActivity;
import com.quanoto.xiaohongmao.main.fragment.WebViewFragment;
import com.quanoto.xiaohongmao.view.ConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.net.URLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 web pages: the index's links and the help centre; a tel: link dials after a confirm. */
public class WebviewTest extends AppTest {

    /**
     * The title bar's labels, joined by texts.
     */
    private static String title(WebviewActivity page) {
        return texts(page.findViewById(R.id.title_view)).toString();
    }

    @Test
    public void webPagesLoadWithTheirTitleAndTelLinksDialAfterAConfirm() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = main.findViewById(R.id.rv_index);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        rv.scrollToPosition(2);
        idle(100);
        RecyclerView cases = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_template3);
        // The second case item opens its page without a title extra.
        cases.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item).performClick();
        idle(10);

        // no title given: the page's own title shows once it has loaded
        WebviewActivity page = next(main, WebviewActivity.class);
        WebView web = page.findViewById(R.id.html);
        ShadowWebView shadow = shadowOf(web);
        // The case page URL has no query, so "?source=app" is appended.
        assertEquals(server().baseUrl() + "pages/case-nordic.html?source=app", shadow.getLastLoadedUrl());
        // Page callbacks never fire in the shadow, so onPageFinished is called by hand. The title
        // bar must then show the WebView's own title.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(title(page), title(page).contains(web.getTitle()));

        // a link in the page loads with "?source=app"
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, server().baseUrl() + "pages/cases.html"));
        assertEquals(server().baseUrl() + "pages/cases.html?source=app", shadow.getLastLoadedUrl());

        // a tel: link asks for the permission, then to confirm, then calls
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-010-6688"));
        // With no CALL_PHONE permission, the tel: link records a request with code 2011.
        assertEquals(2011, shadowOf(page).getLastRequestedPermission().requestCode);
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results, so after granting, the test passes the
        // grant to onRequestPermissionsResult with the same code.
        page.onRequestPermissionsResult(2011, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("400-010-6688", ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString());
        assertEquals("呼叫", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-010-6688", call.getAction() + " " + call.getData());
        assertTrue(!dialog.isShowing());
        // a mailto: link is no phone call
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:service@example.com"));
        // The mailto: link is consumed without opening a dialog, so the latest dialog is still the
        // closed call dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // the help centre opens with its own title; a url with a query keeps it and gets "&source=app"
        ((TabLayout) main.findViewById(R.id.bottomNavigation)).getTabAt(2).select();
        main.findViewById(R.id.mi_help).performClick();
        idle(10);
        WebviewActivity help = next(main, WebviewActivity.class);
        // The help entry passes its own title, which stays in place even after onPageFinished
        // below.
        assertTrue(title(help), title(help).contains(main.getString(R.string.mine_help)));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.html)).getLastLoadedUrl().endsWith("/xhmquestion-u/?source=app"));
        WebView helpWeb = help.findViewById(R.id.html);
        shadowOf(helpWeb).getWebViewClient().onPageFinished(helpWeb, shadowOf(helpWeb).getLastLoadedUrl());
        assertTrue(title(help), title(help).contains(main.getString(R.string.mine_help)));

        // Example: a URL with "?city=110100" keeps its query and loads with "&source=app" after
        // it.
        WebviewActivity query = launch(WebviewActivity.class, new Intent(app(), WebviewActivity.class)
                .putExtra("url", server().baseUrl() + "pages/guide.html?city=110100").putExtra("title", "指南"));
        assertEquals(server().baseUrl() + "pages/guide.html?city=110100&source=app",
                shadowOf((WebView) query.findViewById(R.id.html)).getLastLoadedUrl());

        // a link to an .apk: the page hands on the download with the server's headers, as a WebView does
        shadowOf(BaseContext.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String apk = server().baseUrl() + "files/app/xhm_owner.apk";
        // The headers come from a real request to the server, as a WebView would pass them on.
        URLConnection response = new URL(apk).openConnection();
        DownloadListener downloads = shadowOf((WebView) query.findViewById(R.id.html)).getDownloadListener();
        downloads.onDownloadStart(apk, "", response.getHeaderField("Content-Disposition"), response.getContentType(), response.getContentLengthLong());
        // with no disposition the url names the file; a quoted name is the same name
        downloads.onDownloadStart(apk, "", null, response.getContentType(), 0);
        downloads.onDownloadStart(apk, "", "attachment; filename=\"xhm_owner.apk\"", response.getContentType(), 0);
        // Each of the three calls starts one service, and all of them name the file xhm_owner.apk.
        // The name comes from the server's disposition, from the URL's last segment when there is
        // no disposition, and from the quoted name with its quotes dropped.
        for (int i = 0; i < 3; i++) {
            Intent download = shadowOf(query).getNextStartedService();
            assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
            assertEquals(apk + " xhm_owner.apk", download.getStringExtra("url") + " " + download.getStringExtra("fileName"));
        }

        // the web page fragment loads its links with "?source=app" too
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(Constants.STRING_TAG, server().baseUrl() + "pages/guide.html");
        fragment.setArguments(args);
        // The fragment reads its URL from the Constants.STRING_TAG argument. commitNow creates its
        // view at once, so the next line can read the WebView.
        query.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView inner = fragment.getView().findViewById(R.id.html);
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, server().baseUrl() + "pages/cases.html"));
        assertEquals(server().baseUrl() + "pages/cases.html?source=app", shadowOf(inner).getLastLoadedUrl());
    }
}
