package com.zalnerex.launcher.application.util

import com.zalnerex.launcher.common.model.ModelFactory

/**
 * Stops the app downloads when the session ends.
 */
object AppUpdateManager {
    @JvmStatic
    fun stopAllDownloadTasks() {
        ModelFactory.getAppUpdateModel().stopAllDownloads()
    }
}
