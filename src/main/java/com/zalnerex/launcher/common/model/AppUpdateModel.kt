package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.CacheManager

/** The platform's settings for one app. */
class AppConfig(val packageName: String? = null, private val clearDataEnable: Boolean = false) {
    fun clearDataEnable(): Boolean = clearDataEnable
}

/**
 * App updates and per-app settings from the platform.
 */
class AppUpdateModel {
    /** The settings of [packageName] as last synced for the user, or null before any sync. */
    fun getAppConfig(packageName: String): AppConfig? =
        CacheManager.userCache().getString("app_config_$packageName", null)
            ?.let { RequestHelper.gson.fromJson(it, AppConfig::class.java) }
}
