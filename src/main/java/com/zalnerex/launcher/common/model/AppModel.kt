package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.data.cache.CacheManager
import com.zalnerex.launcher.data.entity.AppShortcut
import com.zalnerex.launcher.data.util.app.ApplicationManager

/**
 * The apps of the device.
 */
class AppModel {
    /** The apps on the device the launcher controls. */
    val appList: List<AppShortcut>
        get() = BaseApplication.getInstance().packageManager.getInstalledPackages(0)
            .map { ApplicationManager.getAppShortcut(it.packageName) }

    /** Packages the user must have installed, as last synced; null before any sync. */
    val userNeedInstallAppList: List<String>?
        get() = CacheManager.userCache().getStringSet("need_install_apps", null)?.toList()
}
