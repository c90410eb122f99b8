package com.quanoto.xiaohongmao.home.bean;

/**
 * 验收信息：发布人、头像、时间、内容和图片地址，与完工评价同形。
 */
public class OrderCheckBean extends CommentBean {
}
