package com.zalnerex.launcher.data.util.app

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.data.entity.AppShortcut
import com.zalnerex.launcher.data.util.ApplicationUtil

object ApplicationManager {

    /** The home grid's size. */
    class InvariantDeviceProfile(val numRows: Int, val numColumns: Int)

    @JvmField
    val invariantDeviceProfile = InvariantDeviceProfile(3, 5)

    /**
     * Starts [appInfo]'s launcher activity; false when it can't start. An app that is not installed
     * is got first: its download (and install) starts.
     */
    @JvmStatic
    fun startZalneRexApp(context: Context, appInfo: AppInfo): Boolean {
        if (!ApplicationUtil.isAppInstalled(appInfo.packageName) && !appInfo.downloadUrl.isNullOrEmpty()) {
            ModelFactory.getAppUpdateModel().downloadApp(AppUpdateTask(appInfo), true)
            return false
        }
        val intent = context.packageManager.getLaunchIntentForPackage(appInfo.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(appInfo.packageName)
                .takeIf { ApplicationUtil.isAppInstalled(appInfo.packageName) } ?: return false
        return runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
    }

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
