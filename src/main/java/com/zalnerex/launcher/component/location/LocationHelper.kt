package com.zalnerex.launcher.component.location

import android.annotation.SuppressLint
import android.location.LocationManager
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.cache.SessionData

/**
 * Sends the device's location (the newest one Android's location service knows) to the platform.
 */
object LocationHelper {
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun start() {
        val lm = XhApplication.getInstance().getSystemService(LocationManager::class.java)
        val location = runCatching { lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time } }.getOrNull()
            ?: return MyLog.i("[Lc]::Location", "no location")
        RequestHelper.request("/api/device/location", mapOf("deviceId" to XhApplication.getInstance().deviceId,
            "userId" to SessionData.getUserId(), "latitude" to location.latitude, "longitude" to location.longitude, "time" to location.time))
    }
}
