package com.zalnerex.launcher.data

import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.model.AppModel
import com.zalnerex.launcher.data.entity.AppShortcut
import com.zalnerex.launcher.data.util.app.ApplicationManager

class AppModelImpl : AppModel {
    override val appList: List<AppShortcut>
        get() = BaseApplication.getInstance().packageManager.getInstalledPackages(0)
            .map { ApplicationManager.getAppShortcut(it.packageName) }
}
