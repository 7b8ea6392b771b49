package com.zalnerex.launcher.common.base

import android.provider.Settings

/**
 * The launcher's application class (see the manifest): sets up what every screen needs.
 */
class XhApplication : BaseApplication() {

    /** The device id the platform knows this tablet by. */
    var deviceId_2: String? = null

    override fun onCreate() {
        super.onCreate()
        xhApp = this
        sPackageName = packageName
        deviceId_2 = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object {
        @JvmField
        var sPackageName: String = ""

        private lateinit var xhApp: XhApplication

        @JvmStatic
        fun getInstance(): XhApplication = xhApp
    }
}
