package com.zalnerex.launcher.data.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object InputMethodUtil {
    /** Hides the soft keyboard of [activity]. */
    @JvmStatic
    fun dismiss(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
