/*
 * Robolectric tests for PreviewActivity, which is opened through an intent carrying paths,
 * clickItemPosition and isDeleteImg. Photos is registered on the default EventBus before each
 * screen opens, so it records every list the viewer posts with event code 50. position reads the
 * "current/total" label. delete taps the delete button, checks the confirm dialog's message and
 * presses confirm or cancel. The tests check that a post happens only in delete mode, once, and
 * holds the paths still left.
 */
package com.quanoto.xiaohongmao.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanoto.xiaohongmao.AppTest;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.view.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33 the photo viewer: paging, and in delete mode a confirmed delete and the list posted back. */
public class PreviewTest extends AppTest {

    /** Catches the photo lists the viewer posts back (event 50). */
    public static class Photos {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(EventBusCenter<?> event) {
            // Events with any other code are ignored.
            if (event.getEvenCode() == 50) {
                // Each posted list is copied when it arrives, so later changes the viewer makes to
                // its own list do not alter what was recorded.
                posted.add(new ArrayList<>((List<?>) event.getData()));
            }
        }
    }

    /**
     * position is zero-based, so 1 of three paths shows "2/3".
     */
    private static PreviewActivity open(List<String> paths, int position, boolean delete) {
        return launch(PreviewActivity.class, new Intent(app(), PreviewActivity.class)
                .putExtra("paths", new ArrayList<>(paths)).putExtra("clickItemPosition", position)
                .putExtra("isDeleteImg", delete));
    }

    private static String position(PreviewActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_position)).getText().toString();
    }

    /** Taps delete and answers the confirm dialog. */
    private static void delete(PreviewActivity screen, boolean confirm) {
        screen.findViewById(R.id.img_delete).performClick();
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("您确认要删除此照片吗?", ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString());
        // confirm chooses which button answers. In both cases the dialog must be closed
        // afterwards.
        dialog.findViewById(confirm ? R.id.confirm : R.id.cancel).performClick();
        idle(10);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void photosPageAndAConfirmedDeleteIsPostedBack() throws Exception {
        String img = server().baseUrl() + "img/";
        List<String> paths = Arrays.asList(img + "a.png", img + "b.png", img + "c.png");
        Photos photos = new Photos();
        EventBus.getDefault().register(photos);

        PreviewActivity screen = open(paths, 1, true);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The label is one-based: item 1 of 3 reads "2/3".
        assertEquals("2/3", position(screen));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", position(screen));

        delete(screen, false);
        // Cancelling leaves all three photos, so the label stays on "3/3".
        assertEquals("3/3", position(screen));
        delete(screen, true);
        // Deleting the third of three leaves two photos, with the new last one shown as "2/2".
        assertEquals("2/2", position(screen));
        assertEquals(2, pager.getAdapter().getCount());
        screen.findViewById(R.id.ic_finish).performClick();
        assertTrue(screen.isFinishing());
        // Exactly one post arrives, on closing, and it holds the two remaining paths in order.
        assertEquals(Arrays.asList(Arrays.asList(img + "a.png", img + "b.png")), photos.posted);
    }

    @Test
    public void deletingTheLastPhotoClosesAndAViewOnlyListPostsNothing() throws Exception {
        Photos photos = new Photos();
        EventBus.getDefault().register(photos);
        PreviewActivity one = open(Arrays.asList("/sdcard/DCIM/one.jpg"), 0, true);
        assertEquals("1/1", position(one));
        delete(one, true);
        assertTrue(one.isFinishing());
        // Deleting the only photo closes the screen and posts one empty list.
        assertEquals(Arrays.asList(new ArrayList<>()), photos.posted);

        photos.posted.clear();
        PreviewActivity view = open(Arrays.asList("/sdcard/DCIM/one.jpg", "/sdcard/DCIM/two.jpg"), 1, false);
        assertEquals("2/2", position(view));
        // In view-only mode the delete button is gone, and leaving with back posts nothing.
        assertEquals(View.GONE, view.findViewById(R.id.img_delete).getVisibility());
        view.onBackPressed();
        assertTrue(view.isFinishing());
        assertTrue(photos.posted.isEmpty());
    }
}
