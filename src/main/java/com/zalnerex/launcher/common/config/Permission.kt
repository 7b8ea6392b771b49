package com.zalnerex.launcher.common.config

import com.zalnerex.launcher.BuildConfig
import com.zalnerex.launcher.data.util.SharePreferencesUtil

/**
 * The permission flags granted to this device (a bit set, e.g. 1 = QR login, 32768 = block the
 * clipboard, 65536 = close device control) and whether this is a debug build.
 */
object Permission {

    /** The granted flags, as the platform's device check last gave them; kept across a restart. */
    @JvmStatic
    var permissionFlags: Long
        get() = SharePreferencesUtil.prefs().getLong("permission_flags", 0L)
        set(value) = SharePreferencesUtil.put("permission_flags", value)

    /** True when every bit of [flag] is granted. */
    @JvmStatic
    fun checkPermission(flag: Long): Boolean = flag != 0L && permissionFlags and flag == flag

    @JvmStatic
    fun isDebugMode(): Boolean = BuildConfig.DEBUG
}
