package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.data.cache.SessionData
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    private val homeApps = MutableStateFlow<List<AppInfo>>(emptyList())

    /** The student's apps for the home pages, as last loaded. */
    val homeAppList: StateFlow<List<AppInfo>> get() = homeApps

    /** Loads the student's apps from the platform; the last loaded ones when it can't answer. */
    fun loadHomeApps(): List<AppInfo> {
        runCatching { call<List<AppInfo>>("/api/app/list", mapOf("userId" to SessionData.getUserId())) }
            .onSuccess { homeApps.value = it }
        return homeApps.value
    }

    /** The apps the school took off the shelf; they leave the home pages. */
    fun unShelveAppList(): Observable<List<String>> = rx {
        call<List<String>>("/api/app/unshelved", mapOf("userId" to SessionData.getUserId())).also { gone ->
            homeApps.value = homeApps.value.filterNot { it.packageName in gone }
        }
    }

    /** The patches the platform has for the installed apps. */
    fun reqPatchInfos(): Observable<List<AppInfo>> = rx {
        call<List<AppInfo>>("/api/app/patches", mapOf("packages" to appList.map { it.packageName }))
    }

    /** Packages the user must have installed, as last synced; null before any sync. */
    val userNeedInstallAppList: List<String>?
        get() = CacheManager.userCache().getStringSet("need_install_apps", null)?.toList()
}
