/*
 * Profile screen that shows the cached user's avatar, nickname, gender and mobile, and lets the
 * user change the first three. Each change fills the shared request bean and calls submit, which
 * sends the bean with the user's id. When the response flag is "true", the cached ResponseBodyBean
 * is patched, the labels are refreshed, event 35 is posted and a toast is shown. An avatar change
 * goes through the album picker: onActivityResult collects the chosen paths, and uploadImages
 * sends the first one as Base64 together with its file suffix. The mobile row is display-only.
 */
package com.quanoto.xiaohongmao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.mine.bean.UpdateMineInfoFallback;
import com.quanoto.xiaohongmao.mine.bean.UpdateSelfnfoBean;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.ConfirmEditDialog;
import com.quanoto.xiaohongmao.view.MenuItem;
import com.quanoto.xiaohongmao.view.SelectBottomDialg;
import com.wbtech.ums.UseingLogUtil;
import com.yanzhenjie.album.Album;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDataActivity extends BaseActivity {
    @BindView(R.id.mi_head)
    MenuItem miHead;
    @BindView(R.id.mi_sex)
    MenuItem miSex;
    @BindView(R.id.mi_phone)
    MenuItem miPhone;
    @BindView(R.id.mi_nickname)
    MenuItem miNickname;
    /**
     * Read once in initViewsAndEvents and patched by submit after a successful update; if no body
     * was cached it stays null and no labels are filled.
     */
    ResponseBodyBean responseBody;
    /**
     * One request bean is reused for every edit; each edit clears the fields of the others, so
     * only its own change is sent.
     */
    private UpdateSelfnfoBean updateSelfnfoBean = new UpdateSelfnfoBean();
    //相册
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 1002;
    /**
     * Paths from the latest album result; only the first is uploaded.
     */
    private List<String> listPhoto = new ArrayList<>();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_user_data;
    }

    /**
     * Starts this screen with no extras; all of its data comes from BaseContext.
     */
    public static void newInstance(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, UserDataActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {
        UseingLogUtil.pageInit("AN_XHM_BGRZL_PAGE");
        //宽高设置
        ViewGroup.LayoutParams lp=miHead.getRightImage().getLayoutParams();
        // The head row's image is resized to a 52dp square before the photo is loaded into it.
        lp.width= UIUtil.dip2px(this,52);
        lp.height=UIUtil.dip2px(this,52);
        miHead.getRightImage().setLayoutParams(lp);

        // Without a cached body, none of the rows is filled.
        responseBody = BaseContext.getInstance().getUserInfo().getResponseBody();
        if (responseBody != null) {
            setViewText();
            //设置图片
            setHeadImageView();
            miPhone.setRightText(responseBody.getMobile());
        }
    }


    @Override
    public void loadData() {

    }

    @OnClick({R.id.mi_head, R.id.mi_nickname, R.id.mi_sex})
    public void onClick(View view) {
        // One handler serves the three editable rows; the phone row has no click binding.
        switch (view.getId()) {
            case R.id.mi_head:
                // Either option of the bottom sheet starts the album picker with cropping under
                // ACTIVITY_REQUEST_SELECT_PHOTO and then closes the sheet; the picked image comes
                // back in onActivityResult.
                final SelectBottomDialg dialogHead = DialogManager.getInstance().creatSelectBottomDialg(this);
                dialogHead.setOneClick("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Album.startAlbumWithCrop(UserDataActivity.this, null, ACTIVITY_REQUEST_SELECT_PHOTO, ContextCompat.getColor(UserDataActivity.this, R.color.color_ffffff), ContextCompat.getColor(UserDataActivity.this, R.color.kit_color_black));
                        dialogHead.dismiss();
                    }
                });
                dialogHead.setTwoClick("从相册选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Album.startAlbumWithCrop(UserDataActivity.this, null, ACTIVITY_REQUEST_SELECT_PHOTO, ContextCompat.getColor(UserDataActivity.this, R.color.color_ffffff), ContextCompat.getColor(UserDataActivity.this, R.color.kit_color_black));
                        dialogHead.dismiss();
                    }
                });
                dialogHead.show();
                break;
            case R.id.mi_nickname:
                final ConfirmEditDialog mNicknameEditDialog = DialogManager.getInstance().creatConfirmEditDialog(this, "姓名", 20);
                mNicknameEditDialog.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
                    @Override
                    public void onFinished(String text) {
                        // Empty input keeps the dialog open with an error. Otherwise loginName is
                        // the only edit field set, and the dialog closes once the request has
                        // started.
                        if (TextUtils.isEmpty(text)) {
                            mNicknameEditDialog.showError("*" + getString(R.string.nickname_empty));
                        } else {
                            updateSelfnfoBean.suffix = null;
                            updateSelfnfoBean.imgFile = null;
                            updateSelfnfoBean.gender = null;
                            updateSelfnfoBean.loginName = text;
                            submit();
                            mNicknameEditDialog.dismiss();
                        }
                    }
                });
                mNicknameEditDialog.getEditCount().setHint(getString(R.string.nickname_empty));
                // Prefills the field with the current name when one is cached.
                if (responseBody != null && responseBody.getName() != null) {
                    mNicknameEditDialog.getEditCount().append(responseBody.getName());
                }
                mNicknameEditDialog.setInterceptCharacter(true);
                mNicknameEditDialog.show();
                break;
            case R.id.mi_sex:
                final SelectBottomDialg dialogSex = DialogManager.getInstance().creatSelectBottomDialg(this);
                dialogSex.setOneClick("男", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSelfnfoBean.imgFile = null;
                        updateSelfnfoBean.loginName = null;
                        // Gender is sent as "1" for 男 and "0" for 女, which matches how setViewText
                        // reads it back.
                        updateSelfnfoBean.gender = "1";
                        submit();
                        dialogSex.dismiss();
                    }
                });
                dialogSex.setTwoClick("女", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSelfnfoBean.imgFile = null;
                        updateSelfnfoBean.loginName = null;
                        updateSelfnfoBean.gender = "0";
                        submit();
                        dialogSex.dismiss();
                    }
                });
                dialogSex.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter event) {

    }

    @Override
    protected View isNeedLec() {

        return null;
    }

    private void submit() {
        // The id comes from the static BaseContext.userInfo and becomes a string through + "", for
        // example 42 becomes "42"; it is set again on each submit.
        updateSelfnfoBean.id = BaseContext.userInfo.getResponseBody().getId() + "";
        JyAPIUtil.jyApi.editUserInfo(updateSelfnfoBean).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<UpdateMineInfoFallback>() {
                    @Override
                    public void onResponse(UpdateMineInfoFallback result) {
                        // A null result does nothing; any flag other than "true" only shows the
                        // failure toast and leaves the cached data unchanged.
                        if (result != null) {
                            if ("true".equals(result.updateFlag)) {
                                // The photo address comes from the response, since the request
                                // carried only the encoded image.
                                if (!TextUtils.isEmpty(result.imgFile)) {
                                    responseBody.setPhoto(result.imgFile);
                                    setHeadImageView();
                                }
                                // The cache is updated from the request bean, not the response;
                                // it holds only this edit's change.
                                if (!TextUtils.isEmpty(updateSelfnfoBean.loginName)) {
                                    responseBody.setName(updateSelfnfoBean.loginName);
                                }
                                if (!TextUtils.isEmpty(updateSelfnfoBean.gender)) {
                                    responseBody.setSex(updateSelfnfoBean.gender);
                                }
                                // Labels are refreshed from the patched body even when only the
                                // photo changed.
                                setViewText();
                                // The patched user info is handed back to BaseContext, and then
                                // event 35 goes out on EventBus to any subscribers.
                                BaseContext.getInstance().setUserInfo(BaseContext.getInstance().getUserInfo());
                                EventBus.getDefault().post(new EventBusCenter(35));
                                CommonUtils.showToast(getString(R.string.update_userinfo_success), Gravity.CENTER);
                            } else {
                                CommonUtils.showToast(getString(R.string.update_userinfo_faile), Gravity.CENTER);
                            }
                        }
                    }

                    @Override
                    protected String getProgressDialogMessage() {
                        return "修改中";
                    }
                });
    }

    private void setViewText() {
        // The nickname label is set even when the name is null; the gender label is left unchanged
        // when sex is null. Example: sex "0" shows 女, while "1" or any other value shows 男.
        miNickname.setRightText(responseBody.getName());
        if (responseBody.getSex() != null) {
            if (responseBody.getSex().equals("0")) {
                miSex.setRightText("女");
            } else {
                miSex.setRightText("男");
            }
        }

    }

    private void setHeadImageView() {
        //设置图片
        ImageLoadedrManager.getInstance().displayCycle(this, responseBody.getPhoto(), miHead.getRightImage(), R.mipmap.login_user_img);
    }


    private void uploadImages() {
        // Only logs when the album returned no path or an empty first path.
        if (listPhoto != null && listPhoto.size() > 0 && !TextUtils.isEmpty(listPhoto.get(0)))
        {
            try {
                // The suffix is the text after the last dot: /x/y/photo.jpg splits into /x/y/photo
                // and jpg, giving jpg. A path with no dot yields the whole path.
                String[] pathParts=listPhoto.get(0).split("\\.");
                updateSelfnfoBean.suffix = pathParts[pathParts.length-1];
                // If the split throws, suffix, loginName and gender keep whatever values they had
                // before.
                updateSelfnfoBean.loginName = null;
                updateSelfnfoBean.gender = null;
            } catch (Exception e) {

            }
            LogUtils.e("image路径--" + listPhoto.get(0));
            // The whole file is read into memory and Base64-encoded with NO_WRAP, so the string
            // has no line breaks.
            String image = Base64.encodeToString(UIUtil.File2byte(listPhoto.get(0)), Base64.NO_WRAP);
            LogUtils.e("image" + image);
            updateSelfnfoBean.imgFile = image.trim();
            submit();
        } else {
            LogUtils.e("image路径为空%%");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            // Cleared first so a result without paths cannot resend an earlier photo; uploadImages
            // then finds the list empty and only logs.
            listPhoto.clear();
            List<String> hasChoosePath = Album.parseResult(data);
            if (hasChoosePath != null) {
                listPhoto.addAll(hasChoosePath);
            }
            uploadImages();
        }

    }
}
