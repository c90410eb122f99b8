/*
 * Shows a titled section whose sub-items form a vertical list of wide image rows with names.
 * bindData sets the title and checks whether the last item is a more entry. If it is, that item
 * drives the more link and only the items before it are listed; otherwise the link is hidden and
 * every item is listed. Each bind makes a new Template3Adapter, whose rows open their item's
 * target and log its monitor point when the image is tapped.
 */
package com.quanoto.xiaohongmao.main.template;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.bean.SubTemplateInfo;
import com.quanoto.xiaohongmao.main.bean.TemplateInfo;
import com.quanoto.xiaohongmao.utils.JumpUtil;
import com.wbtech.ums.UseingLogUtil;

import java.util.List;

public class Template3ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.rv_template3) RecyclerView rv_template3;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_more) TextView tv_more;

    public Template3ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(TemplateInfo templateInfo, final Activity context){
        tv_name.setText(templateInfo.name);
        List<SubTemplateInfo> rows = templateInfo.data;
        if (templateInfo!=null&&templateInfo.data!=null&&templateInfo.data.size()>0){
            final SubTemplateInfo info = templateInfo.data.get(templateInfo.data.size() - 1);
            //判断最后一个是否是查看更多
            if ("1".equals(info.isMore)){
                // The link's closure keeps this bind's last item, so a tap opens that item's
                // target and logs its monitor point.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.jump(context,info.xhmRule,info.URL);
                        UseingLogUtil.clickEvent(context,info.monitorPoint);
                    }
                });
                tv_more.setVisibility(View.VISIBLE);
                // The rows leave out the more item; templateInfo.data keeps it for a rebind.
                rows = templateInfo.data.subList(0, templateInfo.data.size() - 1);
            }else {
                // Hidden on each non-more path so a recycled holder does not keep a link from an
                // earlier bind.
                tv_more.setVisibility(View.GONE);
            }
        }else {
            tv_more.setVisibility(View.GONE);
        }
        // A null data list gives an adapter with no rows, since getItemCount returns 0.
        Template3Adapter adapter=new Template3Adapter(rows,context);
        rv_template3.setAdapter(adapter);
        rv_template3.setLayoutManager(new LinearLayoutManager(context));
    }

    class Template3Adapter extends RecyclerView.Adapter<Template3Adapter.Template3ItemViewHolder>{

        SubTemplateInfo moreinfo;
        List<SubTemplateInfo> data;
        Activity context;

        public Template3Adapter(List<SubTemplateInfo> data,Activity context) {
            this.data = data;
            this.context=context;
        }

        @Override
        public Template3ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout root's size attributes are not applied.
            // Setting a match-parent width and a wrap-content height makes each row fill the
            // list's width.
            View inflate = View.inflate(context, R.layout.item_template_3, null);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Template3ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(Template3ItemViewHolder holder, int position) {
            int width= UIUtil.getScreenWidth(context);
            // Row images are full screen width at a 2.22:1 ratio: a 1080 px screen gives 1080 /
            // 2.22 = 486.5, truncated to 486.
            int height=(int) (UIUtil.getScreenWidth(context)/2.22);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
            holder.imageView.setLayoutParams(layoutParams);
            final SubTemplateInfo info = data.get(position);
            ImageLoadedrManager.getInstance().display(context,info.image,holder.imageView);
            holder.textView.setText(info.name);
            // Only the image gets a tap handler; the name text has none.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jump(context,info.xhmRule,info.URL);
                    UseingLogUtil.clickEvent(context,info.monitorPoint);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data==null?0:data.size();
        }

        class Template3ItemViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_item) ImageView imageView;
            @BindView(R.id.tv_name) TextView textView;

            public Template3ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
