/*
 * Adapts a caller-owned list of SortModel rows for StickyListHeadersListView. Each row shows a
 * name. The first character of sortLetters serves as both the header text and the header id, so
 * neighbouring rows with the same first letter form one group. The list is held by reference, so
 * the caller changes it and then notifies the adapter.
 */
package com.quanoto.xiaohongmao.view.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

/**
 * 城市列表：行显示城市名，按拼音首字母分组，组头显示字母。列表由调用方排好序。
 */
public class SortAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its name text is updated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_sort, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(list.get(position).getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_header)).setText(String.valueOf(list.get(position).getSortLetters().charAt(0)));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long; for example, 'A' gives 65. Neighbouring rows with equal ids
        // belong to the same group. Every row needs a non-empty sortLetters.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一行的位置，没有则 -1。
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first matching row wins. section is compared as a char code;
        // for example, 66 matches rows starting with 'B'.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
