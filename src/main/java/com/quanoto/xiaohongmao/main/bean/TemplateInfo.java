/*
 * One section of the index response. moduleKey decides which row template IndexAdapter uses for
 * it, and data holds the SubTemplateInfo items that the template's holder displays.
 */
package com.quanoto.xiaohongmao.main.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateInfo implements Serializable {

    /**
     * moduleKey : TEMPALTE1
     * name : xiaoqiArea
     * isShowSpace : 0
     */

    @Expose
    @SerializedName("moduleKey")
    public String moduleKey;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("isShowSpace")
    public String isShowSpace = "0";
    @Expose
    @SerializedName("data")
    public List<SubTemplateInfo> data;

}
