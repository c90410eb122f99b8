/*
 * Screen for writing a decoration record of at most 100 characters, with an image grid.
 * initViewsAndEvents sets up the title bar with cancel and post labels and a four-column grid.
 * loadData attaches a watcher that caps the text at 100 characters, updates the length counter and
 * recolours the post label, then fills the grid with a single add-image entry. The post label's
 * colour depends on textFlag and imgFlag together. Chosen photos come back through
 * onActivityResult. uploadImg sends a list of image paths as multipart parts and passes the
 * returned URLs on to comment.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.adapter.RecordImgListAdapter;
import com.quanoto.xiaohongmao.home.bean.UploadFileBean;
import com.quanoto.xiaohongmao.utils.ImageUtil;
import com.quanoto.xiaohongmao.utils.UploadUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.yanzhenjie.album.Album;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 装修记录添加
 */
public class AddRecordActivity extends BaseActivity {
    /**
     * onActivityResult matches against this request code to recognise the photo picker's result.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 1002;
    /**
     * Marker value that addList places as the grid's only entry.
     */
    private static final String ADDIMG = "addimg";
    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.add_edit)
    EditText add_edit;

    @BindView(R.id.add_img_list)
    RecyclerView add_img_list;
    @BindView(R.id.add_text_count)
    TextView add_text_count;
    private RecordImgListAdapter listAdapter;
    /**
     * setRightTextColor combines the two flags; textFlag tracks whether the editor holds any text.
     */
    private boolean textFlag = false;
    private boolean imgFlag = false;
    /**
     * Application context used for the grid's layout manager and its adapter.
     */
    private Context mContext;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_record;
    }

    @Override
    public void initViewsAndEvents() {

        mContext = getApplicationContext();
        title_view.hideDrawable();
        title_view.setLeftMsg(getResources().getString(R.string.decorate_record_add_cancel));
        title_view.setRightText(R.string.decorate_record_add_posted, false);
        // The post label starts grey, which matches empty text and no image.
        title_view.setRightTextColor(getResources().getColor(R.color.color_cccccc));

        //装修记录添加图集
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        add_img_list.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void loadData() {
        add_edit.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text and caret taken before each edit, used to undo an edit that
            // pushes the text past 100 characters.
            String savedText = "";
            int savedSelection = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                savedText = s.toString();
                savedSelection = add_edit.getSelectionEnd();
                // The saved caret is clamped to 100, the greatest length the text may have.
                if (savedSelection > 100) {
                    savedSelection = 100;
                }
                LogUtils.e("savedSelection-->" + savedSelection);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the text has 100 characters and the caret is at the end. Typing one
                // more makes 101, so the saved 100-character text is put back and the caret goes
                // to 99, one before the saved position, or to 0 if that would be negative.
                if (s.length() > 100) {
                    int sel = savedSelection;
                    add_edit.setText(savedText);
                    // setText ran beforeTextChanged again, which saved the caret of the long text.
                    savedSelection = sel;
                    if (savedSelection > 100) {
                        savedSelection = 100;
                    }
                    add_edit.setSelection(Math.max(savedSelection - 1, 0));
                }
                // The counter reads the editor's current text, so after a revert it shows 100/100
                // rather than the rejected length.
                add_text_count.setText(add_edit.getText().length() + "/100");
                // Any non-empty text turns on the post colour.
                textFlag = s.length() > 0;
                setRightTextColor(textFlag, imgFlag);
            }
        });
        // The grid starts out holding only the add-image marker.
        listAdapter = new RecordImgListAdapter(mContext, addList(),2,this);
        add_img_list.setAdapter(listAdapter);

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

    /**
     * 添加添加按钮
     */
    private List<String> addList() {
        List<String> viewList = new ArrayList<>();
        viewList.add(ADDIMG);
        return viewList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo-selection request with RESULT_OK is handled. Album.parseResult returns
        // the chosen paths, and only the first one is read.
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {//选择照片
            ArrayList<String> hasChoosePath = (ArrayList<String>) Album.parseResult(data);
            if (hasChoosePath != null) {//返回选中的图片地址
                String s = hasChoosePath.get(0);
            }
        }
    }

    private void setRightTextColor(boolean textFlag, boolean imgFlag){
        // The label is grey (color_cccccc) only when there is neither text nor an image; either
        // one switches it to color_ff6464.
        title_view.setRightTextColor(!textFlag&&!imgFlag? getResources().getColor(R.color.color_cccccc) :getResources().getColor(R.color.color_ff6464));
    }

    @SuppressWarnings("WeakerAccess")
    private void uploadImg(ArrayList<String> listPhoto, final String textEdit) {
        // Each path becomes one multipart part, and all parts go out in a single
        // uploadListMultipart request.
        List<MultipartBody.Part> parts = UploadUtils.filesToMultipartBodyParts(listPhoto);
        JyAPIUtil.jyApi.uploadListMultipart(parts).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UploadFileBean>(this) {
                    @Override
                    public void onResponse(UploadFileBean result) {
                        // The returned URLs are passed to comment together with the text, and then
                        // the cached upload folder is deleted.
                        comment(result.data, textEdit);
                        ImageUtil.deleteCachePath(AddRecordActivity.this, "/upload_feedback/");
                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        // Both error callbacks also delete the cached upload folder before handing
                        // over to the base handling, so the cache is removed after a success and
                        // after either error callback.
                        ImageUtil.deleteCachePath(AddRecordActivity.this, "/upload_feedback/");
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ImageUtil.deleteCachePath(AddRecordActivity.this, "/upload_feedback/");
                        super.onError(e);
                    }
                });

    }

    @SuppressWarnings("WeakerAccess")
    private void comment(List<String> urls, String etDetailsValue) {


    }

}
