package com.zalnerex.launcher.common.device

import android.os.Build

/**
 * Which MDM SDK the device offers, read from its build values.
 */
object DeviceSupportCompat {

    private fun manufacturerIs(name: String) = Build.MANUFACTURER.equals(name, ignoreCase = true)

    fun isSamSungSupportDevice(): Boolean = manufacturerIs("samsung")

    /** Samsung devices on Android 11 or later carry the V3 SDK. */
    fun isSamSungV3SupportDevice(): Boolean =
        isSamSungSupportDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isHuaWeiSupportDevice(): Boolean = manufacturerIs("huawei") || manufacturerIs("honor")

    /** Huawei devices on Android 10 or later run the HEM SDK. */
    fun isHuaWeiHEMSupportDevice(): Boolean =
        isHuaWeiSupportDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isLenovoSupportDevice(): Boolean = manufacturerIs("lenovo")

    fun isHraSupport(): Boolean = manufacturerIs("hra")

    /** Whether an MDM SDK path is available at all (otherwise the root path is used). */
    fun isSDKSupport(): Boolean =
        isSamSungSupportDevice() || isHuaWeiSupportDevice() || isLenovoSupportDevice() || isHraSupport()
}
