package com.zalnerex.launcher.data.util

import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.zalnerex.launcher.common.data.entity.WxSignatureInfoEntity
import com.zalnerex.platform.WeChatQrSignIn

object WxHandlerUtils {
    /**
     * Starts a WeChat QR sign-in with the platform's signature (WeChat's QR sign-in is the
     * stand-in in stubs/); the listener hears the QR image, the scan and the outcome.
     */
    @JvmStatic
    fun auth(info: WxSignatureInfoEntity, listener: OAuthListener) {
        WeChatQrSignIn.auth(info.appId, info.scope, info.nonceStr, info.timestamp, info.signature, listener)
    }
}
