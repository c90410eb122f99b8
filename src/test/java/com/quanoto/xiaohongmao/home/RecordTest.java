/*
 * Exercises the construction records of the seed user's homes. It covers the per-profession tabs
 * with paging and an unread dot, and posting a record with real photos that go through the album
 * picker, are uploaded and come back byte for byte. It also covers the finish stage that leads to
 * an evaluation, and the empty states and save rules of the record editor. Photos are PNG files
 * written to the device's DCIM folder. Once Glide has shown them, they are told apart by the
 * colour of their middle pixel. Screens are reached through the same tap and open helpers as the
 * order tests.
 */
package com.quanoto.xiaohongmao.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.home.activity.AppraiseActivity;
import com.quanoto.xiaohongmao.home.activity.CompletionAppraiseActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateRecordActivity;
import com.quanoto.xiaohongmao.home.activity.DecorateWorkerActivity;
import com.quanoto.xiaohongmao.home.activity.WorkFinishedAppraiseActivity;
import com.quanoto.xiaohongmao.main.activity.MainActivity;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.worker.activity.FindWorkersActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 construction records, J31 posting one with photos, J32 the finish stage and the evaluation. */
public class RecordTest extends OrderScreens {

    private static TextView save(Activity editor) {
        // The ok view is looked up only inside title_view, so another view with the same id
        // elsewhere in the layout cannot be picked.
        return (TextView) editor.findViewById(R.id.title_view).findViewById(R.id.tv_commonToolbar_ok);
    }

