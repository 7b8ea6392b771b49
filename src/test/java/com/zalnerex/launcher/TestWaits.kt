package com.zalnerex.launcher

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.zalnerex.launcher.common.base.BaseApplication
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Runs the main looper until [condition] holds (work on other threads included), failing after 30 s. */
fun waitUntil(what: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(what(), condition())
}

/** Makes Android report a connected network of [type] (a ConnectivityManager type), or none; [validated] as Android checked it. */
fun network(type: Int?, validated: Boolean = true) {
    val cm = BaseApplication.getInstance().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setActiveNetworkInfo(type?.let {
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
    })
    cm.activeNetwork?.let { shadowOf(cm).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()
        .apply { if (validated) shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }) }
}

/** Installs the black-listed apps: a system browser and two user apps, each with its file under /system/app. */
fun installBlackListedApps() {
    val pm = shadowOf(BaseApplication.getInstance().packageManager)
    mapOf("com.android.browser" to true, "com.example.game" to false, "com.example.reader" to false).forEach { (name, system) ->
        pm.installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                sourceDir = "/system/app/$name.apk"
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
    }
}
