/*
 * Shows a template's sub-items as a swipeable image banner with page-indicator dots. bindData
 * builds one full-width ImageView per item and wraps them in ImagePagerAdapter. When there are two
 * or more items, it creates the dots with initDots and then keeps them in step through
 * setDotListener. The page listener reads the dot list that initDots fills, so initDots must run
 * first. The adapter maps any page number back to an image with position modulo the item count,
 * which lets more than two items loop in both directions.
 */
package com.quanoto.xiaohongmao.main.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.android.common.utils.UIUtil;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.main.bean.SubTemplateInfo;
import com.quanoto.xiaohongmao.main.bean.TemplateInfo;
import com.quanoto.xiaohongmao.utils.JumpUtil;
import com.quanoto.xiaohongmao.view.NoScrollViewPager;
import com.wbtech.ums.UseingLogUtil;

import java.util.ArrayList;
import java.util.List;

public class Template1ViewHolder extends RecyclerView.ViewHolder{

    /**
     * Banner pager whose swiping can be switched off through setNoScroll; bindData switches it off
     * when there are fewer than two images.
     */
    @BindView(R.id.banner) NoScrollViewPager viewPager;
    @BindView(R.id.template_root) RelativeLayout template_root;
    @BindView(R.id.ll_dots) LinearLayout ll_dots;
    /**
     * Indicator images, one per banner item, rebuilt by initDots. onPageSelected indexes this list
     * by page modulo item count, so its size must equal the size given to the page listener.
     */
    ArrayList<ImageView> dotsList;

    public Template1ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Builds the banner from templateInfo.data. When the info or its list is null, the pager is
     * emptied and shrunk to zero size so the row takes no space.
     */
    public void bindData(TemplateInfo templateInfo, final Activity context){
        if (templateInfo!=null&&templateInfo.data!=null){
            List<SubTemplateInfo> subTemplateInfoList=templateInfo.data;
            ArrayList<View> viewArrayList=new ArrayList<>();

            int width= UIUtil.getScreenWidth(context);
            // The banner is full screen width at a 1.9:1 ratio, so a 1080 px wide screen gives a
            // height of 1080 / 1.9 = 568.4, truncated to 568.
            int height=(int) (UIUtil.getScreenWidth(context)/1.9);
            for (final SubTemplateInfo subTemplateInfo : subTemplateInfoList) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadedrManager.getInstance().display(context,subTemplateInfo.image,imageView);
                // Each image keeps its own item in the closure, so a tap opens that item's target
                // and logs its monitor point at whatever page number the image is shown.
                imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtil.jump(context,subTemplateInfo.xhmRule,subTemplateInfo.URL);
                            UseingLogUtil.clickEvent(context,subTemplateInfo.monitorPoint);
                        }
                });
                viewArrayList.add(imageView);
            }
            // The same list of views backs every page; the adapter reuses them by index modulo the
            // list size.
            ImagePagerAdapter imagePagerAdapter=new ImagePagerAdapter(context,subTemplateInfoList,viewArrayList);
            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
            viewPager.setAdapter(imagePagerAdapter);
            // Starts on a multiple of the list size, so position % size is 0 and the first image
            // shows. With 3 items this is page 6000, which leaves room to swipe left right away.
            // Only more than two items get the near-endless count; one or two start on page 0.
            viewPager.setCurrentItem(subTemplateInfoList.size() > 2 ? subTemplateInfoList.size() * 2000 : 0);
            // Dots and swiping only matter with two or more items, so a single image is shown
            // fixed with the dot row hidden. An empty list also takes the else path, leaving an
            // empty pager that cannot be swiped.
            if (subTemplateInfoList.size()>1){
                viewPager.setNoScroll(false);
                ll_dots.setVisibility(View.VISIBLE);
                initDots(subTemplateInfoList.size(),context);
                // Set after initDots because the listener reads dotsList.
                setDotListener(context,subTemplateInfoList.size());
            }else {
                viewPager.setNoScroll(true);
                ll_dots.setVisibility(View.GONE);
            }
        }else {
            viewPager.removeAllViews();
            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(0,0));
        }
    }


//点重设
    private void setDotListener(final Activity context, final int size) {
        // Only page selection is used here; scroll progress and scroll state changes are ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is checked. With 3 items, selecting page 6001 gives 6001 % 3 =
                // 1, so the second dot is checked and the other two are reset to normal.
                for (int i = 0; i < size; i++) {
                    if (i == (position % size)) {
                        dotsList.get(i).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_banner_point_checked));
                    } else {
                        dotsList.get(i).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_banner_point_normal));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Rebuilds the dot row from scratch so a rebind with a different item count leaves no extra
     * dots. The first dot starts checked to match the start page, which shows the first image for
     * any item count.
     */
    private void initDots(int size,Activity context) {
        dotsList = new ArrayList<>();
        dotsList.clear();
        ll_dots.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            Drawable drawable;
            if (i == 0) {
                drawable = context.getResources().getDrawable(R.mipmap.ic_banner_point_checked);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.ic_banner_point_normal);
            }
            imageView.setImageDrawable(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Puts 5 dp on each side of a dot, so neighbouring dots sit 10 dp apart.
            layoutParams.setMargins(UIUtil.dip2px(context,5),0,UIUtil.dip2px(context,5),0);
            ll_dots.addView(imageView, layoutParams);
            dotsList.add(imageView);
        }
    }

    /**
     * Pager adapter that serves the prebuilt image views. With more than two views it reports a
     * huge page count and maps each page back to a view by modulo.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<View> views = new ArrayList<>();
        List<SubTemplateInfo> data;
        Context context;

        public ImagePagerAdapter(Context context, List<SubTemplateInfo> data, ArrayList<View> views) {
            this.context = context;
            this.data = data;
            this.views = views;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the banner loop in practice when there are more than
            // two views. With one or two views the count is exact and the pager does not wrap.
            return views.size() > 2 ?  Integer.MAX_VALUE: views.size();
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every item has changed, so a data-set change
            // makes it recreate all pages.
            return POSITION_NONE;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, since instantiateItem returns the view it adds.
            return view == object;
        }
        @Override
        public Object instantiateItem(View container, final int position) {

            // One view stands for many page numbers, and a view can have only one parent. So it is
            // detached from whatever pager holds it before it is added again. With 3 views, pages
            // 1 and 4 both map to view 1.
            if (views.get(position % views.size()).getParent()!=null){
                ((ViewPager) views.get(position % views.size()).getParent()).removeView(views.get(position % views.size()));
            }
            ((ViewPager)container).addView(views.get(position % views.size()),0);
            // Returns the view itself as the page key that isViewFromObject compares against.
            return views.get(position % views.size());
        }
        /**
         * Views are not removed here; they stay attached until instantiateItem detaches them for
         * reuse at another page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }
}
