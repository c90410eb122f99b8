/*
 * Shows up to six sub-items of a template in six fixed image slots, in list order. bindData sizes
 * the first two slots from the screen width, clears all six slots, then fills one slot per item
 * with its image and a tap handler; items past the sixth are not shown. bindItem and the tap
 * handlers read the context that bindData stores, so it is set before any slot is bound.
 */
package com.quanoto.xiaohongmao.main.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.main.bean.SubTemplateInfo;
import com.quanoto.xiaohongmao.main.bean.TemplateInfo;
import com.quanoto.xiaohongmao.utils.JumpUtil;
import com.wbtech.ums.UseingLogUtil;

import java.util.List;

public class Template2ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tmp2_0) ImageView tmp2_0;
    @BindView(R.id.tmp2_1) ImageView tmp2_1;
    @BindView(R.id.tmp2_2) ImageView tmp2_2;
    @BindView(R.id.tmp2_3) ImageView tmp2_3;
    @BindView(R.id.tmp2_4) ImageView tmp2_4;
    @BindView(R.id.tmp2_5) ImageView tmp2_5;
    BaseActivity context;

    public Template2ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(TemplateInfo templateInfo, BaseActivity context){
        // The two top slots split the screen width less 55 dp and keep a 2.4:1 ratio. On a 1080 px
        // screen where 55 dp comes to 165 px, the width is (1080 - 165) / 2 = 457 and the height
        // 457 / 2.4 = 190.
        int width=(UIUtil.getScreenWidth(context)-UIUtil.dip2px(context,55))/2;
        int height=(int) (width/2.4);
        this.context=context;
        final List<SubTemplateInfo> subTemplateInfos = templateInfo.data;
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width,height);
        // The first slot is pinned to the left edge and the second to the right edge, leaving the
        // gap between them.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tmp2_0.setLayoutParams(layoutParams);
        tmp2_0.setScaleType(ImageView.ScaleType.FIT_XY);

        layoutParams=new RelativeLayout.LayoutParams(width,height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tmp2_1.setLayoutParams(layoutParams);
        tmp2_1.setScaleType(ImageView.ScaleType.FIT_XY);

        // Clearing before binding matters for a recycled holder: slots the new list does not reach
        // would otherwise keep the previous item's image and click target.
        clear();
        if(subTemplateInfos!=null){
            int size=subTemplateInfos.size();
            if(size>0)
                bindItem(tmp2_0,subTemplateInfos.get(0));
            if(size>1)
                bindItem(tmp2_1,subTemplateInfos.get(1));
            if(size>2)
                bindItem(tmp2_2,subTemplateInfos.get(2));
            if(size>3)
                bindItem(tmp2_3,subTemplateInfos.get(3));
            if(size>4)
                bindItem(tmp2_4,subTemplateInfos.get(4));
            if(size>5)
                bindItem(tmp2_5,subTemplateInfos.get(5));
        }
    }

    /**
     * Resets every slot to a transparent image with no click handler.
     */
    private void clear() {
        tmp2_0.setOnClickListener(null);
        tmp2_1.setOnClickListener(null);
        tmp2_2.setOnClickListener(null);
        tmp2_3.setOnClickListener(null);
        tmp2_4.setOnClickListener(null);
        tmp2_5.setOnClickListener(null);
        tmp2_0.setImageResource(R.drawable.transparent);
        tmp2_1.setImageResource(R.drawable.transparent);
        tmp2_2.setImageResource(R.drawable.transparent);
        tmp2_3.setImageResource(R.drawable.transparent);
        tmp2_4.setImageResource(R.drawable.transparent);
        tmp2_5.setImageResource(R.drawable.transparent);
    }

    /**
     * Loads the item's image with a transparent placeholder, and makes a tap open the item's
     * target and log its monitor point.
     */
    private void bindItem(ImageView imageView, final SubTemplateInfo subTemplateInfo) {
        ImageLoadedrManager.getInstance().display(context,subTemplateInfo.image,imageView, R.drawable.transparent);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTemplateInfo!=null){
                    JumpUtil.jump(context,subTemplateInfo.xhmRule,subTemplateInfo.URL);
                    UseingLogUtil.clickEvent(context,subTemplateInfo.monitorPoint);
                }
            }
        });
    }
}
