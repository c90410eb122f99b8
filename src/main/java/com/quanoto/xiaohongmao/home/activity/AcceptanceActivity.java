/*
 * Shows one order's acceptance record and lets the user accept or reject it. newIntent puts the
 * order id into the launching intent, and initViewsAndEvents reads it back and wires both buttons.
 * loadData then fetches the record through orderCheck and, on the main thread, fills in the
 * author, avatar, date, comment and a three-column image grid. Either button calls orderPass with
 * true or false; on a response the screen posts two events to the default EventBus and closes.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.home.adapter.RecordImgListAdapter;
import com.quanoto.xiaohongmao.home.bean.OrderCheckBean;
import com.quanoto.xiaohongmao.home.bean.OrderPassBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 验收页面
 */

public class AcceptanceActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.list_head)
    ImageView list_head;
    @BindView(R.id.list_name)
    TextView list_name;
    @BindView(R.id.list_date)
    TextView list_date;
    @BindView(R.id.list_text)
    TextView list_text;

    @BindView(R.id.home_acceptance_through_no)
    TextView home_acceptance_through_no;
    @BindView(R.id.home_acceptance_through)
    TextView home_acceptance_through;

    @BindView(R.id.list_imglist)
    RecyclerView list_imglist;
    /**
     * Extra key shared by newIntent and initViewsAndEvents; if the two used different keys, the id
     * read back would be null.
     */
    private static final String ORDER_ID = "orderId";
    private String orderId = "";
    /**
     * Start the screen with this intent, because initViewsAndEvents reads the extra through
     * getExtras(), which is null for an intent that has no extras.
     */
    public static Intent newIntent(Context mActivity, String orderId){
        Intent mIntent = new Intent(mActivity, AcceptanceActivity.class);
        mIntent.putExtra(ORDER_ID, orderId);
        return mIntent;
    }
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_acceptance;
    }

    @Override
    public void initViewsAndEvents() {
        // The record's images are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        list_imglist.setLayoutManager(gridLayoutManager);

        orderId = getIntent().getExtras().getString(ORDER_ID);

        home_acceptance_through.setOnClickListener(this);
        home_acceptance_through_no.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        getCheck(orderId);

    }

    @Override
    public boolean isRegistEventBus() {
        // This screen posts events but does not register for any, so onMsgEvent stays empty.
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @SuppressWarnings("WeakerAccess")
    private void getCheck(String orderId){
        // The response is handled on the main thread because onResponse writes to the bound views.
        // A null result leaves the views as laid out.
        JyAPIUtil.jyApi.orderCheck(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderCheckBean>(){
                    @Override
                    public void onResponse(OrderCheckBean result) {
                      if (result!=null){
                          list_name.setText(result.getUsername());
                          ImageLoadedrManager.getInstance().display(AcceptanceActivity.this,result.getUserProfile(),list_head);
                          list_date.setText(result.getCreateTimeStr());
                          list_text.setText(result.getComment());
                          List<String> imgList = result.getUrls();
                          // The adapter receives the URL list as returned, mode 1 and this
                          // activity.
                          RecordImgListAdapter adapter = new RecordImgListAdapter(AcceptanceActivity.this,imgList,1, AcceptanceActivity.this);
                          list_imglist.setAdapter(adapter);
                      }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The reject button sends false and the accept button sends true; clicks on any other id
        // are ignored.
        switch (v.getId()){
            case R.id.home_acceptance_through_no:
                getPass(false);
                break;
            case R.id.home_acceptance_through:
                getPass(true);
                break;
        }
    }
    @SuppressWarnings("WeakerAccess")
    private void getPass(boolean result){
        // Sends the decision for the current orderId. The callback's parameter is also named
        // result and hides the boolean, and its body does not read it.
        JyAPIUtil.jyApi.orderPass(orderId,result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderPassBean>(){
                    @Override
                    public void onResponse(OrderPassBean result) {
                        // Both events, code 53 and then code 64, are posted before finish().
                        // onResponse is the only place in this class that posts them.
                        EventBus.getDefault().post(new EventBusCenter(53));
                        EventBus.getDefault().post(new EventBusCenter(64));
                        finish();
                    }
                });
    }
}
