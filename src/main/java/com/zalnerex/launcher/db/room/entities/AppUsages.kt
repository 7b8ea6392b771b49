package com.zalnerex.launcher.db.room.entities

/**
 * One app's usage within a report period, compared by value before it is reported again.
 */
data class AppUsages(
    val packageName: String,
    val totalTimeInForeground: Long = 0,
    val launchCount: Int = 0
)
