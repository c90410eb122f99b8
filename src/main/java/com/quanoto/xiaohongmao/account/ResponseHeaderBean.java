/*
 * A Serializable type with no fields, so none of the header's content is kept.
 */
package com.quanoto.xiaohongmao.account;

import java.io.Serializable;

/**
 * 登录返回的 responseHeader（未读取）
 */
public class ResponseHeaderBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
