package com.zalnerex.launcher.data.util

/** The login state the launcher shares with the platform's other apps. */
object ProviderUtil {
    @JvmStatic
    fun markLoginOut() = SharePreferencesUtil.put("provider_login_state", false)
}
