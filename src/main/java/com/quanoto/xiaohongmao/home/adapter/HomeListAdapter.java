/*
 * Pages a ViewPager through a list of ready-made HomeListVew views. instantiateItem adds the view
 * itself to the container and returns it as the page key; isViewFromObject matches that key by
 * identity, and destroyItem removes the view again.
 */
package com.quanoto.xiaohongmao.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.xiaohongmao.home.controls.HomeListVew;

import java.util.List;

/**
 * 我的家页面：每页一个 HomeListVew。setViewList 换成新的一组页面，旧页面全部重建。
 */
public class HomeListAdapter extends PagerAdapter {
    private List<HomeListVew> views;

    public HomeListAdapter(List<HomeListVew> views) {
        this.views = views;
    }

    /**
     * After notifyDataSetChanged the pager calls getItemPosition for each page. Its POSITION_NONE
     * answer drops every current page and builds them again from the new list.
     */
    public void setViewList(List<HomeListVew> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 页面每次都是新建的，旧的一律移除
        return POSITION_NONE;
    }
}
