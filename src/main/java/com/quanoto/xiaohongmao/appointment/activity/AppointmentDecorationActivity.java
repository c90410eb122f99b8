/*
 * Shows a decoration-appointment screen with a banner sized to the screen width, an address area
 * that fills in once an address-selected event arrives, and a confirm button that sends the chosen
 * site's constructionPlantId to the appointment API. Tapping either address row opens
 * AddressListActivity, passing the current site id when one is picked. The choice comes back
 * through onMsgEvent rather than an activity result, which is why the screen opts into event-bus
 * messages. Confirm is disabled while its request runs and re-enabled on success or on either
 * error path, and a success dialog appears on response.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.StringUtils;
import com.quanoto.xiaohongmao.view.AppointMentSuccessDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppointmentDecorationActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView iv_top;

    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_detial)
    TextView tv_detial;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    /**
     * The address last delivered by event code 40, null until then; it supplies both the id handed
     * to the address list and the id sent on confirm.
     */
    AddressBean addressBean;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_appointment_decoration;
    }

    @Override
    public void initViewsAndEvents() {
        int screenWidth = UIUtil.getScreenWidth(this);
        // Height follows width at a fixed 1.463 to 1 ratio, truncated to int: a 1080-pixel-wide
        // screen gives 1080 / 1.463 ≈ 738.2, so 738.
        int bannerHeight = (int) (UIUtil.getScreenWidth(this) / 1.463);
        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = bannerHeight;
        // Setting the params back is what makes the view lay out again with the new size.
        iv_top.setLayoutParams(layoutParams);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    /**
     * Both the empty-state row and the filled address row lead to the same list.
     */
    @OnClick({R.id.rl_select_address, R.id.rl_address})
    void selectAddressClick(View view) {
        Intent intent = new Intent(this, AddressListActivity.class);
        // Without a picked address the list opens with no constructionPlantId extra.
        if (addressBean != null) {
            intent.putExtra("constructionPlantId", addressBean.constructionPlantId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    void conFirmClick(View view) {
        // Disabled before the request so a second tap cannot send a second appointment while this
        // one is in flight; each callback below turns it back on.
        tv_confirm.setEnabled(false);
        JyAPIUtil.jyApi.appointment(addressBean.constructionPlantId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(this) {
                    @Override
                    public void onResponse(String data) {
                        tv_confirm.setEnabled(true);

                        AppointMentSuccessDialog successDialog = new AppointMentSuccessDialog(AppointmentDecorationActivity.this);
                        successDialog.show(3);
                        successDialog.setCanceledOnTouchOutside(true);

                    }

                    @Override
                    public boolean onError(ErrorResponseBean responseBean) {
                        tv_confirm.setEnabled(true);
                        // The button is re-enabled first, then the base handling runs and its
                        // result is passed on.
                        return super.onError(responseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        tv_confirm.setEnabled(true);
                        super.onError(t);
                    }
                });
    }

    @Override
    public boolean isRegistEventBus() {
        // Opting into event-bus messages is how onMsgEvent receives the address picked in the
        // list.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter center) {
        // 40: address selected
        if (center != null && 40 == center.getEvenCode()) {
            addressBean = (AddressBean) center.getData();
            // Enabled here because an address now exists for conFirmClick to read its
            // constructionPlantId from.
            tv_confirm.setEnabled(true);
            // Clearing the prompt text and showing rl_address swaps the empty-state row for the
            // address details.
            tv_select_address.setText("");
            rl_address.setVisibility(View.VISIBLE);
            // floorSpace is joined with the area-unit string as it stands, so a value of 120 shows
            // as 120 followed by the unit.
            tv_area.setText(addressBean.floorSpace + getString(R.string.area_unit));
            // With no area the detail line keeps whatever text it had before, including that of a
            // previous address.
            if (addressBean.area != null) {
                tv_detial.setText(StringUtils.appendString(addressBean.area.provinceName, addressBean.area.cityName,
                        addressBean.area.countyName, addressBean.area.detailAddress));
            }

        }
    }

}
