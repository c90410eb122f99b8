package com.quanoto.xiaohongmao.api.network;

/**
 * 错误消息体
 */
public class ErrorResponseBean {

  /**
   * processCode switches on this value, so it must be set.
   */
  public Integer code;//错误码

  public String message;//提示消息

  public String detail;//错误详细描述
}
