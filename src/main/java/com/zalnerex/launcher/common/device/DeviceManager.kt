/*
 * Checks whether the launcher is an active device administrator, naming the nested receiver
 * through adminComponent so every check points at one component.
 */
package com.zalnerex.launcher.common.device

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.zalnerex.launcher.common.base.BaseApplication

/**
 * The launcher's device administrator.
 */
object DeviceManager {

    fun adminComponent(context: Context) = ComponentName(context, AdminReceiver::class.java)

    fun isAdminActive(): Boolean {
        val context = BaseApplication.getInstance()
        val manager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return manager.isAdminActive(adminComponent(context))
    }

    /**
     * Adds no behaviour; DeviceAdminReceiver's default callbacks handle every admin event.
     */
    class AdminReceiver : DeviceAdminReceiver()
}
