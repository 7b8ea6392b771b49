package com.zalnerex.launcher.data.util

/**
 * The launcher's own marks on apps: which ones are new (not opened since installed).
 */
object LauncherSPUtil {
    private const val PREFS = "launcher_apps"

    @JvmStatic
    fun updateNewAppStatus(packageName: String, isNew: Boolean) {
        SharePreferencesUtil.prefs(PREFS).edit().putBoolean("new_$packageName", isNew).apply()
    }

    @JvmStatic
    fun isNewApp(packageName: String): Boolean = SharePreferencesUtil.prefs(PREFS).getBoolean("new_$packageName", false)
}
