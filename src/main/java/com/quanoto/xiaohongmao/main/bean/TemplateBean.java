/*
 * Gson root of the index response; IndexFragment passes its view list straight to
 * IndexAdapter.setList.
 */
package com.quanoto.xiaohongmao.main.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateBean implements Serializable {

    @Expose
    @SerializedName("view")
    public List<TemplateInfo> view;

}
