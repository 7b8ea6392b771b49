package com.zalnerex.launcher.data.cache

import android.content.SharedPreferences
import com.zalnerex.launcher.data.util.SharePreferencesUtil

/**
 * Data cached for the signed-in user (kept apart from the session, so it can be dropped at once).
 */
object CacheManager {
    @JvmStatic
    fun userCache(): SharedPreferences = SharePreferencesUtil.prefs("user_cache")

    @JvmStatic
    fun clearUserCache() = userCache().edit().clear().apply()
}
