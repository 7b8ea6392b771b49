package com.zalnerex.launcher.common.download

import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.constants.FilePath
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * The queue that downloads the user's apps over HTTP, one at a time, and installs each finished
 * file through the device's application policy. A task taken off the queue stops downloading.
 */
object DownloadManager {
    @Volatile
    var started = false
        private set

    private val queue = java.util.concurrent.CopyOnWriteArrayList<AppUpdateTask>()
    private val executor = Executors.newSingleThreadExecutor()

    /** The downloads waiting or running. */
    val tasks: List<AppUpdateTask> get() = queue.toList()

    /** Lets queued downloads run (after login). */
    @JvmStatic
    fun start() {
        if (started) return
        started = true
        queue.forEach { task -> executor.execute { download(task) } }
    }

    /** Queues [task]; its app shows as downloading until it is installed, failed or cancelled. */
    fun enqueue(task: AppUpdateTask) {
        queue.addIfAbsent(task)
        AppProgressHandler.update(task.appInfo.packageName, AppProgressHandler.STATUS_DOWNLOADING, 0)
        if (started) executor.execute { download(task) }
    }

    fun cancel(task: AppUpdateTask) {
        queue.remove(task)
        // Told on the main thread, after any progress already on its way there, unless queued again.
        ThreadPlugins.runInUIThread {
            if (!queue.contains(task)) AppProgressHandler.update(task.appInfo.packageName, AppProgressHandler.STATUS_NONE, 0)
        }
    }

    fun cancelAll() = queue.toList().forEach { cancel(it) }

    /** Whether this very task is queued: one paused and queued again is a new download, not this one. */
    private fun queued(task: AppUpdateTask) = queue.any { it === task }

    private fun download(task: AppUpdateTask) {
        if (!queued(task)) return
        val packageName = task.appInfo.packageName
        val file = File(FilePath.DOWNLOAD_DIR, "$packageName.apk")
        val done = try {
            val connection = URL(task.appInfo.downloadUrl).openConnection()
            val length = connection.contentLengthLong
            file.parentFile?.mkdirs()
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = 0L
                    var shown = 0
                    var n = input.read(buffer)
                    while (n >= 0 && queued(task)) {
                        output.write(buffer, 0, n)
                        read += n
                        val progress = if (length > 0) (read * 100 / length).toInt() else 0
                        // The screen is told only when the percentage moves, not for every piece read.
                        if (progress != shown) ThreadPlugins.runInUIThread {
                            if (queued(task)) AppProgressHandler.update(packageName, AppProgressHandler.STATUS_DOWNLOADING, progress)
                        }
                        shown = progress
                        n = input.read(buffer)
                    }
                    // Stopped by a pause or cancel: the task is no longer this download's.
                    if (n >= 0) return
                }
            }
            true
        } catch (e: Exception) {
            MyLog.e("[Lc]::", "download $packageName failed: $e")
            false
        }
        // Finished on the main thread, unless the task was cancelled meanwhile.
        ThreadPlugins.runInUIThread {
            if (!queue.removeIf { it === task }) return@runInUIThread
            if (done) PolicyManager.getApplicationPolicyProxy().installPackage(packageName, file.path)
            AppProgressHandler.update(packageName, if (done) AppProgressHandler.STATUS_NONE else AppProgressHandler.STATUS_FAILED, 0)
        }
    }
}
