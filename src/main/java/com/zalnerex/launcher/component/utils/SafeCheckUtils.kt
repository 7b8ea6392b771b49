package com.zalnerex.launcher.component.utils

import com.zalnerex.launcher.component.MyLog
import java.io.File

/**
 * The device safety check: a rooted device (an `su` binary on the usual paths) is reported in
 * the log. Only looks for the files; runs nothing.
 */
object SafeCheckUtils {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su")

    /** True when the device looks safe (no `su` found). */
    @JvmStatic
    fun check(): Boolean {
        val found = suPaths.filter { File(it).exists() }
        if (found.isNotEmpty()) {
            MyLog.w("SafeCheckUtils", "设备可能已root: $found")
        }
        return found.isEmpty()
    }
}
