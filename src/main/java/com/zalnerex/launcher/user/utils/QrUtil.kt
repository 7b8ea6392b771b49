package com.zalnerex.launcher.user.utils

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.gson.JsonParseException
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.qr.LoginQr

/** Reads the scanner's answer (its text in the extra "SCAN_RESULT"). */
object QrUtil {
    const val EXTRA_RESULT = "SCAN_RESULT"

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
