/*
 * Shows a read-only comment for an order, with avatar, name, date, text and a three-column grid of
 * images. loadData checks the network, requests the comment by orderId and fills the views on the
 * main thread. A missing network shows the no-network view, while a null result or either error
 * path shows the error view. The error click listener calls loadData again, and tapping an image
 * opens the preview in non-editable mode.
 */
package com.quanoto.xiaohongmao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.NetUtil;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.base.OnItemClickListener;
import com.quanoto.xiaohongmao.home.adapter.CompletionAppraiseAdapter;
import com.quanoto.xiaohongmao.home.bean.CommentBean;
import com.quanoto.xiaohongmao.main.activity.PreviewActivity;
import com.quanoto.xiaohongmao.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * class name CompletionAppraiseActivity
 * 竣工后用户的评价
 **/
public class CompletionAppraiseActivity extends BaseActivity {
    private static final String ORDER_ID = "orderId";
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_list)
    RecyclerView imgList;
    private CompletionAppraiseAdapter mCompletionAppraiseAdapter;

    private List<String> mData = new ArrayList<>();
    private String orderId;
    @BindView(R.id.ll_completion_appraise)
    LinearLayout llCompletionAppraise;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_completion_appraise;
    }

    /**
     * The second argument is stored under the orderId key, and initViewsAndEvents reads it back as
     * orderId.
     */
    public static void newInstance(Context mActivity, String constructionPlantId) {
        Intent mIntent = new Intent(mActivity, CompletionAppraiseActivity.class);
        mIntent.putExtra(ORDER_ID, constructionPlantId);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initViewsAndEvents() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        //九宫格采用
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imgList.setLayoutManager(gridLayoutManager);

        mCompletionAppraiseAdapter = new CompletionAppraiseAdapter(this, mData);
        imgList.setAdapter(mCompletionAppraiseAdapter);

        mCompletionAppraiseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                PreviewActivity.newInstance(CompletionAppraiseActivity.this, mData, position, false);
            }
        });

        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }


    @Override
    public void loadData() {
        // Without a connection, no request is made and only the no-network view is shown.
        if (!NetUtil.isNetworkConnected(this)) {
            showNoNetView();
        } else {
            JyAPIUtil.jyApi.getComment(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CommentBean>(this) {
                        @Override
                        public void onResponse(CommentBean result) {
                            // A null body counts as a failure and switches to the error view.
                            if (result != null) {
                                showNormalConten();
                                tvDate.setText(StringUtils.notNull(result.getCreateTimeStr()));
                                tvName.setText(StringUtils.notNull(result.getUsername()));
                                tvContent.setText(StringUtils.notNull(result.getComment()));
                                // Loads the avatar as a circle with a 1 dp border in color_dddddd,
                                // using login_user_img as the placeholder.
                                ImageLoadedrManager.getInstance().displayCycle(CompletionAppraiseActivity.this, StringUtils.notNull(result.getUserProfile()), imgHead, R.mipmap.login_user_img, UIUtil.dip2px(CompletionAppraiseActivity.this, 1.0F), ContextCompat.getColor(CompletionAppraiseActivity.this, R.color.color_dddddd));
                                // Clearing before adding keeps a retry from appending a second
                                // copy of the images.
                                mData.clear();
                                mData.addAll(result.getUrls());
                                mCompletionAppraiseAdapter.notifyDataSetChanged();
                            } else {
                                showErrorView();
                            }
                        }

                        @Override
                        public boolean onError(ErrorResponseBean errorResponseBean) {
                            showErrorView();
                            return super.onError(errorResponseBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showErrorView();
                            // This override does not call super, so it closes the progress dialog
                            // itself after showing the error view.
                            dismissDialog();
                        }
                    });
        }
    }


    @Override
    public boolean isRegistEventBus() {
        // Returning false means the base class does not deliver events, so the empty onMsgEvent is
        // never relied on.
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return llCompletionAppraise;
    }
}
