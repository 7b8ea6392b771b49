package com.zalnerex.launcher.common.data.entity

/** The signature the platform gives for a WeChat QR sign-in. */
class WxSignatureInfoEntity(val appId: String? = null, val scope: String? = null, val nonceStr: String? = null,
                            val timestamp: String? = null, val signature: String? = null)
