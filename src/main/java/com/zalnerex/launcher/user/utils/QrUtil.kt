package com.zalnerex.launcher.user.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.gson.JsonParseException
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.qr.LoginQr

/** Starts the QR scanner app and reads its answer (its text in the extra "SCAN_RESULT"). */
object QrUtil {
    const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
    const val EXTRA_RESULT = "SCAN_RESULT"

    /** The scanner app's intent, for a QR code. */
    @JvmStatic
    fun scanIntent(): Intent = Intent(ACTION_SCAN).putExtra("SCAN_MODE", "QR_CODE_MODE")

    /** The scanned text, or null when nothing was scanned. */
    @JvmStatic
    fun parseActivityResult(result: ActivityResult): String? =
        if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra(EXTRA_RESULT) else null

    /** The scanned login code (JSON), or null when the text is not one. */
    @JvmStatic
    fun onActivityResult(result: ActivityResult): LoginQr? = parseActivityResult(result)?.let {
        try {
            RequestHelper.gson.fromJson(it, LoginQr::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
