// Stand-in for com.zaze.utils.ZCallback of the zaze utils library (not served by any registry): the
// callback of an asynchronous request (values, then completion or an error).
package com.zaze.utils;

import android.util.Log;

public abstract class ZCallback<T> {
  public abstract void onNext(T data);

  public abstract void onCompleted();

  public void onError(int errorCode, String errorMsg) {
    Log.w("ZCallback", "onError: " + errorMsg + "(" + errorCode + ")");
  }
}
