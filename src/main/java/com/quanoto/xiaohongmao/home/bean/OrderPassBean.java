package com.quanoto.xiaohongmao.home.bean;

/**
 * 验收通过的返回，内容不读取。
 */
public class OrderPassBean {
}
