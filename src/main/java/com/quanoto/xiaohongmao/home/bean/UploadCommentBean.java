package com.quanoto.xiaohongmao.home.bean;

/**
 * 发表评价的返回，内容不读取。
 */
public class UploadCommentBean {
}
