package com.quanoto.xiaohongmao.view.sortlistview;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * 拼音比较
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        // "@" entries always sort after an entry of another letter and "#" entries before it.
        // Otherwise full names decide when both are non-empty, and sort letters decide when not.
        boolean same = lhs.getSortLetters().equals(rhs.getSortLetters());
        if (!same && (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#"))) {
            return 1;
        } else if (!same && (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@"))) {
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
