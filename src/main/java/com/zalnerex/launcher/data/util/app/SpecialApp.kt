package com.zalnerex.launcher.data.util.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.zalnerex.launcher.common.device.DeviceSupportCompat

/**
 * Apps the launcher treats specially, and the ones it hands over to: Wi-Fi settings, the XH
 * network check and settings.
 */
object SpecialApp {
    const val XH_SETTINGS = "com.xh.settings"
    const val XH_NET_CHECK = "com.xh.netcheck"
    const val RESPONSE_PACKAGE = "com.xh.response"
    const val ACTION_WAKE_UP_RESPONSE = "com.xh.response.action.WAKE_UP"

    /** Vendor package names of system apps -> the name the launcher uses for them. */
    private val systemPackageNames = mapOf(
        "com.sec.android.app.camera" to "com.android.camera",
        "com.huawei.camera" to "com.android.camera"
    )

    fun mapSystemPackageName(packageName: String): String? = systemPackageNames[packageName]

    private fun start(context: Context, intent: Intent?): Boolean = try {
        intent != null && run { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); true }
    } catch (e: ActivityNotFoundException) {
        false
    }

    private fun launchIntent(context: Context, packageName: String) =
        context.packageManager.getLaunchIntentForPackage(packageName)

    /** Managed devices keep the system settings away: their settings are the XH settings app. */
    @JvmStatic
    fun isUseXhSettings(): Boolean = DeviceSupportCompat.isSDKSupport()

    @JvmStatic
    fun startConnectWifi(context: Context, onProgress: (String) -> Unit, onDone: () -> Unit) {
        onProgress("打开WiFi设置")
        start(context, Intent(Settings.ACTION_WIFI_SETTINGS))
        onDone()
    }

    /** Opens the network's sign-in (portal) page through the system's wireless settings. */
    @JvmStatic
    fun authenticationNetwork(context: Context) {
        start(context, Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    @JvmStatic
    fun startNetCheck(context: Context) {
        if (!start(context, launchIntent(context, XH_NET_CHECK))) {
            Toast.makeText(context, "未安装网络检测", Toast.LENGTH_SHORT).show()
        }
    }

    /** Wakes the platform's response service so it answers the teacher's commands. */
    @JvmStatic
    fun wakeUpResponse(context: Context) {
        context.sendBroadcast(Intent(ACTION_WAKE_UP_RESPONSE).setPackage(RESPONSE_PACKAGE))
    }

    @JvmStatic
    fun startXhSettingsOrInstall(context: Context, onProgress: (String) -> Unit, onDone: () -> Unit) {
        if (!start(context, launchIntent(context, XH_SETTINGS))) {
            // Missing: installed first, from the app store.
            onProgress("正在安装设置")
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$XH_SETTINGS")))
        }
        onDone()
    }
}
