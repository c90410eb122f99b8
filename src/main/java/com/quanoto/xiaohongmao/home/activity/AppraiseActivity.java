/*
 * Lets the user write text and attach pictures, then posts both as one comment for a construction
 * plant, profession and order. initViewsAndEvents reads the values that newInstance put into the
 * Intent. It uses type (2 or 3) to pick the title and hint, and type is also sent with the
 * request. The picture list listPhoto is replaced either by the album picker's result in
 * onActivityResult or by event code 50. When the picture list is non-empty, uploadImg uploads the
 * files first and then calls comment with the returned URLs; otherwise comment is called directly.
 * comment posts the request and, on success, posts events and finishes the screen.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.base.OnItemClickListener;
import com.quanoto.xiaohongmao.home.adapter.AppraiseImgAdapter;
import com.quanoto.xiaohongmao.home.bean.AddCommentBean;
import com.quanoto.xiaohongmao.home.bean.UploadCommentBean;
import com.quanoto.xiaohongmao.home.bean.UploadFileBean;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.utils.ImageUtil;
import com.quanoto.xiaohongmao.utils.UploadUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.SelectBottomDialg;
import com.yanzhenjie.album.Album;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

/**
 * class name AppraiseActivity
 * 添加评价页面
 **/
public class AppraiseActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the album picker's result; both
     * dialog options use it.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 1002;//相册选择
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.add_img_list)
    RecyclerView addImgList;
    /**
     * Picture paths. The list is created as an ArrayList, so the casts passed to the picker
     * succeed. It goes to the adapter at construction and is afterwards only cleared and refilled,
     * never reassigned.
     */
    private List<String> listPhoto = new ArrayList<>();
    private AppraiseImgAdapter appraiseImgAdapter;
    @BindView(R.id.title_view)
    CommonTitleView titleView;
    /**
     * Extra keys written by newInstance and read back in initViewsAndEvents; both sides must use
     * the same key.
     */
    private static final String CONSTRUCTION_PLANTID = "constructionPlantId";
    private static final String TYPE = "type";
    private static String PROFESSION_ID = "professionId";
    private static String ORDER_ID = "orderId";
    private String constructionPlantId;
    /**
     * 2 means a review and 3 means adding a decoration record. If the extra is missing,
     * getIntExtra gives 0 and the title switch leaves both title and hint unset.
     */
    private int type;
    private String professionId;
    private String orderId;//订单id

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_appraise;
    }

    /**
     * @param mActivity
     * @param constructionPlantId
     * @param type                类型 2评价 3添加装修记录
     */
    public static void newInstance(Context mActivity, String constructionPlantId, int type, String professionId, String orderId) {
        Intent mIntent = new Intent(mActivity, AppraiseActivity.class);
        mIntent.putExtra(CONSTRUCTION_PLANTID, constructionPlantId);
        mIntent.putExtra(TYPE, type);
        mIntent.putExtra(PROFESSION_ID, professionId);
        mIntent.putExtra(ORDER_ID, orderId);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {
        constructionPlantId = getIntent().getStringExtra(CONSTRUCTION_PLANTID);
        // Falls back to 0 when the extra is absent, so no case in the switch below applies.
        type = getIntent().getIntExtra(TYPE, 0);
        professionId = getIntent().getStringExtra(PROFESSION_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        titleView.hideDrawable();
        // The save button starts disabled. It is enabled only while there is text or at least one
        // picture, and the text watcher, the picker result, the preview's list (event 50) and the
        // back check all repeat this rule.
        titleView.getRightTextView().setEnabled(false);


        // Opens the soft keyboard on the text field straight away. The picture and back actions
        // close it again before leaving the field.
        CommonUtils.openSoftKeyBoard(this, etDetails);
        //九宫格采用
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        addImgList.setLayoutManager(gridLayoutManager);
        appraiseImgAdapter = new AppraiseImgAdapter(this, listPhoto);
        addImgList.setAdapter(appraiseImgAdapter);

        //监听事件处理
        appraiseImgAdapter.setOnAddImgListener(new AppraiseImgAdapter.OnAddImgListener() {
            @Override
            public void onClick(View view) {
                //关闭键盘
                CommonUtils.closeKeybord(etDetails, AppraiseActivity.this);
                SelectBottomDialg dialogHead = DialogManager.getInstance().creatSelectBottomDialg(AppraiseActivity.this);
                // Both options start the album picker with the current listPhoto as the existing
                // selection and a count of 9. The picker's answer comes back through
                // onActivityResult under ACTIVITY_REQUEST_SELECT_PHOTO.
                dialogHead.setOneClick("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //相册选择
                        Album.startAlbum(AppraiseActivity.this, (ArrayList<String>) listPhoto, ACTIVITY_REQUEST_SELECT_PHOTO,
                                9, ContextCompat.getColor(AppraiseActivity.this, R.color.color_ffffff),
                                ContextCompat.getColor(AppraiseActivity.this, R.color.kit_color_black));
                        dialogHead.dismiss();
                    }
                });
                dialogHead.setTwoClick("从相册选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //相册选择
                        Album.startAlbum(AppraiseActivity.this, (ArrayList<String>) listPhoto, ACTIVITY_REQUEST_SELECT_PHOTO,
                                9, ContextCompat.getColor(AppraiseActivity.this, R.color.color_ffffff),
                                ContextCompat.getColor(AppraiseActivity.this, R.color.kit_color_black));
                        dialogHead.dismiss();
                    }
                });
                dialogHead.show();
            }
        });

        //保存
        titleView.setTitleRightClickListener(new CommonTitleView.TitleRightClickListener() {
            @Override
            public void clickRight() {
                // Pictures need an upload before the comment can carry their URLs. Without
                // pictures, the comment is sent at once with null URLs and the current text.
                if (listPhoto.size() > 0) {
                    uploadImg();
                } else {
                    comment(null, etDetails.getText().toString());
                }
            }
        });

        appraiseImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Opens the preview with the last flag true; CompletionAppraiseActivity passes
                // false for its read-only images.
                PreviewActivity.newInstance(AppraiseActivity.this, listPhoto, position, true);
            }
        });

        // Any type other than 2 or 3 keeps the layout's default title and hint.
        switch (type) {
            case 2:
                titleView.setTitleMsg(R.string.appraise);
                etDetails.setHint(getString(R.string.appraise_hint));
                break;
            case 3:
                titleView.setTitleMsg(R.string.decorate_record_add);
                etDetails.setHint(getString(R.string.decorate_record_add_hint));
                break;
        }

        titleView.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                onBackPressed();
            }
        });
    }


    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void loadData() {

    }


    /**
     * 输入评价编辑框变化
     *
     * @param s
     */
    @OnTextChanged(value = R.id.et_details, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterWordsTextChanged(Editable s) {
        // Shows the current length against 100; for example, 37 characters shows "37/100". The 100
        // is only displayed here, and this method enforces no limit.
        tvWords.setText(s.length() + "/100");
        if (s.length() <= 0 && listPhoto.isEmpty()) {
            titleView.getRightTextView().setEnabled(false);
        } else {
            titleView.getRightTextView().setEnabled(true);
        }
    }

    @Override
    public boolean isRegistEventBus() {
        // Returning true makes the base class deliver events to onMsgEvent, which this screen
        // needs for event code 50.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        if (null != eventBusCenter) {
            // Code 50 carries a list of paths that replaces the whole selection. Null data leaves
            // the selection empty, and the save button is then enabled only if there is text.
            if (eventBusCenter.getEvenCode() == 50) {
                //图片选择完回调
                listPhoto.clear();
                ArrayList<String> hasChoosePath = (ArrayList<String>) eventBusCenter.getData();
                if (hasChoosePath != null) {
                    listPhoto.addAll(hasChoosePath);
                }
                titleView.getRightTextView().setEnabled(etDetails.getText().length() > 0 || !listPhoto.isEmpty());
                appraiseImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册选择
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            // Clearing first makes the picker's list replace the earlier selection instead of
            // being appended to it.
            listPhoto.clear();
            ArrayList<String> hasChoosePath = (ArrayList<String>) Album.parseResult(data);
            if (hasChoosePath != null) {
                listPhoto.addAll(hasChoosePath);
            }
            if (etDetails.getText().length() <= 0 && listPhoto.isEmpty()) {
                titleView.getRightTextView().setEnabled(false);
            } else {
                titleView.getRightTextView().setEnabled(true);
            }
            appraiseImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //不存在输入的东西直接退出
        if (etDetails.getText().length() <= 0 && listPhoto.isEmpty()) {
            super.onBackPressed();
        } else {
            final ConfirmDialog dialog = DialogManager.getInstance().creatConfirmDialog(this, "您确认要退出编辑?");
            dialog.setContent("您编辑的内容将不保存");
            dialog.setConfirmText("退出");
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭键盘
                    CommonUtils.closeKeybord(etDetails, AppraiseActivity.this);
                    finish();
                }
            });
            dialog.show();
        }


    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // Captures the text when save is pressed, so the comment carries that text even if the
        // field changes while the upload runs.
        final String etDetailsValue = etDetails.getText().toString();
        // Turns each selected file path into a multipart part for a single upload call.
        List<MultipartBody.Part> parts = UploadUtils.filesToMultipartBodyParts(listPhoto);
        JyAPIUtil.jyApi.uploadListMultipart(parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UploadFileBean>(this) {
                    @Override
                    public void onResponse(UploadFileBean result) {
                        //上传完成
                        comment(result.data, etDetailsValue);
                        // The upload_feedback cache folder is removed in all three outcomes:
                        // success, server error bean and thrown error.
                        ImageUtil.deleteCachePath(AppraiseActivity.this, "/upload_feedback/");

                    }

                    @Override
                    public boolean onError(ErrorResponseBean errorResponseBean) {
                        ImageUtil.deleteCachePath(AppraiseActivity.this, "/upload_feedback/");
                        // Keeps the base subscriber's handling of the error bean and returns its
                        // result.
                        return super.onError(errorResponseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ImageUtil.deleteCachePath(AppraiseActivity.this, "/upload_feedback/");
                        // This override does not call super, so it closes the progress dialog
                        // itself.
                        dismissDialog();
                    }
                });
    }

    /**
     * 评论
     *
     * @param urls
     */
    private void comment(List<String> urls, String etDetailsValue) {
        AddCommentBean add = new AddCommentBean();
        // The publisher role is always 2 here, while type comes from the Intent.
        add.setPublisherRole(2);
        add.setType(type);
        add.setConstructionPlantId(constructionPlantId);
        add.setComment(etDetailsValue);
        add.setProfessionId(professionId);
        add.setOrderId(orderId);
        // Requires the logged-in user's info and its response body to be present; the user id and
        // mobile are taken from it.
        ResponseBodyBean responseBody = BaseContext.getInstance().getUserInfo().getResponseBody();
        add.setUserId(responseBody.getUserId());
        add.setPublisherMobile(responseBody.getMobile());
        add.setUrls(urls);
        JyAPIUtil.jyApi.postComment(add).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UploadCommentBean>(this) {
                    @Override
                    public void onResponse(UploadCommentBean result) {
                        // Event 39 is posted after every successful post, and event 65 only when
                        // type is 2. After that the keyboard is closed and the screen finishes.
                        // Failures fall to ProgressSubscriber's default handling, and the screen
                        // stays open.
                        EventBus.getDefault().post(new EventBusCenter<>(39));
                        if (type == 2) {
                            EventBus.getDefault().post(new EventBusCenter<>(65));
                        }
                        //关闭键盘
                        CommonUtils.closeKeybord(etDetails, AppraiseActivity.this);
                        finish();
                    }
                });
    }
}
