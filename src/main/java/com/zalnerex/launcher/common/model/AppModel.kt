package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.base.BaseApplication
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
}
