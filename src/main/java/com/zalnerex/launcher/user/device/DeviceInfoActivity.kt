package com.zalnerex.launcher.user.device

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.XhApplication

/**
 * This device as the platform knows it.
 */
class DeviceInfoActivity : AbsActivity() {
    override fun init(savedInstanceState: Bundle?) {
        setContentView(TextView(this).apply {
            text = "设备信息\n\n设备号：${XhApplication.getInstance().deviceId_2 ?: ""}\n型号：${Build.MODEL}\n" +
                    "系统版本：Android ${Build.VERSION.RELEASE}"
            setPadding(48, 48, 48, 48)
        })
    }
}
