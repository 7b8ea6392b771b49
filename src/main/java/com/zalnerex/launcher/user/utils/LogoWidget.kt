package com.zalnerex.launcher.user.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zalnerex.launcher.data.cache.CacheManager
import com.zalnerex.launcher.data.util.ZOptional
import io.reactivex.Observable

object LogoWidget {
    /** The logo as a bitmap: [defaultRes], since the school sets none here. */
    @JvmStatic
    fun loadLogo(context: Context, @DrawableRes defaultRes: Int): Observable<ZOptional<Bitmap>> =
        Observable.fromCallable {
            val drawable = ContextCompat.getDrawable(context, defaultRes)
            val bitmap = drawable?.let {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).also { b ->
                    it.setBounds(0, 0, 64, 64)
                    it.draw(Canvas(b))
                }
            }
            ZOptional.of(bitmap)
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
