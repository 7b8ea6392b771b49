package com.zalnerex.launcher.common.data.entity

/** The device check asked of the platform (login modes are re-synced from its answer). */
data class CheckDeviceRequest(val deviceId: String? = null, val checkCreateDeviceFirst: Boolean = false)

/** The platform's answer to the device check: the login types the device may offer, app lock and the permission flags. */
class CheckDeviceResponse(val loginTypeFlags: List<Int>? = null, val appLockEnable: Boolean = false, val permissionFlags: Long = 0)
