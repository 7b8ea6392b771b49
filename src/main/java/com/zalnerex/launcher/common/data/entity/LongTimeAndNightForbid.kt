package com.zalnerex.launcher.common.data.entity

import java.util.Calendar

/**
 * The account's time control: when usage was last synced and the night curfew.
 */
data class LongTimeAndNightForbid(val lastSyncTime: Long = 0, val nightForbid: NightForbid? = null) {

    /** Curfew from [start] to [end], minutes of the day; it may pass midnight. */
    data class NightForbid(val enabled: Boolean = false, val start: Int = 0, val end: Int = 0) {
        fun isInCurfew(timeMillis: Long): Boolean {
            if (!enabled) return false
            val c = Calendar.getInstance().apply { timeInMillis = timeMillis }
            val minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)
            return if (start <= end) minute in start until end else minute >= start || minute < end
        }
    }
}
