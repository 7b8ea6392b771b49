package com.zalnerex.launcher.application.storage

import com.zalnerex.launcher.component.MyLog

/**
 * Sends the kept log when the platform asks for it (no log upload service is served here).
 */
object AutoLogReportManager {
    @JvmStatic
    fun dealWithAutoLogReportAsync() {
        MyLog.i("[Lc]::Log", "auto log report requested")
    }
}
