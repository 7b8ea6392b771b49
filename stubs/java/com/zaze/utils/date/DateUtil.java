// Stand-in for com.zaze.utils.date.DateUtil of the zaze utils library (not served by any registry):
// formats times and names their weekday.
package com.zaze.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
  private DateUtil() {}

  public static String timeMillisToString(long timeMillis, String pattern) {
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
  }

  public static Week getWeek(long timeMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMillis);
    return Week.values()[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
  }

  /** In Calendar.DAY_OF_WEEK order; cn_s is the short Chinese name. */
  public enum Week {
    SUNDAY("周日"), MONDAY("周一"), TUESDAY("周二"), WEDNESDAY("周三"), THURSDAY("周四"),
    FRIDAY("周五"), SATURDAY("周六");

    public final String cn_s;

    Week(String cn_s) {
      this.cn_s = cn_s;
    }
  }
}
