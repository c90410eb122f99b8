/*
 * Declares two no-argument callbacks, for cancelling and dismissing progress.
 */
package com.quanoto.xiaohongmao.api.network;

public interface ProgressCancelListener {
  void onCancelProgress();

  void onDismissProgress();
}
