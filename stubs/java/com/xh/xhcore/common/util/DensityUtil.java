// Stand-in for com.xh.xhcore.common.util.DensityUtil of the vendor's xhcore library (not served by
// any registry): dp to px with the display density.
package com.xh.xhcore.common.util;

import android.content.res.Resources;

public final class DensityUtil {
  private DensityUtil() {}

  public static int dp2px(float dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }
}
