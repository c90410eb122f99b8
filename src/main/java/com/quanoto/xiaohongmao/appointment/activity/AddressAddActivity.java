/*
 * Form for adding an address. Three rows open editors: a numeric dialog, a free-text dialog and a
 * region popup. Each editor writes its result into a TextView and calls editSaveEnable, which
 * enables the title's right button only when all three TextViews have text. That button runs
 * uploadAddress, which sends an AddressParamBean and, on success, finishes and posts event code
 * 41. Both back and the left icon go through exitPage, which asks for confirmation when any field
 * holds text.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressParamBean;
import com.quanoto.xiaohongmao.appointment.bean.Area;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.StringUtils;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.ConfirmEditDialog;
import com.quanoto.xiaohongmao.view.address.SelectAddressPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity {


    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_detial)
    TextView tv_detial;
    @BindView(R.id.tv_zone)
    TextView tv_zone;
    @BindView(R.id.title)
    CommonTitleView titleView;




    /**
     * Created once in initViewsAndEvents; its callback is the only place tv_zone and the region
     * fields are set.
     */
    SelectAddressPopupWindow window;

    /**
     * Its confirm action is reassigned by exitPage on each attempt to leave with unsaved text.
     */
    ConfirmDialog confirmDialog;

    /**
     * dialogArea and dialogDetail are reused across openings; areaClick and detailClick refill
     * them from the current TextView each time.
     */
    ConfirmEditDialog dialogArea;
    ConfirmEditDialog dialogDetail;

    //省
    int mProvinceId;
    //市
    int mCityId;
    //区
    int mAreaId;

    /**
     * The region names and int IDs are filled together in the popup callback, the same callback
     * that sets tv_zone. They are therefore set whenever saving is enabled. Before a pick, the IDs
     * are 0 and the names are null.
     */
    String mProvince;
    //市
    String mCity;
    //区
    String mArea;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initViewsAndEvents() {

        window = new SelectAddressPopupWindow(this);
        window.setOnAddressCListener(new SelectAddressPopupWindow.OnAddressCListener() {
            @Override
            public void onClick(int provinceID, int cityID, int countyID, int townID, String province, String city, String area, String town) {
                tv_zone.setText(StringUtils.appendString(province, city, area));
                mProvinceId = provinceID;
                mCityId = cityID;
                mAreaId = countyID;

                mProvince = province;
                //市
                mCity = city;
                //区
                mArea = area;

                editSaveEnable();
                // State is stored and the save button rechecked before the popup closes.
                window.dismiss();
            }
        });

        confirmDialog = new ConfirmDialog(this, R.string.are_u_sure);
        confirmDialog.setContent(R.string.content_not_save);

        dialogArea = new ConfirmEditDialog(this, getString(R.string.home_area2), 6);
        dialogArea.getEditCount().setLines(1);
        // Numeric input keeps the field to digits, which the parseInt below relies on.
        dialogArea.getEditCount().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogArea.getEditCount().setHint(R.string.area_hint);
        dialogArea.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
            @Override
            public void onFinished(String content) {
                // The keyboard is closed before validating, so it also closes when an error is
                // shown.
                CommonUtils.closeKeybord(dialogArea.getEditCount(), AddressAddActivity.this);
                if (content.length() == 0) {
                    dialogArea.showError(getString(R.string.area_error));
                    return;
                } else {
                    // Parsing normalises the text before it is shown. For example, "007" becomes 7
                    // and is displayed as "7", while "000" parses to 0 and is rejected below.
                    int area = Integer.parseInt(content);
                    if (area == 0) {
                        dialogArea.showError(getString(R.string.area_zero));
                        return;
                    }
                    tv_area.setText(String.valueOf(area));
                    editSaveEnable();
                    dialogArea.dismiss();
                }
            }
        });
        // The keyboard is opened only once the dialog is visible, so the edit field can take
        // focus.
        dialogArea.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                CommonUtils.openSoftKeyBoard(AddressAddActivity.this, dialogArea.getEditCount());
            }
        });
        dialogArea.setCancleEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogArea.dismiss();
                CommonUtils.closeKeybord(dialogArea.getEditCount(), AddressAddActivity.this);
            }
        });

        dialogDetail = new ConfirmEditDialog(this, getString(R.string.detail_address), 40);
        dialogDetail.getEditCount().setLines(4);
        dialogDetail.getEditCount().setHint(R.string.address_hint);
        dialogDetail.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
            @Override
            public void onFinished(String content) {
                CommonUtils.closeKeybord(dialogDetail.getEditCount(), AddressAddActivity.this);
                // Only a length of zero is rejected, so text of spaces only, such as "  ", is
                // accepted.
                if (content.length() == 0) {
                    dialogDetail.showError(getString(R.string.detail_error));
                    return;
                } else {
                    tv_detial.setText(content);
                    editSaveEnable();
                    dialogDetail.dismiss();
                }
            }
        });
        dialogDetail.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                CommonUtils.openSoftKeyBoard(AddressAddActivity.this, dialogDetail.getEditCount());
            }
        });
        dialogDetail.setCancleEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
                CommonUtils.closeKeybord(dialogDetail.getEditCount(), AddressAddActivity.this);
            }
        });


        // Saving starts disabled because all three fields start empty.
        titleView.getRightText().setEnabled(false);
        titleView.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                exitPage();
            }
        });
        titleView.setTitleRightClickListener(new CommonTitleView.TitleRightClickListener() {
            @Override
            public void clickRight() {
                uploadAddress();
            }
        });
    }


    /**
     * Copies the displayed texts and the stored region into request beans and adds the mobile and
     * name of the user held by UserManger. Numeric IDs are sent as strings, so an ID of 12 becomes
     * "12".
     */
    private void uploadAddress() {
        ResponseBodyBean userInfo = UserManger.getUserInfo(this).getResponseBody();
        AddressParamBean addressBean = new AddressParamBean();
        addressBean.floorSpace = tv_area.getText().toString();
        addressBean.ownerMobile = userInfo.getMobile();
        addressBean.ownerName = userInfo.getName();
        Area area = new Area();
        area.detailAddress = tv_detial.getText().toString();
        area.provinceId = mProvinceId + "";
        area.provinceName = mProvince;

        area.cityId = mCityId + "";
        area.cityName = mCity;

        area.countyId = mAreaId + "";
        area.countyName = mArea;

        addressBean.area = area;

        // Results are observed on the main thread because onResponse shows a toast and finishes
        // the activity.
        JyAPIUtil.jyApi.addAddress(addressBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(this) {
                    @Override
                    public void onResponse(String result) {
                        CommonUtils.showToast(R.string.add_address_success);
                        AddressAddActivity.this.finish();
                        // AddressListActivity reloads its list when it receives code 41.
                        EventBus.getDefault().post(new EventBusCenter<Object>(41));
                    }
                });

    }


    /**
     * Save is enabled only when all three fields are non-empty; one empty field disables it.
     */
    void editSaveEnable() {
        String area = tv_area.getText().toString();
        String detail = tv_detial.getText().toString();
        String zone = tv_zone.getText().toString();
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(detail) || TextUtils.isEmpty(zone)) {
            titleView.getRightText().setEnabled(false);
        } else {
            titleView.getRightText().setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Leaves immediately only when all three fields are empty. If even one holds text, the confirm
     * dialog must be accepted first.
     */
    private void exitPage() {
        String area = tv_area.getText().toString();
        String detail = tv_detial.getText().toString();
        String zone = tv_zone.getText().toString();
        if (TextUtils.isEmpty(area) && TextUtils.isEmpty(detail) && TextUtils.isEmpty(zone)) {
            finish();
        } else {
            confirmDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Returning false means this screen does not subscribe, so the empty onMsgEvent receives
     * nothing.
     */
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


    @OnClick(R.id.rl_area)
    void areaClick(View v) {
        // Prefills the dialog with the current value and puts the cursor at its end, so reopening
        // edits rather than replaces.
        dialogArea.getEditCount().setText(tv_area.getText());
        dialogArea.getEditCount().setSelection(tv_area.getText().length());
        dialogArea.show();
    }

    @OnClick(R.id.rl_detail)
    void detailClick(View v) {
        dialogDetail.getEditCount().setText(tv_detial.getText());
        dialogDetail.getEditCount().setSelection(tv_detial.getText().length());
        dialogDetail.show();
    }

    @OnClick(R.id.rl_zone)
    void zoneClick(View v) {
        // The popup is anchored to the bottom of the root layout view.
        window.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
    }
}
