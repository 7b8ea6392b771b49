package com.zalnerex.launcher.reminder

import android.app.Activity

/**
 * Reminds of a pending system update; the device stand-in never has one.
 */
object CheckUpdateReminderCenter {
    @JvmStatic
    fun checkSystemUpdate(activity: Activity) {
    }
}
