package com.zalnerex.launcher.common.download

import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.data.entity.AppUpdateTask

/** The queue that downloads and installs the user's apps. */
object DownloadManager {
    @Volatile
    var started = false
        private set

    private val queue = java.util.concurrent.CopyOnWriteArrayList<AppUpdateTask>()

    /** The downloads waiting or running. */
    val tasks: List<AppUpdateTask> get() = queue.toList()

    /** Lets queued downloads run (after login). */
    @JvmStatic
    fun start() {
        started = true
    }

    /** Queues [task]; its app shows as downloading until it is installed or cancelled. */
    fun enqueue(task: AppUpdateTask) {
        queue.addIfAbsent(task)
        AppProgressHandler.update(task.appInfo.packageName, AppProgressHandler.STATUS_DOWNLOADING, 0)
    }

    fun cancel(task: AppUpdateTask) {
        queue.remove(task)
        AppProgressHandler.update(task.appInfo.packageName, AppProgressHandler.STATUS_NONE, 0)
    }

    fun cancelAll() = queue.toList().forEach { cancel(it) }
}
