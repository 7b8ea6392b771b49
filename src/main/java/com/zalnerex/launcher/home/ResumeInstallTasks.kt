/*
 * Waits one second, then reads the paused install tasks from the app-update model on the IO
 * dispatcher, and restarts each one through downloadApp in the caller's context.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun resumeInstallTasks() {
    /*恢复安装任务*/
    /*延迟一下*/
    delay(1000L)
    val tasks = withContext(ThreadPlugins.ioDispatcher) {
        ModelFactory.getAppUpdateModel().installPauseAppUpdateTask
    }
    tasks.forEach {
        ModelFactory.getAppUpdateModel().downloadApp(it, true)
    }
}
