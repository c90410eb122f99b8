/*
 * Serializable holder for an error's code, message and detail strings, with a fixed
 * serialVersionUID.
 */
package com.quanoto.xiaohongmao.main.bean;

import java.io.Serializable;

public class ErrorBean implements Serializable {

    private static final long serialVersionUID = -3745028092791488888L;

    /**
     * code : parameter
     * message : 前缀必须是'/'并且以字母数字、'/'、'-'、'_'、'.'或'*'开头
     * detail :
     */

    public String code;
    public String message;
    public String detail;

}
