package com.zalnerex.launcher.data.util

import android.os.Environment
import android.os.StatFs

/** Checks on the device's storage. */
object CheckDataUtil {
    private const val MIN_FREE_BYTES = 100L * 1024 * 1024

    /** Whether less than 100 MB is left on the data partition. */
    @JvmStatic
    fun checkSdcardIsFull(): Boolean = StatFs(Environment.getDataDirectory().path).availableBytes < MIN_FREE_BYTES
}
