/*
 * Integer codes compared against ErrorResponseBean.code.
 */
package com.quanoto.xiaohongmao.api.network;

public class ResponseCode {

  public static final int SUCCESS = 200;//请求正常,返回数据


  public static final int BAD_REQUEST = 400;//所有异常的父状态, 错误码如下
  //登录重复
  public static final int LOGIN_DUPLICATE = 400001045;
  //token为空
  public static final int TOKEN_EMPTY = 400001008;
  //token失效
  public static final int ACCESS_TOKEN_INVALID = 202;
  //ticket不可用
  public static final int TICKET_UNAVALIBLE = 400000023;
  /**
   * Constants used as case labels in CommonCodeHelper must stay distinct, or its switch will not
   * compile.
   */
  public static final int TICKET_UNAVALIBLE2 = 400000024;
  public static final int TICKET_UNAVALIBLE3 = 400000002;
  //强制升级
  public static final int UPDATE_FORCE = 201;
}
