package com.zalnerex.launcher.data.util

/** The login state the launcher shares with the platform's other apps. */
object ProviderUtil {
    @JvmStatic
    fun markLoginOut() = SharePreferencesUtil.put("provider_login_state", false)

    /** Marks every message for [packageName] read, as of now. */
    @JvmStatic
    fun readAllMessage(context: android.content.Context, packageName: String) =
        SharePreferencesUtil.put("provider_messages_read_$packageName", System.currentTimeMillis())
}
