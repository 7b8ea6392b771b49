package com.zalnerex.launcher.user.device

import android.os.Build
import android.os.Bundle
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.user.utils.qrCode
import com.zalnerex.launcher.user.utils.showMessagePage

/**
 * The device's id, model and versions, with a QR code of the id for the platform to scan.
 */
class DeviceInfoActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val deviceId = XhApplication.getInstance().deviceId ?: ""
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        val info = "设备号: $deviceId\n型号: ${Build.MODEL}\n系统版本: Android ${Build.VERSION.RELEASE}\n桌面版本: $version"
        showMessagePage(info) { finish() }.setImageBitmap(qrCode(deviceId.ifEmpty { Build.MODEL }))
    }
}
