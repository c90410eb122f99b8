/*
 * Carries an upload response: a list of strings in data, a message and a boolean flag, all as
 * public fields.
 */
package com.quanoto.xiaohongmao.home.bean;

import java.util.List;

public class UploadFileBean {
    public List<String> data;
    public String msg;
    public boolean flag;
}
