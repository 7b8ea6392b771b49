package com.zalnerex.launcher.common.download

/** The queue that downloads and installs the user's apps. */
object DownloadManager {
    @Volatile
    var started = false
        private set

    /** Lets queued downloads run (after login). */
    @JvmStatic
    fun start() {
        started = true
    }
}
