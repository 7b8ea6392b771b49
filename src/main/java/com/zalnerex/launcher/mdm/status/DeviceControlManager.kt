package com.zalnerex.launcher.mdm.status

import android.content.Context
import com.zalnerex.launcher.common.device.DeviceManager
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.component.MyLog

/**
 * Reports whether the device is under control after the policies were applied.
 */
object DeviceControlManager {
    fun checkDeviceControlStatus(context: Context) {
        val admin = DeviceManager.isAdminActive()
        val license = PolicyManager.getLicensePolicyProxy().isFreeLicenseActived()
        MyLog.i("[Lc]::MDM", "${context.packageName} 设备管控状态: admin=$admin, license=$license")
    }
}
