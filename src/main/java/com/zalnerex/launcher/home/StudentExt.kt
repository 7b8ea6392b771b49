/*
 * Turns exam countdown entries into banner lines and drives a nullable TextBannerView with them.
 * Entries without an exam date are skipped, and the rest are filtered by days left. The banner is
 * then stopped, refilled, recolored and restarted, or hidden when no line qualifies.
 */
package com.zalnerex.launcher.home

import android.graphics.Color
import android.graphics.Typeface
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible
import com.zalnerex.launcher.common.widget.TextBannerView
import com.zalnerex.launcher.data.CountDown
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

fun TextBannerView?.startCountDown(countDowns: List<CountDown>, isQiWang: Boolean? = false) {
    val list = ArrayList<String>()
    countDowns.forEach {
         val examDate = it.examDate
         val countDownDay = it.countDownDay
         val examName = it.examName
        if (examDate != null) {
            val time = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(examDate)
            // Today is formatted and parsed again as a bare date, so the time of day is dropped
            // and whole calendar days are counted.
            val days = Days.daysBetween(
                DateTimeFormat.forPattern("yyyy-MM-dd")
                    .parseDateTime(
                        DateTime.now()
                            .toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                    ), time
            ).days
            // A null countDownDay becomes -1 and is left out. Otherwise an exam appears only when
            // it is still ahead and within its window; for example, a window of 30 with 10 days
            // left gives 20 >= 0, so it is shown.
            if ((countDownDay?.minus(days)) ?: -1 >= 0 && days > 0) {
                list.add("距离${examName}还有 $days 天")
            }
        }
    }
    // The animator is stopped before setDatas replaces the lines, and it is restarted only after
    // they are set.
    this?.stopViewAnimator()
    if (list.size > 0) {
        if(isQiWang==true){
            this?.setTextColor(0x4DECF6FF)
            this?.setDatas(list)
            this?.textViews?.forEach{
                it?.setTextColor(Color.parseColor("#ECF6FF"))
                it.setTypeface(null, Typeface.BOLD)
            }
        }else{
            this?.setTextColor(0x4D3E5073)
            this?.setDatas(list)
            this?.textViews?.forEach{
                it?.setTextColor(Color.parseColor("#3E5073"))
                it.setTypeface(null, Typeface.BOLD)
            }
        }
        this?.startViewAnimator()
        this?.visible()
    } else {
        this?.gone()
    }
}
