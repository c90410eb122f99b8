/*
 * Shows the status of a decoration job and offers a next step when the job is under way.
 * newInstance packs the state, order state and plan id into intent extras, and initViewsAndEvents
 * reads them back into fields. loadData relies on those fields to choose the screen's look. The
 * next button opens AppraiseActivity. An event-bus message with code 39 opens
 * CompletionAppraiseActivity and closes this screen.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;

public class WorkFinishedAppraiseActivity extends BaseActivity {
    /**
     * The same keys are used to write and read the extras, so each string must match exactly,
     * including any trailing space.
     */
    private static final String TYPE = "constructionStateDesc ";
    private static final String CONSTRUCTION_PLANTID = "constructionPlantId";
    private static final String ORDERS_STATE = "ordersState";
    @BindView(R.id.img_state_decorated)
    ImageView imgStateDecorated;
    @BindView(R.id.tv_state_decorated)
    TextView tvStateDecorated;
    @BindView(R.id.tv_state_describe)
    TextView tvStateDescribe;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_work_finished_appraise)
    LinearLayout llWorkFinishedAppraise;

    /**
     * These fields keep the intent values. A missing int extra reads back as 0.
     */
    private int type;
    private String constructionPlantId;
    private int ordersState;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_work_finished_appraise;
    }

    /**
     * Starts the activity and returns nothing. A constructionState of 1 shows the waiting
     * state and 2 shows the in-progress state. Any other value shows the error view.
     */
    public static void newInstance(Context mActivity, int constructionState, int ordersState,
                                   String constructionPlantId) {
        Intent mIntent = new Intent(mActivity, WorkFinishedAppraiseActivity.class);
        mIntent.putExtra(TYPE, constructionState);
        mIntent.putExtra(ORDERS_STATE, ordersState);
        mIntent.putExtra(CONSTRUCTION_PLANTID, constructionPlantId);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {
        // A launch without this extra gives 0, which falls to the error branch in loadData.
        type = getIntent().getIntExtra(TYPE, 0);
        constructionPlantId = getIntent().getStringExtra(CONSTRUCTION_PLANTID);
        ordersState = getIntent().getIntExtra(ORDERS_STATE, 0);
    }

    @Override
    public void loadData() {
        switch (type) {
            case 1:
                setWaitDecorated();
                break;
            case 2:
                setBeingDecorated();
                // The button is shown in this state but enabled only when ordersState is exactly
                // 1; for example, ordersState 2 leaves it visible but disabled.
                tvNext.setEnabled(ordersState == 1);
                break;
            default:
                showErrorView();
                break;
        }
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Forwards this screen's plan id together with the fixed value 2 and two null
                // arguments.
                AppraiseActivity.newInstance(this, constructionPlantId, 2, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isRegistEventBus() {
        // Returning true makes the base class deliver events to onMsgEvent.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter center) {
        if (center != null) {
            // Only code 39 reacts. Finishing afterwards means back navigation skips this screen.
            if (center.getEvenCode() == 39) {
                CompletionAppraiseActivity.newInstance(this, constructionPlantId);
                finish();
            }
        }
    }

    @Override
    protected View isNeedLec() {
        // Hands the base class the screen's root layout.
        return llWorkFinishedAppraise;
    }

    //正在装修
    private void setBeingDecorated() {
        tvStateDecorated.setText(getString(R.string.being_decorated));
        imgStateDecorated.setImageResource(R.mipmap.ic_being_decorated);
        tvStateDescribe.setText(getString(R.string.being_decorated_describe));
        tvNext.setVisibility(View.VISIBLE);
    }

    //装修待服务
    private void setWaitDecorated() {
        tvStateDecorated.setText(getString(R.string.wait_decorated));
        imgStateDecorated.setImageResource(R.mipmap.ic_wait_decorated);
        tvStateDescribe.setText(getString(R.string.wait_decorated_describe));
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between the two states.
        tvNext.setVisibility(View.INVISIBLE);
    }

}
