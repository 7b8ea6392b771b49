/*
 * Permission helpers: one reports whether the app may draw over other apps, the other runs a
 * callback at once when the camera permission is held and otherwise asks for it.
 */
package com.zalnerex.launcher.common.ext

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

fun Context.hasFloatWindowPermission(): Boolean = Settings.canDrawOverlays(this)

/** Runs [onGranted] when the camera may be used; asks for the permission otherwise. */
fun FragmentActivity.requestCameraPermission(onGranted: () -> Unit) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        // The callback is not kept; the user's answer goes to the activity's permission-result
        // handler under request code 0, and onGranted is not run from here.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
    }
}
