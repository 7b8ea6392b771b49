// Stand-in for com.zaze.utils.DisplayUtil of the zaze utils library (not served by any registry):
// dp to px with the display density.
package com.zaze.utils;

import android.content.res.Resources;

public final class DisplayUtil {
  private DisplayUtil() {}

  public static float pxFromDp(float dp) {
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
