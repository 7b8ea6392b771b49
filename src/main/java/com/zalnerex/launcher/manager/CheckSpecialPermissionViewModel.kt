package com.zalnerex.launcher.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalnerex.launcher.common.base.AbsViewModel
import com.zalnerex.launcher.component.MyLog

/**
 * Asks for the special permissions the launcher needs: drawing over other apps.
 */
class CheckSpecialPermissionViewModel : AbsViewModel() {

    /** Hands [launch] the settings page for the permission when it is missing. */
    fun supportCheckFloatWindowPermission(activity: Activity, launch: (Intent) -> Unit) {
        if (!checkFloatWindowPermission(activity)) {
            launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        }
    }

    fun onGrantComplete() = MyLog.i(TAG, "float window permission granted")

    fun onDenied() = MyLog.w(TAG, "float window permission denied")

    fun stop() {}

    companion object {
        private const val TAG = "[Lc]::Permission"

        @JvmStatic
        fun checkFloatWindowPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
    }
}
