package com.zalnerex.launcher.data.util.bury

import com.zalnerex.launcher.component.MyLog

/** Usage events (kept in the log). */
object BuryDetail {
    @JvmStatic
    fun onClick(eventId: String) = MyLog.i("[Bury]", "click $eventId")

    @JvmStatic
    fun loginOffline(rememberPassword: Boolean, success: Boolean) =
        MyLog.i("[Bury]", "loginOffline remember=$rememberPassword success=$success")
}
