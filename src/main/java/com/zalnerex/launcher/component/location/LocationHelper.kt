package com.zalnerex.launcher.component.location

import com.zalnerex.launcher.component.MyLog

/**
 * Starts the device location report (no location provider is used here).
 */
object LocationHelper {
    @JvmStatic
    fun start() {
        MyLog.i("[Lc]::Location", "location start")
    }
}
