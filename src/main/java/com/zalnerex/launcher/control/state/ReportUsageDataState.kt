/*
 * Keeps, per start time and package name, the last usage record reported, so callers can skip
 * unchanged records; every access locks the object.
 */
package com.zalnerex.launcher.control.state

import com.zalnerex.launcher.db.room.entities.AppUsages

/**
 * 上报用户使用数据记录
 */
object ReportUsageDataState {

    private val preReportMap = LinkedHashMap<Long, LinkedHashMap<String, AppUsages>>()

    fun reset() {
        synchronized(this) {
            preReportMap.clear()
        }
    }

    fun hasChanged(start: Long, appUsage: AppUsages): Boolean {
        synchronized(this) {
            // A missing start entry, or a record that differs from the stored one (or has no
            // stored entry), counts as changed.
            return preReportMap[start]?.let {
                appUsage != it[appUsage.packageName]
            } ?: true
        }
    }

    fun updateUsages(start: Long, appUsage: AppUsages) {
        synchronized(this) {
            val map = preReportMap[start] ?: LinkedHashMap<String, AppUsages>().also {
                preReportMap[start] = it
            }
            map[appUsage.packageName] = appUsage
        }
    }

}
