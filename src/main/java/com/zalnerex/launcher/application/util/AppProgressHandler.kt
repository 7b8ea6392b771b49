package com.zalnerex.launcher.application.util

import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The download/update state of each app, and the screens told when it changes.
 */
object AppProgressHandler {
    const val STATUS_NONE = 0
    const val STATUS_DOWNLOADING = 1
    const val STATUS_FAILED = 2

    interface AppProgressCallback {
        fun onProgress(packageName: String, updateStatus: Int, progress: Int)
    }

    /** An app's update state: a running download can be paused, a failed one retried. */
    class UpdateDetail(val status: Int = STATUS_NONE, val progress: Int = 0) {
        fun canStartApp(): Boolean = status == STATUS_NONE

        fun canPause(): Boolean = status == STATUS_DOWNLOADING

        fun needReUpdate(): Boolean = status == STATUS_FAILED
    }

    private val callbacks = CopyOnWriteArraySet<AppProgressCallback>()
    private val details = ConcurrentHashMap<String, UpdateDetail>()

    @JvmStatic
    fun register(callback: AppProgressCallback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun unRegister(callback: AppProgressCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun getUpdateDetail(packageName: String): UpdateDetail = details[packageName] ?: UpdateDetail()

    @JvmStatic
    fun update(packageName: String, status: Int, progress: Int) {
        details[packageName] = UpdateDetail(status, progress)
        // Screens are told on the main thread, whichever thread the change comes from.
        ThreadPlugins.runInUIThread { callbacks.forEach { it.onProgress(packageName, status, progress) } }
    }
}