    @Test
    public void recordsOfAHomeByProfessionPaged() throws Exception {
        fromHome(UNDER_WAY, R.id.home_record);
        DecorateRecordActivity screen = open(DecorateRecordActivity.class);
        LinearLayout tabs = screen.findViewById(R.id.record_tab);
        RecyclerView list = screen.findViewById(R.id.record_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("水电工", "瓦工", "木工", "油漆工", "安装工"), texts(tabs));
        // Tab index 1 carries an unread dot, and the first tab opens with a full first page of ten
        // records.
        assertTrue(dot(tabs, 1));
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> first = texts(row(list, 0));
        // A row's texts come as author, time, content. The time must match the yyyy-MM-dd HH:mm
        // shape, and all of the row's texts go into the failure message.
        assertTrue(first.toString(), first.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(Arrays.asList("陈女士", "水电做得很仔细，点赞。"), Arrays.asList(first.get(0), first.get(2)));

        // the next page fails on the network: the tabs work again and the next pull brings it
        server().unreachable("comment/getAll");
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        waitFor(() -> app().getString(R.string.net_state_error).equals(ShadowToast.getTextOfLatestToast()));
        server().unreachable(null);
        // Unlike the order screen, the tabs take clicks again as soon as the failed page is
        // reported.
        assertTrue(tabs.getChildAt(1).isClickable());
        idle(1000);
        pullUp(screen.findViewById(R.id.refreshLayout), list);
        // Eleven rows means the second page brought the one oldest record, which carries one
        // picture.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View oldest = row(list, 10);
        assertTrue(texts(oldest).containsAll(Arrays.asList("杨海波", "进场交底，确认点位。")));
        assertEquals(1, ((RecyclerView) oldest.findViewById(R.id.list_imglist)).getAdapter().getItemCount());
        idle(1000); // the footer closes

        tabs.getChildAt(1).performClick();
        // Switching to index 1 loads that profession's single record and clears its dot.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(dot(tabs, 1));
        assertTrue(texts(row(list, 0)).contains("卫生间防水闭水试验开始，48小时后验收。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos decoded for real
    public void postARecordWithPhotos() throws Exception {
        fromHome(ALL_DONE, R.id.home_record);
        DecorateRecordActivity records = open(DecorateRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.record_list);
        waitFor(() -> list.getAdapter() != null);
        records.findViewById(R.id.record_add).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        assertTrue(shown(editor).contains("添加施工记录"));
        ((TextView) editor.findViewById(R.id.et_details)).setText("吊顶龙骨验收合格。");

        // the add cell opens the picker, which lists two photos saved in the device's DCIM folder
        String a = photo("a.png", Color.RED), b = photo("b.png", Color.BLUE);
        RecyclerView grid = editor.findViewById(R.id.add_img_list);
        // While no photo is chosen, cell 0 is the add cell. Choosing tv_two in the dialog it opens
        // starts the album for a result.
        row(grid, 0).findViewById(R.id.list_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), request.getComponent().getClassName());
        // The picker is launched with the editor's own request, lists the two DCIM photos, and
        // both are selected in turn.
        AlbumActivity picker = launch(AlbumActivity.class, request);
        GridView pictures = find(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(2, pictures.getCount());
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1);
        // Clicks the done button by its full label, which carries the count of photos picked.
        clickText(picker.getWindow().getDecorView(), "完成(2/9)");
        List<String> photos = Album.parseResult(shadowOf(picker).getResultIntent());
        // The paths are compared as sets, because the order of the picker's result is not
        // asserted.
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(photos));
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three cells: the two photos at positions 0 and 1, then the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
        Set<Integer> colours = new HashSet<>(Arrays.asList(Color.RED, Color.BLUE));
        // pixel returns 0 until Glide has set a bitmap drawable, so the wait passes only once both
        // cells show decoded photos, red and blue in either order.
        waitFor(() -> colours.equals(new HashSet<>(Arrays.asList(pixel(row(grid, 0)), pixel(row(grid, 1))))));

        save(editor).performClick();
        waitFor(editor::isFinishing);
        // After saving, the new record is the top row of the records list.
        waitFor(() -> texts(row(list, 0)).contains("吊顶龙骨验收合格。"));
        RecyclerView shown = row(list, 0).findViewById(R.id.list_imglist);
        assertEquals(2, shown.getAdapter().getItemCount());
        waitFor(() -> colours.equals(new HashSet<>(Arrays.asList(pixel(row(shown, 0)), pixel(row(shown, 1))))));
        row(shown, 1).findViewById(R.id.list_img).performClick();
        // The preview gets every image url of the record in its paths extra.
        List<String> urls = open(PreviewActivity.class).getIntent().getStringArrayListExtra("paths");
        for (int i = 0; i < 2; i++) {
            // Each url must point into the test server's upload folder and serve exactly the bytes
            // of the local file; the final read of -1 proves nothing follows them. The i-th url is
            // paired with the i-th picked path.
            assertTrue(urls.get(i), urls.get(i).startsWith(server().baseUrl() + "files/upload/"));
            byte[] sent = Files.readAllBytes(new File(photos.get(i)).toPath()), stored = new byte[sent.length];
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                new DataInputStream(in).readFully(stored);
                assertEquals(-1, in.read());
            }
            assertArrayEquals(sent, stored);
        }
    }

    @Test
    public void finishStageLeadsToTheEvaluation() throws Exception {
        MainActivity main = fromHome(ALL_DONE, R.id.home_finish);
        WorkFinishedAppraiseActivity stage = open(WorkFinishedAppraiseActivity.class);
        assertTrue(shown(stage).contains("装修中"));
        // The stage screen's next button opens the same editor that records use.
        stage.findViewById(R.id.tv_next).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        ((TextView) editor.findViewById(R.id.et_details)).setText("工期准时，师傅们都很专业。");
        save(editor).performClick();
        waitFor(editor::isFinishing);
        // Saving the evaluation also closes the stage screen and starts the screen that shows the
        // saved evaluation.
        assertTrue(stage.isFinishing());
        CompletionAppraiseActivity shown = open(CompletionAppraiseActivity.class);
        waitFor(() -> shown(shown).contains("工期准时，师傅们都很专业。"));
        assertEquals("陈女士", text(shown.getWindow().getDecorView(), R.id.tv_name));
        // the home is now finished: its card opens the evaluation straight away
        waitFor(() -> {
            // The tap is repeated inside the poll until one tap starts the evaluation screen.
            // started() drains the queue on each try, so only starts from that try count.
            tap(main, ALL_DONE, R.id.home_finish);
            return started().contains(CompletionAppraiseActivity.class.getName());
        });
    }

    @Test
    public void homesWithNothingYetAndTheEditorsRules() throws Exception {
        MainActivity main = fromHome(WAITING, R.id.home_worker);
        DecorateWorkerActivity workers = open(DecorateWorkerActivity.class);
        waitFor(() -> shown(workers).contains("暂无施工工人"));
        workers.findViewById(R.id.ll_contacts).performClick();
        // A home without workers shows the empty label, and its contact entry starts the worker
        // search.
        assertTrue(started().contains(FindWorkersActivity.class.getName()));
        tap(main, WAITING, R.id.home_record);
        DecorateRecordActivity empty = open(DecorateRecordActivity.class);
        waitFor(() -> shown(empty).contains("暂无施工记录"));
        // For a home with no records the add button is GONE, not just hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.record_add).getVisibility());
        tap(main, WAITING, R.id.home_finish);
        WorkFinishedAppraiseActivity waiting = open(WorkFinishedAppraiseActivity.class);
        assertTrue(shown(waiting).contains("待装修"));
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.tv_next).getVisibility());
        // orders still open: no evaluation yet
        tap(main, UNDER_WAY, R.id.home_finish);
        // tv_next is INVISIBLE for the home waiting to start, but visible and disabled for the
        // home under way.
        assertFalse(open(WorkFinishedAppraiseActivity.class).findViewById(R.id.tv_next).isEnabled());

