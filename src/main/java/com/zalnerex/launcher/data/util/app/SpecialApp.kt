package com.zalnerex.launcher.data.util.app

/**
 * Apps the launcher treats specially.
 */
object SpecialApp {
    /** Vendor package names of system apps -> the name the launcher uses for them. */
    private val systemPackageNames = mapOf(
        "com.sec.android.app.camera" to "com.android.camera",
        "com.huawei.camera" to "com.android.camera"
    )

    fun mapSystemPackageName(packageName: String): String? = systemPackageNames[packageName]
}
