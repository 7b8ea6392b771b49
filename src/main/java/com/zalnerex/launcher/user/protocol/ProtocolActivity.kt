package com.zalnerex.launcher.user.protocol

import android.os.Bundle
import android.widget.TextView
import com.zalnerex.launcher.common.base.AbsActivity

/**
 * The user agreement, for the guardian to read before the first use.
 */
class ProtocolActivity : AbsActivity() {
    override fun init(savedInstanceState: Bundle?) {
        setContentView(TextView(this).apply {
            text = "用户服务协议\n\n如您是未满18周岁用户，请您的法定监护人阅读并同意本协议后继续使用智通云。"
            setPadding(48, 48, 48, 48)
        })
    }
}
