package com.zalnerex.launcher.home

import android.view.View
import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.DayWords

typealias AppCardClick = (View, HomeItem.AppCard, AppProgressHandler.UpdateDetail) -> Unit

/**
 * An item of a home grid page. Items compare by value (the click callbacks are left out), so an
 * unchanged page is not redrawn.
 */
sealed class HomeItem {
    abstract val spanSize: Int

    /** An app tile; [special] marks the settings and logout tiles. */
    data class AppCard(@get:JvmName("appInfoValue") val appInfo: AppInfo, override val spanSize: Int = 1, val special: Int = 0) : HomeItem() {
        var onClick: AppCardClick? = null
        var onLongClick: ((AppCard) -> Unit)? = null

        @get:JvmName("packageNameValue")
        val packageName: String get() = appInfo.packageName
        @get:JvmName("appNameValue")
        val appName: String? get() = appInfo.appName
        val versionName: String? get() = appInfo.versionName
        val iconUrl: String? get() = appInfo.iconUrl
        val appIcon: Int get() = special

        fun getAppInfo(): AppInfo = appInfo
        fun getPackageName(): String = packageName
        fun getAppName(): String = appName.orEmpty()
        fun getDownloadUrl(): String? = appInfo.downloadUrl
    }

    data class DayWord(val dayWords: DayWords, override val spanSize: Int = Int.MAX_VALUE) : HomeItem()

    data class EmptyView(override val spanSize: Int) : HomeItem()
}
