package com.zalnerex.launcher.common.data.entity

/** One of the student's apps as the platform lists it, placed on the home page of [layoutAppType]. */
data class AppInfo(
    val packageName: String = "",
    val appName: String? = null,
    val layoutAppType: Int = 0,
    val versionName: String? = null,
    val versionCode: Long = 0,
    val iconUrl: String? = null,
    val downloadUrl: String? = null
)

/** A download or update of one app. */
data class AppUpdateTask(val appInfo: AppInfo)

/** The day's words shown first on the home grid. */
data class DayWords(val content: String? = null, val author: String? = null)

/** A message from the platform to show on the home screen. */
data class MessageEntity(val title: String? = null, val content: String? = null)
