package com.zalnerex.launcher.user.utils

import android.widget.ImageView
import android.widget.Toast
import com.zalnerex.launcher.data.cache.CacheManager

object LogoWidget {
    /** A long press on [logo] clears the user's cached data, when the platform allows it. */
    @JvmStatic
    fun addClearListener(logo: ImageView, clearEnable: Boolean) {
        if (!clearEnable) {
            logo.setOnLongClickListener(null)
            return
        }
        logo.setOnLongClickListener {
            CacheManager.clearUserCache()
            Toast.makeText(it.context, "缓存已清除", Toast.LENGTH_SHORT).show()
            true
        }
    }
}
