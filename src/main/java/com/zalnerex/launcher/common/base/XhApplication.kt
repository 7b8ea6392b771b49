package com.zalnerex.launcher.common.base

import android.provider.Settings
import com.zalnerex.launcher.common.widget.CustomToast
import com.zalnerex.launcher.control.ControlAppManager
import com.zalnerex.launcher.generated.RouterAnnotationInit_moduleapp
import com.zalnerex.launcher.generated.RouterAnnotationInit_moduleuser
import com.zalnerex.launcher.component.receiver.BatteryReceiver
import com.zalnerex.launcher.component.receiver.ScreenReceiver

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
        CustomToast.init(this)
        BatteryReceiver.register(this)
        ScreenReceiver.register(this)
        RouterAnnotationInit_moduleapp.init()
        RouterAnnotationInit_moduleuser.init()
        // Created now so that it hears the logout event.
        ControlAppManager.reset()
    }

    companion object {
        @JvmField
        var sPackageName: String = ""

        private lateinit var xhApp: XhApplication

        @JvmStatic
        fun getInstance(): XhApplication = xhApp
    }
}
