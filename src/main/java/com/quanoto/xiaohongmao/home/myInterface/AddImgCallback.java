/*
 * Callback that reports the position of a clicked image.
 */
package com.quanoto.xiaohongmao.home.myInterface;

/**
 * 点击类型的 跳转回调
 */

public interface AddImgCallback {

    void clickImg(int position);
}
