package com.quanoto.xiaohongmao.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.xiaohongmao.AppTest;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.quanoto.xiaohongmao.home.OrderTest.ALL_DONE;
import static com.quanoto.xiaohongmao.home.OrderTest.UNDER_WAY;
import static com.quanoto.xiaohongmao.home.OrderTest.WAITING;
import static com.quanoto.xiaohongmao.home.OrderTest.fromHome;
import static com.quanoto.xiaohongmao.home.OrderTest.open;
import static com.quanoto.xiaohongmao.home.OrderTest.pullUp;
import static com.quanoto.xiaohongmao.home.OrderTest.row;
import static com.quanoto.xiaohongmao.home.OrderTest.started;
import static com.quanoto.xiaohongmao.home.OrderTest.tap;
import static com.quanoto.xiaohongmao.home.OrderTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 construction records, J31 posting one with photos, J32 the finish stage and the evaluation. */
public class RecordTest extends AppTest {

    private static boolean dot(LinearLayout tabs, int i) {
        return tabs.getChildAt(i).findViewById(R.id.tab_point).getVisibility() == View.VISIBLE;
    }

    private static TextView save(Activity editor) {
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
        assertTrue(dot(tabs, 1));
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> first = texts(row(list, 0));
        assertEquals("陈女士", first.get(0));
        assertTrue(first.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("水电做得很仔细，点赞。", first.get(2));

        pullUp(screen.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View oldest = row(list, 10);
        assertTrue(texts(oldest).containsAll(Arrays.asList("杨海波", "进场交底，确认点位。")));
        assertEquals(1, ((RecyclerView) oldest.findViewById(R.id.list_imglist)).getAdapter().getItemCount());
        idle(1000); // the footer closes

        tabs.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(dot(tabs, 1));
        View record = row(list, 0);
        assertTrue(texts(record).containsAll(Arrays.asList("赵永刚", "卫生间防水闭水试验开始，48小时后验收。")));
        row((RecyclerView) record.findViewById(R.id.list_imglist), 0).findViewById(R.id.list_img).performClick();
        assertTrue(started(screen).contains(PreviewActivity.class.getName()));
    }

    @Test
    public void postARecordWithPhotos() throws Exception {
        fromHome(ALL_DONE, R.id.home_record);
        DecorateRecordActivity records = open(DecorateRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.record_list);
        waitFor(() -> list.getAdapter() != null);
        records.findViewById(R.id.record_add).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        assertTrue(texts(editor.getWindow().getDecorView()).contains("添加施工记录"));
        ((TextView) editor.findViewById(R.id.et_details)).setText("吊顶龙骨验收合格。");

        // the add cell opens the picker; it hands back two photos written on the device
        RecyclerView grid = editor.findViewById(R.id.add_img_list);
        row(grid, 0).findViewById(R.id.list_img).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.tv_two).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("ceiling-1.png", Color.RED), photo("ceiling-2.png", Color.BLUE)));
        Album.startAlbum(editor, photos, 1002, 9, 0, 0);
        AlbumActivity picker = launch(AlbumActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent);
        assertTrue(texts(picker.getWindow().getDecorView()).contains("完成(2/9)"));
        clickText(picker.getWindow().getDecorView(), "完成(2/9)");
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, grid.getAdapter().getItemCount());

        save(editor).performClick();
        waitFor(editor::isFinishing);
        waitFor(() -> texts(row(list, 0)).contains("吊顶龙骨验收合格。"));
        View posted = row(list, 0);
        assertEquals("陈女士", texts(posted).get(0));
        RecyclerView shown = posted.findViewById(R.id.list_imglist);
        assertEquals(2, shown.getAdapter().getItemCount());
        row(shown, 1).findViewById(R.id.list_img).performClick();
        List<String> urls = open(PreviewActivity.class).getIntent().getStringArrayListExtra("paths");
        for (int i = 0; i < 2; i++) {
            assertTrue(urls.get(i), urls.get(i).startsWith(server().baseUrl() + "files/upload/"));
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(photos.get(i)).toPath()), readAll(in));
            }
        }
    }

    @Test
    public void finishStageLeadsToTheEvaluation() throws Exception {
        MainActivity main = fromHome(ALL_DONE, R.id.home_finish);
        WorkFinishedAppraiseActivity stage = open(WorkFinishedAppraiseActivity.class);
        assertTrue(texts(stage.getWindow().getDecorView()).contains("装修中"));
        assertTrue(stage.findViewById(R.id.tv_next).isEnabled());
        stage.findViewById(R.id.tv_next).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        assertTrue(texts(editor.getWindow().getDecorView()).contains("评价"));
        ((TextView) editor.findViewById(R.id.et_details)).setText("工期准时，师傅们都很专业。");
        save(editor).performClick();
        waitFor(editor::isFinishing);
        assertTrue(stage.isFinishing());

        CompletionAppraiseActivity shown = open(CompletionAppraiseActivity.class);
        View page = shown.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("工期准时，师傅们都很专业。"));
        assertEquals("陈女士", text(page, R.id.tv_name));
        assertTrue(text(page, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // the home is now finished: its card opens the evaluation straight away
        waitFor(() -> { tap(main, ALL_DONE, R.id.home_finish); return started(main).contains(CompletionAppraiseActivity.class.getName()); });
    }

    @Test
    public void editorRulesAndHomesWithNothingYet() throws Exception {
        // a home waiting to start: no workers, no records, no evaluation yet
        MainActivity main = fromHome(WAITING, R.id.home_worker);
        DecorateWorkerActivity workers = open(DecorateWorkerActivity.class);
        waitFor(() -> texts(workers.getWindow().getDecorView()).contains("暂无施工工人"));
        workers.findViewById(R.id.ll_contacts).performClick();
        assertTrue(started(workers).contains(FindWorkersActivity.class.getName()));
        tap(main, WAITING, R.id.home_record);
        DecorateRecordActivity empty = open(DecorateRecordActivity.class);
        waitFor(() -> texts(empty.getWindow().getDecorView()).contains("暂无施工记录"));
        assertEquals(View.GONE, empty.findViewById(R.id.hor_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.record_add).getVisibility());
        tap(main, WAITING, R.id.home_finish);
        WorkFinishedAppraiseActivity waiting = open(WorkFinishedAppraiseActivity.class);
        assertTrue(texts(waiting.getWindow().getDecorView()).contains("待装修"));
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.tv_next).getVisibility());
        // a home with orders still open can't be evaluated yet
        tap(main, UNDER_WAY, R.id.home_finish);
        assertFalse(open(WorkFinishedAppraiseActivity.class).findViewById(R.id.tv_next).isEnabled());

        // the editor of a record of the chosen profession: save only with content, counter, confirm on leaving
        tap(main, UNDER_WAY, R.id.home_record);
        DecorateRecordActivity records = open(DecorateRecordActivity.class);
        LinearLayout tabs = records.findViewById(R.id.record_tab);
        waitFor(() -> tabs.getChildCount() == 5);
        tabs.getChildAt(3).performClick();
        records.findViewById(R.id.record_add).performClick();
        AppraiseActivity editor = open(AppraiseActivity.class);
        assertEquals("4", editor.getIntent().getStringExtra("professionId"));
        TextView details = editor.findViewById(R.id.et_details);
        assertFalse(save(editor).isEnabled());
        details.setText("刷漆");
        assertTrue(save(editor).isEnabled());
        assertEquals("2/100", text(editor.getWindow().getDecorView(), R.id.tv_words));
        details.setText("");
        assertFalse(save(editor).isEnabled());
        details.setText("刷漆");
        editor.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确认要退出编辑?"));
        assertFalse(editor.isFinishing());
        clickText(confirm.getWindow().getDecorView(), "退出");
        assertTrue(editor.isFinishing());
    }

    private static String photo(String name, int color) throws Exception {
        File file = new File(app().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void clickText(View view, String shown) {
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
