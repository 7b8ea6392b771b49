/*
 * Shows a message page whose image view receives the QR code, then fetches the signature that
 * WeChat's QR sign-in needs and starts the sign-in through WxHandlerUtils. The QR and finish
 * callbacks are posted to the UI thread. A good auth code goes to AccountRepository to be bound.
 * Only a successful bind request sets RESULT_OK and closes the page.
 */
package com.zalnerex.launcher.user.bind

import android.graphics.BitmapFactory
import android.os.Bundle
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.data.util.WxHandlerUtils
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showMessagePage

/**
 * Binds WeChat to the signed-in account: WeChat's QR sign-in shows its code, and the auth code it
 * gives once the phone confirms is bound on the platform; then RESULT_OK.
 */
class WeChatBindActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        // qrView stays empty until onAuthGotQrcode fills it.
        val qrView = showMessagePage(getString(R.string.user_wechat_bind_tip)) { finish() }
        request(UserRepository().reqWeChatAppSignature()) { signature ->
            WxHandlerUtils.auth(signature, object : OAuthListener {
                // Posted with runOnUiThread so that the view is only changed on the UI thread.
                override fun onAuthGotQrcode(path: String?, image: ByteArray?) = runOnUiThread {
                    // A null image leaves the view empty.
                    image?.let { qrView.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) }
                }

                override fun onQrcodeScanned() {}

                override fun onAuthFinish(code: OAuthErrCode, authCode: String?) = runOnUiThread {
                    // An error code, or success without a code, ends with the failure toast and
                    // sends no request.
                    if (code != OAuthErrCode.WechatAuth_Err_OK || authCode == null) {
                        showToast(getString(R.string.user_wechat_bind_failed))
                        return@runOnUiThread
                    }
                    // Only this success lambda sets the result and finishes the page.
                    request(AccountRepository().bindWeChat(authCode)) {
                        showToast(getString(R.string.user_wechat_bind_done))
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }
}
