package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.data.util.SharePreferencesUtil

/**
 * The app lock as the app-lock pages (a module outside this code) keep it: whether its password
 * is set, and the verifications failed in a row.
 */
class AppLockModel {
    private fun prefs() = SharePreferencesUtil.prefs("app_lock")

    fun isHadAppLock(): Boolean = prefs().getString("password", null) != null

    fun getVerifyContinuousFailNum(): Int = prefs().getInt("verify_fail_num", 0)
}