        // a record of the chosen profession: saved only with content; leaving asks first
        tap(main, UNDER_WAY, R.id.home_record);
        DecorateRecordActivity records = open(DecorateRecordActivity.class);
        LinearLayout tabs = records.findViewById(R.id.record_tab);
        waitFor(() -> tabs.getChildCount() == 5);
        tabs.getChildAt(3).performClick();
        records.findViewById(R.id.record_add).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        // The tab at index 3 was chosen, and the editor receives professionId "4".
        assertEquals("4", editor.getIntent().getStringExtra("professionId"));
        TextView details = editor.findViewById(R.id.et_details);
        assertFalse(save(editor).isEnabled());
        details.setText("刷漆");
        assertTrue(save(editor).isEnabled());
        // tv_words shows the text length over 100: two characters give 2/100.
        assertEquals("2/100", text(editor.getWindow().getDecorView(), R.id.tv_words));
        details.setText("");
        assertFalse(save(editor).isEnabled());
        // a photo alone may be saved; deleted again in the viewer, it may not
        RecyclerView grid = editor.findViewById(R.id.add_img_list);
        row(grid, 0).findViewById(R.id.list_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        // A result is handed back directly under the album.result extra, with a path that is never
        // read here; a photo alone enables save.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("album.result", new ArrayList<>(Arrays.asList("/sdcard/DCIM/c.jpg"))));
        assertTrue(save(editor).isEnabled());
        // With one photo added, cell 0 now holds that photo, so clicking it opens the preview
        // instead of the picker dialog.
        row(grid, 0).findViewById(R.id.list_img).performClick();
        PreviewActivity preview = open(PreviewActivity.class);
        preview.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(preview.isFinishing());
        // Deleting the only photo, after confirming, closes the preview; with the text empty, save
        // is disabled again.
        assertFalse(save(editor).isEnabled());
        details.setText("刷漆");
        // Pressing back with unsaved text shows the leave confirmation, and the editor stays open
        // until it is confirmed.
        editor.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确认要退出编辑?"));
        assertFalse(editor.isFinishing());
        confirm.findViewById(R.id.confirm).performClick();
        assertTrue(editor.isFinishing());
    }

    /** A picture written on the device. */
    private static String photo(String name, int color) throws Exception {
        // The file is written under the public DCIM directory, which is created first if missing.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect, since PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The middle pixel of the photo a cell shows, or 0 while it shows none. */
    private static int pixel(View cell) {
        Drawable shown = ((ImageView) cell.findViewById(R.id.list_img)).getDrawable();
        // getCurrent gives the drawable a container is showing. Anything but a Glide bitmap, null
        // included, counts as no photo.
        shown = shown == null ? null : shown.getCurrent();
        if (!(shown instanceof GlideBitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((GlideBitmapDrawable) shown).getBitmap();
        // Transparent black is also 0, so a real pixel of that colour would read as nothing shown;
        // the photos here are red and blue.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void clickText(View view, String shown) {
        // Walks the whole tree depth first. Every TextView whose text equals the string is
        // clicked, not just the first one, and the walk goes on after each click.
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickText(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
