package com.zalnerex.launcher.data.util

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityUtil {
    /** Starts [intent] from [context]; from outside an activity it opens in a new task. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
