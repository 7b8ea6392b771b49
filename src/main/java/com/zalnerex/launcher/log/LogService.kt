package com.zalnerex.launcher.log

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The log service the home binds while it shows; it keeps nothing beyond the binding.
 */
class LogService : Service() {
    override fun onBind(intent: Intent?): IBinder = Binder()
}
