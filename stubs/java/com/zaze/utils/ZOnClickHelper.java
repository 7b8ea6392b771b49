// Stand-in for com.zaze.utils.ZOnClickHelper of the zaze utils library (not served by any registry):
// a click listener that ignores repeated clicks on the same view within a short time.
package com.zaze.utils;

import android.os.SystemClock;
import android.view.View;

public final class ZOnClickHelper {
  private static final long INTERVAL_MILLIS = 500L;

  private ZOnClickHelper() {}

  public static void setOnClickListener(View view, final View.OnClickListener listener) {
    view.setOnClickListener(new View.OnClickListener() {
      private long lastClick = -INTERVAL_MILLIS;

      @Override
      public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MILLIS) {
          return;
        }
        lastClick = now;
        listener.onClick(v);
      }
    });
  }
}
