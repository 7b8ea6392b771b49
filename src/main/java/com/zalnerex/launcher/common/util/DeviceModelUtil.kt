/*
 * Compares Build.MODEL with exact model strings, so any other spelling or case fails.
 */
package com.zalnerex.launcher.common.util

import android.os.Build

/**
 * Device model checks.
 */
object DeviceModelUtil {
    @JvmStatic
    fun isSMP200(): Boolean = Build.MODEL == "SM-P200"

    @JvmStatic
    fun isSMP615C(): Boolean = Build.MODEL == "SM-P615C"
}
