package com.quanoto.xiaohongmao.view.sortlistview;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * 拼音比较
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        // "@" entries always sort after the other side and "#" entries before it. Otherwise full
        // names decide when both are non-empty, and sort letters decide when not.
        if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
            return 1;
        } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
            return -1;
        } else {
            if (!TextUtils.isEmpty(lhs.getAllName()) && !TextUtils.isEmpty(rhs.getAllName())) {
                return lhs.getAllName().compareTo(rhs.getAllName());
            } else {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }
    }
}
