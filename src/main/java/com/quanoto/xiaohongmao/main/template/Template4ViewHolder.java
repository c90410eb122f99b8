/*
 * Shows a titled section whose sub-items form a vertical list of image-and-name rows. bindData
 * sets the title. When the last item is marked as a more entry, it shows the more link wired to
 * that item and lists only the earlier items; otherwise it hides the link and lists them all. Each
 * bind makes a new Template4Adapter, whose rows open the item's target and log its monitor point
 * when the row is tapped.
 */
package com.quanoto.xiaohongmao.main.template;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.bean.SubTemplateInfo;
import com.quanoto.xiaohongmao.main.bean.TemplateInfo;
import com.quanoto.xiaohongmao.utils.JumpUtil;
import com.wbtech.ums.UseingLogUtil;

import java.util.List;

public class Template4ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.rv_template4) RecyclerView rv_template4;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_more) TextView tv_more;

    public Template4ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(TemplateInfo templateInfo,final Activity context){
        tv_name.setText(templateInfo.name);
        List<SubTemplateInfo> rows = templateInfo.data;
        if (templateInfo!=null&&templateInfo.data!=null&&templateInfo.data.size()>0){
            final SubTemplateInfo info = templateInfo.data.get(templateInfo.data.size() - 1);
            //判断最后一个是否是查看更多
            if ("1".equals(info.isMore)){
                // The closure keeps this bind's last item, so the link opens that item's target
                // and logs its monitor point.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.jump(context,info.xhmRule,info.URL);
                        UseingLogUtil.clickEvent(context,info.monitorPoint);
                    }
                });
                tv_more.setVisibility(View.VISIBLE);
                // The rows leave out the more item; the shared data list keeps it for a rebind.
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
        Template4Adapter adapter=new Template4Adapter(rows,context);
        rv_template4.setLayoutManager(new LinearLayoutManager(context));
        rv_template4.setAdapter(adapter);
    }


    class Template4Adapter extends RecyclerView.Adapter<Template4Adapter.Template4ItemViewHolder>{
        List<SubTemplateInfo> data;
        Activity context;

        public Template4Adapter(List<SubTemplateInfo> data, Activity context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public Template4ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout root's size attributes are not applied. The
            // explicit match-parent width makes each row span the list.
            View inflate = View.inflate(context, R.layout.item_template_4, null);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Template4ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(Template4ItemViewHolder holder, int position) {
            // Unlike the Template3 rows, the image keeps its layout size here; only the image
            // source, name and click target change per row.
            final SubTemplateInfo info = data.get(position);
            ImageLoadedrManager.getInstance().display(context,info.image,holder.imageView);
            holder.textView.setText(info.name);
            // The handler is set on the whole row view rather than on the image alone.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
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

        class Template4ItemViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_item) ImageView imageView;
            @BindView(R.id.tv_name) TextView textView;

            public Template4ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
	}
}
