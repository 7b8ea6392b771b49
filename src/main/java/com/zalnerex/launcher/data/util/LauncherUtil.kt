package com.zalnerex.launcher.data.util

import android.provider.Settings
import com.zalnerex.launcher.common.base.BaseApplication

object LauncherUtil {
    private const val KEY_SYSTEM_IME = "system_default_ime"

    /** Notes the system's default input method, so it can be put back later. */
    @JvmStatic
    fun initInputMethod() {
        val ime = Settings.Secure.getString(BaseApplication.getInstance().contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD) ?: return
        SharePreferencesUtil.put(KEY_SYSTEM_IME, ime)
    }

    /** Ends the app's other processes (its services' own processes), keeping this one. */
    @JvmStatic
    fun closeOtherProcess(context: android.content.Context) {
        val manager = context.getSystemService(android.app.ActivityManager::class.java) ?: return
        manager.runningAppProcesses.orEmpty()
            .filter { it.pid != android.os.Process.myPid() && it.processName.startsWith(context.packageName) }
            .forEach { android.os.Process.killProcess(it.pid) }
    }

    /** Makes the noted system input method the default again. */
    @JvmStatic
    fun setSystemDefaultInputMethod() {
        val ime = SharePreferencesUtil.getString(KEY_SYSTEM_IME) ?: return
        Settings.Secure.putString(BaseApplication.getInstance().contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
    }
}
