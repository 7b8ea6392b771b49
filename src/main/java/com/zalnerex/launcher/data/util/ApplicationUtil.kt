package com.zalnerex.launcher.data.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.util.DeviceModelUtil

object ApplicationUtil {
    @JvmStatic
    fun isSMP200(): Boolean = DeviceModelUtil.isSMP200()

    @JvmStatic
    fun getPackageInfo(packageName: String): PackageInfo? = try {
        BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = getPackageInfo(packageName) != null
}
