package com.zalnerex.launcher.application.storage

import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.component.MyLog

/**
 * Sends the kept log (the lines the debug log page shows) when the platform asks for it.
 */
object AutoLogReportManager {
    @JvmStatic
    fun dealWithAutoLogReportAsync() {
        RequestHelper.request("/api/device/log", mapOf("deviceId" to XhApplication.getInstance().deviceId, "lines" to MyLog.getKeptLines(false)))
    }
}
