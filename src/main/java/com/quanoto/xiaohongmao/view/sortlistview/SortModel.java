/*
 * Plain data holder read by SortAdapter: getName supplies the row text, and the first character of
 * getSortLetters decides the group.
 */
package com.quanoto.xiaohongmao.view.sortlistview;

/**
 * 城市列表的一行：名称、城市 id、拼音首字母（非字母为 "#"）和全拼（无人设置，排序时为空）。
 */
public class SortModel {
    private String name;
    private String cityId;
    private String sortLetters;
    private String allName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * The field has no setter or initializer, so this always returns null.
     */
    public String getAllName() {
        return allName;
    }
}
