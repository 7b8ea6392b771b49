package com.zalnerex.launcher.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.common.widget.CustomToast
import com.zalnerex.launcher.control.ControlAppManager
import com.zalnerex.launcher.control.ControlsHelper
import com.zalnerex.launcher.generated.RouterAnnotationInit_moduleapp
import com.zalnerex.launcher.generated.RouterAnnotationInit_moduleuser
import com.zalnerex.launcher.component.receiver.BatteryReceiver
import com.zalnerex.launcher.component.receiver.ScreenReceiver

/**
 * The launcher's application class (see the manifest): sets up what every screen needs.
 */
class XhApplication : BaseApplication() {

    /** The device id the platform knows this tablet by. */
    var deviceId: String? = null

    override fun onCreate() {
        super.onCreate()
        xhApp = this
        sPackageName = packageName
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        CustomToast.init(this)
        BatteryReceiver.register(this)
        ScreenReceiver.register(this)
        // The network state the screens show follows Android's connectivity changes.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                NetworkUtil.refreshNetwork(context, false)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        RouterAnnotationInit_moduleapp.init()
        RouterAnnotationInit_moduleuser.init()
        // Created now so that it hears the logout event.
        ControlAppManager.reset()
        // Starts the time-control usage reports once the platform's control mode arrives.
        ControlsHelper.start()
    }

    companion object {
        @JvmField
        var sPackageName: String = ""

        private lateinit var xhApp: XhApplication

        @JvmStatic
        fun getInstance(): XhApplication = xhApp
    }
}
