package com.zalnerex.launcher.data.util.app

import android.content.pm.ApplicationInfo
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.data.entity.AppShortcut
import com.zalnerex.launcher.data.util.ApplicationUtil

object ApplicationManager {

    /** The installed apps, by package name. */
    @JvmStatic
    fun getInstalledApps(): Map<String, AppShortcut> =
        BaseApplication.getInstance().packageManager.getInstalledPackages(0)
            .associate { it.packageName to getAppShortcut(it.packageName) }

    /** The app as installed on the device; a package not installed gives isInstalled() false. */
    fun getAppShortcut(packageName: String): AppShortcut {
        val shortcut = AppShortcut(packageName)
        val info = ApplicationUtil.getPackageInfo(packageName) ?: return shortcut
        shortcut.isInstalled = true
        shortcut.versionName = info.versionName
        info.applicationInfo?.let {
            shortcut.sourceDir = it.sourceDir
            shortcut.isSystemApp = it.flags and ApplicationInfo.FLAG_SYSTEM != 0
        }
        return shortcut
    }
}
