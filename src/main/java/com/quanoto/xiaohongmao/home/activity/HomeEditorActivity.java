/*
 * A form screen creates a new home address or edits an existing one, and sends it to the server
 * through JyAPIUtil. A mode value from the launching Intent selects the flow. Mode 1 creates an
 * address from the current user's name and mobile. Mode 2 edits an address whose region, detail
 * address and area stay locked. Mode 3 is chosen when the bean's constructionState is "1", and it
 * unlocks those fields. Each field opens an input or choice dialog that writes into a TextView,
 * and toSave later turns those texts back into request codes. On leaving, exitPage compares the
 * texts with a baseline and asks for confirmation if they differ.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.appointment.bean.AddressParamBean;
import com.quanoto.xiaohongmao.appointment.bean.Area;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.controls.HomeSelectDialog;
import com.quanoto.xiaohongmao.utils.CommonUtils;
import com.quanoto.xiaohongmao.utils.DialogManager;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.ConfirmDialog;
import com.quanoto.xiaohongmao.view.ConfirmEditDialog;
import com.quanoto.xiaohongmao.view.address.SelectAddressPopupWindow;
import com.wbtech.ums.UseingLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key for the mode; newIntent writes it and initViewsAndEvents reads it.
     */
    private static final String TYPE="type";
    /**
     * Bundle key for the serialized AddressBean being edited.
     */
    private static final String BEAN="bean";
    /**
     * 1 creates a new address, 2 edits with region, address and area locked, and 3 edits every
     * field; toSave calls modifyAddress for every mode except 1.
     */
    private int mType=1;
    /**
     * Address passed in by the caller; modes 2 and 3 read it at startup, in exitPage, and in
     * toSave for constructionPlantId.
     */
    private AddressBean mBean;

    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.home_name)TextView home_name;
    @BindView(R.id.home_name_edit)TextView home_name_edit;
    @BindView(R.id.home_phone)TextView home_phone;
    @BindView(R.id.home_phone_edit)TextView home_phone_edit;
    @BindView(R.id.home_region)TextView home_region;
    @BindView(R.id.home_region_edit)TextView home_region_edit;
    @BindView(R.id.home_address)TextView home_address;
    @BindView(R.id.home_address_edit)TextView home_address_edit;
    @BindView(R.id.home_area)TextView home_area;
    @BindView(R.id.home_area_edit)TextView home_area_edit;
    @BindView(R.id.home_type)TextView home_type;
    @BindView(R.id.home_type_edit)TextView home_type_edit;
    @BindView(R.id.home_door_model)TextView home_door_model;
    @BindView(R.id.home_door_mode_edit)TextView home_door_mode_edit;
    @BindView(R.id.home_decorate_type)TextView home_decorate_type;
    @BindView(R.id.home_decorate_type_edit)TextView home_decorate_type_edit;
    @BindView(R.id.home_new_edit)TextView home_new_edit;
    ConfirmDialog confirmDialog;
    SelectAddressPopupWindow window;
    /**
     * Region state that toSave sends. Mode 2 or 3 fills it from mBean at startup, and the
     * SelectAddressPopupWindow listener overwrites it whenever the user picks a region.
     */
    String mProvince;
    int mProvinceId;
    String mCity;
    int mCityId;
    String mArea;
    int mAreaId;
    /**
     * Baseline for exitPage in edit modes. Its null choice descriptions are replaced with "" so
     * that they compare equal to an empty TextView.
     */
    AddressBean originalBean=new AddressBean();

    /**
     * Description： 获取intent数据
     * @param activity  当前activity
     * @param type 编辑状态 1、2
     * @param bean  当前地址详情
     */
    public static Intent newIntent(Activity activity,int type,AddressBean bean) {
        // The type goes in as an int and the bean as a Serializable, under the keys that
        // initViewsAndEvents reads back.
        Intent intent = new Intent(activity, HomeEditorActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putSerializable(BEAN, bean);
        intent.putExtras(bundle);
        return intent;
    }
    @Override
    public boolean isRegistEventBus() {
        // The activity registers no subscriber. It only posts to the default EventBus after a
        // successful save.
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    public int getContentViewLayoutId() {
          return  R.layout.activity_home_editor;
    }

    @Override
    protected View isNeedLec() {
            return  null;
    }

    @Override
    public void initViewsAndEvents(){
        // Without extras the activity calls finish. finish only schedules closing, so the code
        // below still runs with mType at its default of 1.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mType=bundle.getInt(TYPE);
            mBean=(AddressBean)bundle.getSerializable(BEAN);
            // originalBean is the baseline that exitPage compares against. It is read a second time from
            // the same extra.
            originalBean=(AddressBean)bundle.getSerializable(BEAN);
        }else{
            finish();
        }
        switch (mType) {
            case 1:
                title_view.setRightText(R.string.submit);
                title_view.setTitleMsg(R.string.home_new);
                // The new-address form starts with the logged-in user's name and mobile. exitPage
                // case 1 treats these prefilled values as unchanged.
                home_name_edit.setText(UserManger.getUserInfo(this).getResponseBody().getName());
                home_phone_edit.setText(UserManger.getUserInfo(this).getResponseBody().getMobile());
                // Region, address and area are still empty at this point, so this disables the
                // submit text until the user fills them.
                setRightCilck();
                break;
            case 2:
                // An address whose constructionState is "1" switches to mode 3, where onClick lets
                // the user edit region, address and area as well.
                if(mBean.constructionState.equals("1")){
                    mType=3;
                }
                title_view.setTitleMsg(R.string.home_edit);
                home_new_edit.setVisibility(View.GONE);
                home_name_edit.setText(mBean.ownerName);
                home_phone_edit.setText(mBean.ownerMobile);
                // The region text joins province, city and county names with no separator. The
                // popup listener and exitPage case 3 build the same string.
                home_region_edit.setText(mBean.area.provinceName+mBean.area.cityName+mBean.area.countyName);
                home_address_edit.setText(mBean.area.detailAddress);
                home_area_edit.setText(mBean.floorSpace+getResources().getString(R.string.area_unit));
                // The ids arrive as strings and must be decimal integers, because Integer.parseInt
                // throws on anything else. They are kept as ints so that toSave can send them back
                // unchanged when the user does not pick a new region.
                mProvinceId=Integer.parseInt(mBean.area.provinceId);
                mProvince=mBean.area.provinceName;
                mCityId=Integer.parseInt(mBean.area.cityId);
                mCity=mBean.area.cityName;
                mAreaId=Integer.parseInt(mBean.area.countyId);
                mArea=mBean.area.countyName;
                // Each optional choice is shown only when the bean has a description. Otherwise
                // the field stays empty and the baseline gets "" to match it.
                if(mBean.houseTypeDesc!=null){
                    home_type_edit.setText(mBean.houseTypeDesc);
                }else{
                    originalBean.houseTypeDesc="";
                }
                if(mBean.houseApartmentlayoutDesc!=null){
                    home_door_mode_edit.setText(mBean.houseApartmentlayoutDesc);
                }else{
                    originalBean.houseApartmentlayoutDesc="";
                }
                if(mBean.constructionTypeDesc!=null){
                    home_decorate_type_edit.setText(mBean.constructionTypeDesc);
                }else{
                    originalBean.constructionTypeDesc="";
                }
                break;
            default:
                break;
        }
        home_address_edit.setOnClickListener(this);
        home_area_edit.setOnClickListener(this);
        home_decorate_type_edit.setOnClickListener(this);
        home_door_mode_edit.setOnClickListener(this);
        home_name_edit.setOnClickListener(this);
        home_phone_edit.setOnClickListener(this);
        home_region_edit.setOnClickListener(this);
        home_type_edit.setOnClickListener(this);

        // One shared confirmation dialog warns about unsaved content. exitPage sets its confirm
        // action before each show.
        confirmDialog =new ConfirmDialog(this, R.string.are_u_sure);
        confirmDialog.setContent(R.string.content_not_save);
        window=new SelectAddressPopupWindow(this);
        window.setOnAddressCListener(new SelectAddressPopupWindow.OnAddressCListener() {
            @Override
            public void onClick(int province, int city, int county, int town, String provinceName, String cityName, String countyName, String townName) {
                // The listener stores both the displayed text and the ids and names, because
                // toSave builds the Area from these fields and not from the text.
                home_region_edit.setText(String.format("%s%s%s", provinceName, cityName, countyName));
                mProvinceId=province;
                mCityId=city;
                mAreaId=county;
                mProvince=provinceName;
                mCity=cityName;
                mArea=countyName;
                window.dismiss();
                // The region field counts toward the required fields, so the submit button is
                // checked again after each pick.
                setRightCilck();
            }
        });
        title_view.setTitleRightClickListener(new CommonTitleView.TitleRightClickListener() {
            @Override
            public void clickRight() {
                // A click event is logged only when creating a new address; edits just save.
                if(mType==1){
                    UseingLogUtil.clickEvent(HomeEditorActivity.this,"AN_XHM_BWDJ_001");
                }
                // toSave does no checks of its own. It relies on setRightCilck having kept the
                // submit text disabled until the five required fields are non-empty.
                toSave();
            }
        });
        title_view.setTitleLeftIconClickListener(new CommonTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                exitPage();
            }
        });
    }

    @Override
    public void loadData() {

    }
    @Override
    public void onClick(View v) {
        // Every editable TextView shares this handler, which tells the fields apart by view id.
        switch (v.getId()){
            case R.id.home_name_edit:
            // The name is limited to 10 characters and is required, so an empty entry is rejected
            // inside setDialog.
            setDialog(home_name.getText().toString(), 10, InputType.TYPE_TEXT_FLAG_CAP_WORDS, home_name_edit.getText().length()>0?home_name_edit.getText().toString():"", "请输入姓名", true, home_name_edit);
            break;
            case R.id.home_phone_edit:
                // The phone uses TYPE_CLASS_NUMBER with length 11. setDialog then accepts only an
                // input of exactly 11 digits, so a 10-digit entry shows the phone-digits error and
                // the dialog stays open.
                setDialog("联系方式", 11, InputType.TYPE_CLASS_NUMBER, home_phone_edit.getText().length()>0?home_phone_edit.getText().toString():"", "请输入联系方式", true, home_phone_edit);
            break;
            case R.id.home_region_edit:
                // In mode 2 the region, address and area fields only show a "cannot edit" toast.
                // Modes 1 and 3 open the editor.
                if(mType==2){
                    CommonUtils.showToast(home_region.getText().toString()+getResources().getString(R.string.home_can_not_edit));
                }else{
                    // The popup anchors to the bottom of the root layout. Its listener writes the
                    // ids and names that toSave sends, then checks the submit button again.
                    window.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM,0,0);
                    setRightCilck();
                }

            break;
            case R.id.home_address_edit:
                if(mType==2){
                    CommonUtils.showToast(home_address.getText().toString()+getResources().getString(R.string.home_can_not_edit));
                }else{
                    // The detail address may be up to 40 characters. setDialog ignores a longer
                    // entry: it shows no error and leaves the dialog open.
                    setDialog(home_address.getText().toString(), 40, InputType.TYPE_TEXT_FLAG_CAP_WORDS, home_address_edit.getText().length()>0?home_address_edit.getText().toString():"", "请输入详细地址", true, home_address_edit);
                }

            break;
            case R.id.home_area_edit:
                if(mType==2){
                    CommonUtils.showToast(home_area.getText().toString()+getResources().getString(R.string.home_can_not_edit));
                }else {
                    // The area uses its own dialog, limited to 6 characters, instead of setDialog,
                    // because it must parse the number and reject zero.
                    final ConfirmEditDialog dialogArea = new ConfirmEditDialog(this, getString(R.string.home_area2), 6);
                    dialogArea.getEditCount().setLines(1);
                    dialogArea.getEditCount().setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The area unit suffix is removed so that only the number is edited. For
                    // example, "120" followed by the unit opens as "120", with the cursor placed
                    // after it.
                    dialogArea.getEditCount().setText(home_area_edit.getText().toString().replaceAll(getResources().getString(R.string.area_unit), ""));
                    dialogArea.getEditCount().setSelection(home_area_edit.getText().toString().replaceAll(getResources().getString(R.string.area_unit), "").length());
                    dialogArea.getEditCount().setHint(R.string.area_hint);
                    dialogArea.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
                        @Override
                        public void onFinished(String msg) {
                            CommonUtils.closeKeybord(dialogArea.getEditCount(), HomeEditorActivity.this);
                            // An empty entry shows area_error. A non-empty entry is parsed, so
                            // "0120" becomes 120 and is stored as "120" plus the unit. An entry of
                            // "0" or "000" parses to 0 and shows area_zero instead.
                            if (msg.length() == 0) {
                                dialogArea.showError(getString(R.string.area_error));
                            } else {
                                int area = Integer.parseInt(msg);
                                if (area == 0) {
                                    dialogArea.showError(getString(R.string.area_zero));
                                } else {
                                    home_area_edit.setText(String.valueOf(area)+getResources().getString(R.string.area_unit));
                                    dialogArea.dismiss();
                                    setRightCilck();
                                }
                            }
                        }
                    });
                    dialogArea.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            // The keyboard is forced open once the dialog is shown, because the
                            // edit field needs focus before the soft keyboard can attach to it.
                            CommonUtils.openSoftKeyBoard(HomeEditorActivity.this, dialogArea.getEditCount()); //强制显示键盘
                        }
                    });
                    dialogArea.setCancleEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel dismisses the dialog and hides the keyboard, leaving the area
                            // text unchanged.
                            dialogArea.dismiss();
                            CommonUtils.closeKeybord(dialogArea.getEditCount(), HomeEditorActivity.this);
                        }
                    });
                    dialogArea.show();
                }

            break;
            case R.id.home_type_edit:
                // The option order here fixes which label each view click writes. toSave maps "新房"
                // to "1" and any other non-empty text to "2".
                List<String> homeType = new ArrayList<>();
                homeType.add("二手房");
                homeType.add("新房");
                final HomeSelectDialog typeDialog = new HomeSelectDialog(this, 2, homeType);
                typeDialog.setView1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_type_edit.setText("二手房");
                        // House type is optional for the submit button, so no setRightCilck call
                        // is needed after a pick.
                        typeDialog.dismiss();
                    }
                });
                typeDialog.setView2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_type_edit.setText("新房");
                        typeDialog.dismiss();
                    }
                });
                typeDialog.show();

            break;
            case R.id.home_door_mode_edit:
                // The layout options are listed from four rooms down to one. toSave maps them back
                // to codes "3" down to "0".
                List<String> modeEdit = new ArrayList<>();
                modeEdit.add("四居室");
                modeEdit.add("三居室");
                modeEdit.add("两居室");
                modeEdit.add("一居室");
                final HomeSelectDialog doorDialog = new HomeSelectDialog(this, 0, modeEdit);
                doorDialog.setView1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_door_mode_edit.setText("四居室");
                        doorDialog.dismiss();
                    }
                });
                doorDialog.setView2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_door_mode_edit.setText("三居室");
                        doorDialog.dismiss();
                    }
                });
                doorDialog.setView3Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_door_mode_edit.setText("两居室");
                        doorDialog.dismiss();
                    }
                });
                doorDialog.setView4Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_door_mode_edit.setText("一居室");
                        doorDialog.dismiss();
                    }
                });
                doorDialog.show();
            break;
            case R.id.home_decorate_type_edit:
                // toSave sends "整装" as constructionType "1" and any other non-empty choice as "2".
                List<String> decorateType = new ArrayList<>();
                decorateType.add("局装");
                decorateType.add("整装");
                final HomeSelectDialog dialog = new HomeSelectDialog(this, 2, decorateType);
                dialog.setView1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_decorate_type_edit.setText("局装");
                        dialog.dismiss();
                    }
                });
                dialog.setView2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        home_decorate_type_edit.setText("整装");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            break;
            default:
            break;
        }
    }

    /**
     *
     * @param title 标题
     * @param length 限制输入的长度
     * @param inputType 输入类型
     * @param msg 内容
     * @param hint 提示语
     * @param isImportant 是否必填
     * @param returnView 显示输入结果的控件
     */
    private void setDialog(final String title, final int length, final int inputType, String msg, String hint, final boolean isImportant, final TextView returnView) {

        // One generic text-input dialog serves name, phone and address. The length limit goes to
        // the dialog factory and is also checked again on finish.
        final ConfirmEditDialog mDialog= DialogManager.getInstance().creatConfirmEditDialog(this, title, length);
        mDialog.getEditCount().setInputType(inputType);
        mDialog.setHint(hint);
        mDialog.getEditCount().setText(msg);
        mDialog.getEditCount().setSelection(mDialog.getEditCount().getText().length());
        mDialog.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
            @Override
            public void onFinished(String msg) {
                // An empty entry is rejected only for required fields. A non-required empty entry
                // falls through to the length checks.
                if(TextUtils.isEmpty(msg) && isImportant){
                    mDialog.showError(title+"不能为空");
                }else{
                    // Every numeric field is treated as a phone number: the value is accepted only
                    // when the limit is 11 and exactly 11 characters were entered.
                    if(inputType==InputType.TYPE_CLASS_NUMBER){
                        if(length==11&&msg.length()==11){
                            returnView.setText(msg);
                            mDialog.dismiss();
                        }else{
                            mDialog.showError("请输入正确位数手机号码");
                        }
                    }else{
                        // Text within the limit is written back. A limit of 6 adds the area unit,
                        // so it stays consistent with the dedicated area dialog.
                        if(msg.length()<=length){
                            if(length==6){
                                returnView.setText(msg+getResources().getString(R.string.area_unit));
                            }else{
                                returnView.setText(msg);
                            }

                            mDialog.dismiss();
                        }
                    }
                    // Required fields check the submit button again, even when the entry was
                    // rejected and the dialog stayed open.
                    if(isImportant){
                        setRightCilck();
                    }
                }

            }
        });
        mDialog.show();
    }

    /**
     * 确认操作
     */
    private void toSave() {
        // The request is rebuilt entirely from the on-screen texts and the stored region fields.
        // Nothing is copied from mBean.
        AddressParamBean bean=new AddressParamBean();
        bean.ownerName=home_name_edit.getText().toString();
        bean.ownerMobile=home_phone_edit.getText().toString();
        // The unit suffix is removed so that only the number is sent. For example, "120" followed
        // by the unit is sent as "120". replaceAll treats the unit string as a regular expression.
        bean.floorSpace=home_area_edit.getText().toString().replaceAll(getResources().getString(R.string.area_unit),"");
        LogUtils.e("floorSpace-->"+home_area_edit.getText().toString().replaceAll(getResources().getString(R.string.area_unit),""));
        Area area=new Area();
        area.provinceId=String.valueOf(mProvinceId);
        area.provinceName=String.valueOf(mProvince);
        area.cityId=String.valueOf(mCityId);
        area.cityName=String.valueOf(mCity);
        area.countyId=String.valueOf(mAreaId);
        area.countyName=String.valueOf(mArea);
        area.detailAddress=home_address_edit.getText().toString();
        bean.area=area;
        // Empty optional fields leave their request codes unset.
        if(home_type_edit.getText().toString().length()>0){
            bean.houseType=home_type_edit.getText().toString().equals("新房")?"1":"2";
        }
        if(home_door_mode_edit.getText().toString().length()>0){
            // Each layout label maps to a code, from "0" for one room to "3" for four. Text
            // matching no label leaves the code unset.
            switch (home_door_mode_edit.getText().toString()){
                case "一居室":
                    bean.houseApartmentlayout="0";
                    break;
                case "两居室":
                    bean.houseApartmentlayout="1";
                    break;
                case "三居室":
                    bean.houseApartmentlayout="2";
                    break;
                case "四居室":
                    bean.houseApartmentlayout="3";
                    break;
                default:break;
            }
        }
        if(home_decorate_type_edit.getText().toString().length()>0){
            bean.constructionType=home_decorate_type_edit.getText().toString().equals("整装")?"1":"2";
        }
        // Mode 1 creates the address. Modes 2 and 3 update the address identified by
        // mBean.constructionPlantId.
        if(mType==1){
            JyAPIUtil.jyApi.addAddress(bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<String>(this) {
                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("result-->"+result);
                            CommonUtils.showToast(getResources().getString(R.string.add_address_success));
                            //需要刷新列表
                            EventBus.getDefault().post(new EventBusCenter<>(49));
                            finish();
                        }
                    });
        }else{
            JyAPIUtil.jyApi.modifyAddress(mBean.constructionPlantId,bean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<String>(this) {
                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("result-->"+result);
                            CommonUtils.showToast(getResources().getString(R.string.modify_address_success));
                            //需要刷新列表
                            EventBus.getDefault().post(new EventBusCenter<>(49));
                            finish();
                        }
                    });
        }
    }

    /**
     * 设置右边按钮是否可点击
     */
    private void setRightCilck() {
        // Only name, phone, region, detail address and area are required. The three choice fields
        // never affect the enabled state.
        if(home_name_edit.getText().length()>0&& home_phone_edit.getText().length()>0&& home_region_edit.getText().length()>0&& home_address_edit.getText().length()>0&& home_area_edit.getText().length()>0){
            title_view.getRightText().setEnabled(true);
        }else{
            title_view.getRightText().setEnabled(false);
        }

    }

    /**
     * 页面退出
     */
    private void exitPage(){
        // Each mode compares the current texts with its own baseline. It finishes immediately when
        // nothing changed; otherwise it asks for confirmation first.
        switch (mType){
            case 1: // 新建
                // A new form counts as unchanged when name and phone still equal the user's
                // profile values and every other field is empty.
                if(home_name_edit.getText().toString().equals(UserManger.getUserInfo(this).getResponseBody().getName())&&home_phone_edit.getText().toString().equals(UserManger.getUserInfo(this).getResponseBody().getMobile())&&home_region_edit.getText().length()==0&&home_address_edit.getText().length()==0&&home_area_edit.getText().length()==0&&home_type_edit.getText().length()==0&&home_door_mode_edit.getText().length()==0&&home_decorate_type_edit.getText().length()==0){
                    finish();
                }else{
                    confirmDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case 2://编辑
                // Mode 2 checks only the fields that can change in that mode: name, phone and the
                // three choices. The locked region, address and area are skipped.
                if(home_name_edit.getText().toString().equals(originalBean.ownerName)&&home_phone_edit.getText().toString().equals(originalBean.ownerMobile)&&home_type_edit.getText().toString().equals(originalBean.houseTypeDesc)&&home_door_mode_edit.getText().toString().equals(originalBean.houseApartmentlayoutDesc)&&home_decorate_type_edit.getText().toString().equals(originalBean.constructionTypeDesc)){
                    finish();
                }else{
                    confirmDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case 3:
                // Mode 3 also checks region, address and area, rebuilding each expected text from
                // mBean exactly as initViewsAndEvents formatted it; the area, for example, is
                // floorSpace followed by the unit.
                if(home_name_edit.getText().toString().equals(originalBean.ownerName)&&home_phone_edit.getText().toString().equals(originalBean.ownerMobile)&&home_region_edit.getText().toString().equals(mBean.area.provinceName+mBean.area.cityName+mBean.area.countyName)&&home_address_edit.getText().toString().equals(mBean.area.detailAddress)&&home_area_edit.getText().toString().equals(mBean.floorSpace+getResources().getString(R.string.area_unit))&&home_type_edit.getText().toString().equals(originalBean.houseTypeDesc)&&home_door_mode_edit.getText().toString().equals(originalBean.houseApartmentlayoutDesc)&&home_decorate_type_edit.getText().toString().equals(originalBean.constructionTypeDesc)){
                    finish();
                }else{
                    confirmDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 监听返回按键事件
     */
    @Override
    public void onBackPressed() {
        // The back key goes through the same unsaved-change check as the title's left icon. super
        // is not called, so pressing back never closes the screen without that check.
        exitPage();
    }

}
