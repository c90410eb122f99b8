/*
 * One item inside a TemplateInfo's data list, mapped by Gson. Every field is a String marked
 * @Expose, and @SerializedName gives the exact JSON key, including the upper-case "URL". Keys
 * absent from the JSON leave their field null. Flag-like values such as isShowSpace and isMore are
 * kept as raw strings, so callers have to compare text rather than booleans or numbers.
 */
package com.quanoto.xiaohongmao.main.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubTemplateInfo implements Serializable {

    /**
     * image :
     * URL :
     * dec :
     * tagone :
     * tagtwo :
     */

    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("URL")
    public String URL;
    @Expose
    @SerializedName("dec")
    public String dec;
    @Expose
    @SerializedName("tagone")
    public String tagone;
    @Expose
    @SerializedName("tagtwo")
    public String tagtwo;
    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("androidDdUrl")
    public String androidDdUrl;

    @Expose
    @SerializedName("name")
    public String name;//功能按钮名字
    @Expose
    @SerializedName("subtitle")
    public String subtitle;//副标题
    /**
     * Unlike TemplateInfo.isShowSpace, this field has no default, so it is null when the key is
     * missing.
     */
    @Expose
    @SerializedName("isShowSpace")
    public String isShowSpace;
    @Expose
    @SerializedName("appSign")
    public String appSign;
    @Expose
    @SerializedName("monitorPoint")
    public String monitorPoint;//对应埋点
    @Expose
    @SerializedName("xhmRule")
    public String xhmRule;

    @Expose
    @SerializedName("isMore")
    public String isMore;

}
