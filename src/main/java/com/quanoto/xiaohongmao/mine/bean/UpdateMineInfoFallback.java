/*
 * Holds a profile-update reply: a success flag and an avatar value.
 */
package com.quanoto.xiaohongmao.mine.bean;

public class UpdateMineInfoFallback {
    public String updateFlag;
    //是否成功
    public String imgFile;
    //	上传头像
    }
