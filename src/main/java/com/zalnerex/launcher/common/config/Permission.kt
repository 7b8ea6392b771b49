package com.zalnerex.launcher.common.config

import com.zalnerex.launcher.BuildConfig

/**
 * The permission flags granted to this device (a bit set, e.g. 1 = QR login, 32768 = block the
 * clipboard, 65536 = close device control) and whether this is a debug build.
 */
object Permission {

    /** The granted flags, as the platform's device check gives them. */
    @JvmStatic
    @Volatile
    var permissionFlags: Long = 0L

    /** True when every bit of [flag] is granted. */
    @JvmStatic
    fun checkPermission(flag: Long): Boolean = flag != 0L && permissionFlags and flag == flag

    @JvmStatic
    fun isDebugMode(): Boolean = BuildConfig.DEBUG
}
