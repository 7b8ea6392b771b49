package com.zalnerex.launcher.common.data.entity

/**
 * The platform's switch for changing the initial password: 0 or null off, 1 asked, 2 forced.
 */
class PwdChangeSwitch(private val value: Int?) {
    fun needModifyPassword(): Boolean = (value ?: 0) > 0

    fun forceChangePassword(): Boolean = value == 2
}
