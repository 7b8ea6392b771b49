package com.zalnerex.launcher.control.task

import android.app.usage.UsageStatsManager
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.control.state.ReportUsageDataState
import com.zalnerex.launcher.db.room.entities.AppUsages
import com.zalnerex.launcher.db.room.entities.ControlMode
import com.zalnerex.launcher.data.util.plugins.LooperTask

/**
 * Reports the apps' usage since [lastSyncTime] for the time control, every minute and when an
 * app starts; a usage equal to the one last reported is not sent again.
 */
class ReportDataTask(private val lastSyncTime: Long) : LooperTask() {
    private val launches = LinkedHashMap<String, Int>()

    override fun calculateNextDelay(): Long = 60_000

    override fun run() {
        send(true)
    }

    fun report(
        appInfo: AppInfo?,
        sampling: Boolean,
        doSuccess: ((ControlMode) -> Unit)?,
        doFinally: ((ControlMode) -> Unit)?
    ) {
        appInfo?.let { synchronized(launches) { launches[it.packageName] = (launches[it.packageName] ?: 0) + 1 } }
        val mode = ControlMode(lastSyncTime = lastSyncTime)
        try {
            if (send(sampling)) doSuccess?.invoke(mode)
        } finally {
            doFinally?.invoke(mode)
        }
    }

    /** Sends the changed usages (foreground time since [lastSyncTime] from Android's usage stats); false when the platform refused them. */
    private fun send(sampling: Boolean): Boolean {
        val stats = BaseApplication.getInstance().getSystemService(UsageStatsManager::class.java)
            .queryAndAggregateUsageStats(lastSyncTime, System.currentTimeMillis())
        val changed = synchronized(launches) { launches.map { AppUsages(it.key, stats[it.key]?.totalTimeInForeground ?: 0, it.value) } }
            .filter { ReportUsageDataState.hasChanged(lastSyncTime, it) }
        if (changed.isEmpty()) return true
        val ok = ModelFactory.getControlModel().reportUsages(lastSyncTime, changed, sampling)
        if (ok) changed.forEach { ReportUsageDataState.updateUsages(lastSyncTime, it) }
        return ok
    }
}
