package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.download.DownloadManager
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.app.ApplicationManager
import java.util.concurrent.CopyOnWriteArrayList
import com.zalnerex.launcher.data.cache.CacheManager

/** The platform's settings for one app. */
class AppConfig(val packageName: String? = null, private val clearDataEnable: Boolean = false) {
    fun clearDataEnable(): Boolean = clearDataEnable
}

/**
 * App updates and per-app settings from the platform.
 */
class AppUpdateModel {
    private val paused = CopyOnWriteArrayList<AppUpdateTask>()

    /** The downloads paused by the user, to resume on the next start of home. */
    val installPauseAppUpdateTask: List<AppUpdateTask> get() = paused.toList()

    fun downloadApp(task: AppUpdateTask, force: Boolean) {
        paused.remove(task)
        DownloadManager.enqueue(task)
    }

    fun stopDownloadApp(task: AppUpdateTask) {
        DownloadManager.cancel(task)
        paused.addIfAbsent(task)
    }

    fun stopAllDownloads() = DownloadManager.cancelAll()

    /**
     * Asks the platform which installed apps have a newer version and downloads them; [error] gets
     * (task, message, package) when the check fails, [done] when all are queued.
     */
    fun updateAllApps(progress: (String) -> Unit, done: () -> Unit, error: (AppUpdateTask?, String, String) -> Unit) {
        progress("正在检查应用更新...")
        val installed = ApplicationManager.getInstalledApps().values
            .map { mapOf("packageName" to it.packageName, "versionName" to it.versionName) }
        val response = RequestHelper.request("/api/app/updates", mapOf("userId" to SessionData.getUserId(), "apps" to installed))
        if (!response.isSuccessful) {
            error(null, response.responseBody.orEmpty(), ClientConfig.getPackageName())
            return
        }
        RequestHelper.gson.fromJson(response.responseBody, Array<AppInfo>::class.java)
            .forEach { downloadApp(AppUpdateTask(it), true) }
        done()
    }

    /** The settings of [packageName] as last synced for the user, or null before any sync. */
    fun getAppConfig(packageName: String): AppConfig? =
        CacheManager.userCache().getString("app_config_$packageName", null)
            ?.let { RequestHelper.gson.fromJson(it, AppConfig::class.java) }
}
