package com.zalnerex.launcher.common.event

/** The result of the device licence check. */
class LicenseEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
