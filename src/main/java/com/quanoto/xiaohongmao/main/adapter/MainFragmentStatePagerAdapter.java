/*
 * Pages over the caller's fragment list through the activity's support fragment manager. The list
 * reference is kept as given, so the pager reports exactly as many pages as the list holds, and
 * position N returns element N.
 */
package com.quanoto.xiaohongmao.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页三个 tab 的 Fragment。
 */
public class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MainFragmentStatePagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
