package com.zalnerex.launcher.data.util

import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.zalnerex.launcher.common.data.entity.WxSignatureInfoEntity

object WxHandlerUtils {
    /**
     * Starts a WeChat QR sign-in with the platform's signature. WeChat's service is not reachable
     * from this build, so the listener hears a network error.
     */
    @JvmStatic
    fun auth(info: WxSignatureInfoEntity, listener: OAuthListener) {
        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null)
    }
}
