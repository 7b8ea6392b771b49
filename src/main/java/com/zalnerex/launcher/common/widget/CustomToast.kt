package com.zalnerex.launcher.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts that may be asked for from any thread. The application hands over its context once with
 * [init].
 */
@SuppressLint("StaticFieldLeak")
object CustomToast {
    private lateinit var context: Context
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun showToast(text: String) {
        mainHandler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
