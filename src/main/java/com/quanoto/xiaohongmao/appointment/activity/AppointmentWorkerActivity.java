/*
 * Books a worker for a building site. It opens with worker and profession ids from its intent,
 * shows the current address, and asks the server for a price quote for that address's floor space,
 * letting the user confirm only once the quote carries an offer id. A new address from
 * AddressListActivity arrives as event 40 and reruns the same address-and-quote path, which first
 * clears the old offer and disables confirm. Confirm builds an AppointmentParam from the logged-in
 * user, the address and the offer, then posts event 51 on success and shows a dialog that either
 * opens the site's orders or just closes this screen.
 */
package com.quanoto.xiaohongmao.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.account.ResponseBodyBean;
import com.quanoto.xiaohongmao.account.UserManger;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.appointment.bean.AppointmentParam;
import com.quanoto.xiaohongmao.appointment.bean.AssessmentBean;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.activity.DecorateOrderActivity;
import com.quanoto.xiaohongmao.utils.StringUtils;
import com.quanoto.xiaohongmao.view.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class AppointmentWorkerActivity extends BaseActivity {

  @BindView(R.id.rl_address)
  RelativeLayout rl_address;

  @BindView(R.id.tv_area)
  TextView tv_area;
  @BindView(R.id.tv_detial)
  TextView tv_detial;

  @BindView(R.id.tv_price)
  TextView tv_price;

  @BindView(R.id.tv_confirm)
  TextView tv_confirm;

  @BindView(R.id.tv_select_address)
  TextView tv_select_address;

  AddressBean addressBean;

  String workerUserId;
  String professionId;
  /**
   * Comes from the latest price quote and is sent as workerOfferId. It is null until the quote of
   * the address picked carries one.
   */
  String skuId;

  /**
   * Other screens start this activity through here so that both extras loadData reads are present.
   */
  public static void newInstances(Context context, String workerUserId, String professionId) {
    Intent intent = new Intent(context, AppointmentWorkerActivity.class);
    intent.putExtra("workerUserId", workerUserId);
    intent.putExtra("professionId", professionId);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewLayoutId() {
    return R.layout.activity_appointment_worker;
  }

  @Override
  public void initViewsAndEvents() {

  }

  @Override
  public void loadData() {
    // The app-wide current address is only the starting value; a later event 40 replaces it.
    addressBean = BaseContext.getInstance().getCurrentAddressBean();
    Bundle bundle = getIntent().getExtras();
    // Both ids are read as given and may be null if the extra was not set.
    workerUserId = bundle.getString("workerUserId");
    professionId = bundle.getString("professionId");
    // With no address the details row is hidden and no quote is requested, so the price stays
    // empty.
    if (addressBean == null) {
      rl_address.setVisibility(View.GONE);
    } else {
      initAddressAndPrice();
    }
  }

  @Override
  protected View isNeedLec() {
    return null;
  }

  @OnClick(R.id.rl_select_address)
  void selectAddressClick(View view) {
    Intent intent = new Intent(this, AddressListActivity.class);
    if (addressBean != null) {
      intent.putExtra("constructionPlantId", addressBean.constructionPlantId);
    }
    startActivity(intent);
  }

  @OnClick(R.id.tv_confirm)
  void conFirmClick(View view) {
    // The user is read at tap time, so the appointment carries whoever is logged in then.
    ResponseBodyBean userInfo = UserManger.getUserInfo(this).getResponseBody();
    AppointmentParam appointmentParam = new AppointmentParam();
    appointmentParam.professionId = professionId;
    appointmentParam.workerUserId = workerUserId;
    // buildingSiteNum gets the address's constructionPlantId, the same id later passed to
    // DecorateOrderActivity.
    appointmentParam.buildingSiteNum = addressBean.constructionPlantId;
    appointmentParam.userId = userInfo.getUserId();
    appointmentParam.userName = userInfo.getName();
    appointmentParam.userPhone = userInfo.getMobile();
    // The offer id is the one getAssessmentPrice stored from the latest quote.
    appointmentParam.workerOfferId = skuId;
    JyAPIUtil.jyApi.appointment(appointmentParam).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<String>(this) {
          @Override
          public void onResponse(String s) {
            // 51: order added
            EventBus.getDefault().post(new EventBusCenter<>(51));
            ConfirmDialog dialog = new ConfirmDialog(AppointmentWorkerActivity.this, getString(R.string.wiatting_for_accept));
            dialog.setContent(R.string.appointment_worker_note);
            dialog.setCancleText(getString(R.string.common_back));
            dialog.setConfirmText(getString(R.string.go_order));
            dialog.setConfirmClick(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Opens the orders of the site just booked, then closes this screen so Back does
                // not return to a finished booking.
                DecorateOrderActivity.newInstance(AppointmentWorkerActivity.this, addressBean.constructionPlantId, 0);
                finish();
              }
            });
            // Either button ends this screen; only confirm opens the orders first.
            dialog.setCancelClick(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            });
            dialog.show();
          }
        });
  }

  @Override
  public boolean isRegistEventBus() {
    return true;
  }

  @Override
  public void onMsgEvent(EventBusCenter center) {
    // 40: address selected
    if (center != null && 40 == center.getEvenCode()) {
      addressBean = (AddressBean) center.getData();
      initAddressAndPrice();
    }
  }

  /**
   * Shared by loadData and the event handler, so the first address and every later pick go through
   * the same steps.
   */
  private void initAddressAndPrice() {
    tv_select_address.setText("");
    rl_address.setVisibility(View.VISIBLE);
    tv_area.setText(addressBean.floorSpace + getString(R.string.area_unit));
    if (addressBean.area != null) {
      tv_detial.setText(StringUtils.appendString(addressBean.area.provinceName, addressBean.area.cityName,
          addressBean.area.countyName, addressBean.area.detailAddress));
    } else {
      // A missing area clears the line so no text from a previous address stays.
      tv_detial.setText("");
    }
    // The offer of the last address's quote does not hold here: confirm waits for this one's.
    skuId = null;
    // Confirm stays off from here until a quote with an offer id comes back; if the request fails
    // or the quote has no skuId, it stays off.
    tv_confirm.setEnabled(false);
    getAssessmentPrice();
  }

  private void getAssessmentPrice() {
    // The quote depends on worker, profession and floor space, so a new address of a different
    // size gets a new price.
    JyAPIUtil.jyApi.getAssessmentPrice(workerUserId, professionId, addressBean.floorSpace)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<AssessmentBean>(this) {
          @Override
          public void onResponse(AssessmentBean assessmentBean) {
            // A quote with no workerPrice clears the price text, and a price without skuId is
            // shown but leaves confirm off. For example, workerPrice 3000 with a skuId shows the
            // rmb string followed by 3000 and enables confirm.
            if (assessmentBean != null && assessmentBean.workerPrice != null) {
              tv_price.setText(getString(R.string.rmb) + assessmentBean.workerPrice);
              if (assessmentBean.skuId != null) {
                skuId = assessmentBean.skuId;
                tv_confirm.setEnabled(true);
              }
            } else {
              tv_price.setText("");
            }
          }
        });
  }

}
