/*
 * Shows a swipeable gallery of images given as web addresses or local file paths, with an optional
 * delete mode. newInstance packs the paths, the starting index and the delete flag into the
 * Intent. initViewsAndEvents builds one PhotoView per path and hands the list to the inner
 * PagerAdapter, which reads both the views and paths lists. The two lists share indexes, so a
 * delete removes from both at the pager's current item. In delete mode, leaving through the close
 * icon or back posts the remaining paths on the default EventBus with code 50, so a subscriber can
 * pick up the edits.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.yanzhenjie.album.widget.FixViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class PreviewActivity extends BaseActivity {
    /**
     * One PhotoView per entry in paths, at the same index; the adapter hands out these instances
     * rather than building new views.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * Index of the page on screen, set from the intent extra and then updated by onPageSelected;
     * delete uses it to put the pager back after resetting the adapter.
     */
    private int clickItemPosition = 0;
    private ViewPagerAdapter vpAdapter;

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.view_pager)
    FixViewPager viewPager;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    private List<String> paths;
    private boolean isDeleteImg;

    public static void newInstance(Context context,List<String> paths,int checkPosition,boolean isDelete){
        Intent intent = new Intent();
        intent.setClass(context,PreviewActivity.class);
        // Wrapped in a new ArrayList so it travels as a Serializable extra and the activity has
        // its own list to remove from.
        intent.putExtra("paths",new ArrayList<>(paths));
        intent.putExtra("clickItemPosition",checkPosition);
        intent.putExtra("isDeleteImg",isDelete);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initViewsAndEvents() {
        clickItemPosition = getIntent().getIntExtra("clickItemPosition",0);
        // Read back from the Serializable extra written by newInstance.
        paths = (List<String>) getIntent().getSerializableExtra("paths");
        isDeleteImg = getIntent().getBooleanExtra("isDeleteImg",false);
        if (paths != null && paths.size() > 0) {
            views.clear();
            for (String path : paths) {
                PhotoView iv = new PhotoView(this);
                if (path.startsWith("http") || path.startsWith("https")) {
                    ImageLoadedrManager.getInstance().display(this, path, iv, R.mipmap.ic_default);
                } else {
                    ImageLoadedrManager.getInstance().display(this, "file://" + path, iv, R.mipmap.ic_default);
                }
                views.add(iv);
            }
            vpAdapter = new ViewPagerAdapter();
            viewPager.setAdapter(vpAdapter);
            // The page-change listener is added only below, so this first jump does not reach
            // onPageSelected; the counter is therefore set by hand on the next line.
            viewPager.setCurrentItem(clickItemPosition);
        }
        // The counter is 1-based: position 2 of 5 paths reads "3/5".
        tvPosition.setText((clickItemPosition + 1) + "/" + paths.size());
        if (isDeleteImg){
            imgDelete.setVisibility(View.VISIBLE);
        }else {
            imgDelete.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            clickItemPosition = position;
            tvPosition.setText((position + 1) + "/" + paths.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick({R.id.ic_finish,R.id.img_delete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ic_finish:
                if (isDeleteImg){
                    // Hands the possibly shortened list to whoever subscribes to code 50 events
                    // before closing.
                    EventBus.getDefault().post(new EventBusCenter<List<String>>(50,paths));
                }
                finish();
                break;
            case R.id.img_delete:
                final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(this,"您确认要删除此照片吗?");
                dialog.setConfirmText("删除");
                dialog.setCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The int argument selects List.remove(int), so the entry is removed by
                        // index, not by value.
                        paths.remove(viewPager.getCurrentItem());
                        // Once the last image is deleted, the empty list is posted and the screen
                        // closes.
                        if (paths.size() == 0){
                            EventBus.getDefault().post(new EventBusCenter<List<String>>(50,paths));
                            finish();
                        }
                        // getCurrentItem still returns the old position here because the adapter
                        // has not been reset yet, so views loses the same index as paths and the
                        // two stay aligned.
                        views.remove(viewPager.getCurrentItem());
                        // Setting the adapter again makes the pager rebuild its pages from the
                        // shortened lists. ViewPager clamps the index passed to setCurrentItem:
                        // deleting index 3 of 4 leaves 3 pages, so the request for 3 lands on 2
                        // and the counter reads "3/3".
                        viewPager.setAdapter(vpAdapter);
                        viewPager.setCurrentItem(clickItemPosition);
                        vpAdapter.notifyDataSetChanged();
                        tvPosition.setText((viewPager.getCurrentItem() + 1) + "/" + paths.size());
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows views, which shrinks on delete.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view object, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Re-adds the pre-built view and loads its image again whenever the pager creates this
            // page.
            container.addView(views.get(position), 0);
            if (paths.get(position).startsWith("http") || paths.get(position).startsWith("https")) {
                ImageLoadedrManager.getInstance().display(PreviewActivity.this, paths.get(position), views.get(position), R.mipmap.ic_default);
            } else {
                ImageLoadedrManager.getInstance().display(PreviewActivity.this, "file://" + paths.get(position), views.get(position), R.mipmap.ic_default);
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // After a delete, the pager can ask to destroy a position past the end of the
            // shortened list, so out-of-range positions are ignored.
            if (position < getCount() && position >= 0) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // A view that is no longer in the list reports POSITION_NONE, so notifyDataSetChanged
            // drops its page. A kept view reports its current index.
            int index = views.indexOf(object);
            if (index == -1)
                index = POSITION_NONE;
            return index;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }
    }

    @Override
    public void onBackPressed() {
        if (isDeleteImg){
            // Same hand-back as the close icon, so the system back key does not lose the
            // deletions.
            EventBus.getDefault().post(new EventBusCenter<List<String>>(50,paths));
        }
        super.onBackPressed();
    }

}
