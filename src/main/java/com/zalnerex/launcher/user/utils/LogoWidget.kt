package com.zalnerex.launcher.user.utils

import android.widget.ImageView
import android.widget.Toast
import com.zalnerex.launcher.data.cache.CacheManager

object LogoWidget {
    /** The logo as a bitmap: [defaultRes], since the school sets none here. */
    @JvmStatic
    fun loadLogo(context: android.content.Context, @androidx.annotation.DrawableRes defaultRes: Int): io.reactivex.Observable<com.zalnerex.launcher.data.util.ZOptional<android.graphics.Bitmap>> =
        io.reactivex.Observable.fromCallable {
            val drawable = androidx.core.content.ContextCompat.getDrawable(context, defaultRes)
            val bitmap = drawable?.let {
                android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).also { b ->
                    it.setBounds(0, 0, 64, 64)
                    it.draw(android.graphics.Canvas(b))
                }
            }
            com.zalnerex.launcher.data.util.ZOptional.of(bitmap)
        }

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
