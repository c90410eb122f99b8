/*
 * Maps a server error code to a side effect on the shared BaseContext, EventBus or TicketHelper
 * singletons. It returns false on every path, including unknown codes. Because code is an Integer
 * unboxed by the switch, a null code throws NullPointerException.
 */
package com.quanoto.xiaohongmao.api.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quanoto.xiaohongmao.api.TicketHelper;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.EventBusCenter;

import org.greenrobot.eventbus.EventBus;

class CommonCodeHelper {

  static boolean processCode(@Nullable Context context, @NonNull ErrorResponseBean errorResponseBean) {
    switch (errorResponseBean.code) {
      //登录重复
      case ResponseCode.LOGIN_DUPLICATE:

        BaseContext.getInstance().forceLogin(errorResponseBean.message);
        break;
      //token为空
      case ResponseCode.TOKEN_EMPTY:

        BaseContext.getInstance().Exit();
        // Exit clears local state first; event code 36 is posted afterwards so subscribers see the
        // logged-out state.
        EventBus.getDefault().post(new EventBusCenter<>(36));
        break;

      //token失效
      case ResponseCode.ACCESS_TOKEN_INVALID:
        //清楚登录信息
        BaseContext.getInstance().clearUserInfo();
        break;

      //ticket不可用
      case ResponseCode.TICKET_UNAVALIBLE:
        //重新获取ticket
        TicketHelper.getInstance().getFromNet();
        break;

      // All three ticket codes trigger the same fresh ticket fetch.
      case ResponseCode.TICKET_UNAVALIBLE2:
        TicketHelper.getInstance().getFromNet();
        break;

      case ResponseCode.TICKET_UNAVALIBLE3:
        TicketHelper.getInstance().getFromNet();
        break;
      //强制升级
      case ResponseCode.UPDATE_FORCE:
        BaseContext.getInstance().forceUpdate(errorResponseBean.message);
      default:
        break;
    }

    return false;
  }
}
