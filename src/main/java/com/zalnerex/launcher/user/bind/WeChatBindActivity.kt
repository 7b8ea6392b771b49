package com.zalnerex.launcher.user.bind

import android.os.Bundle
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.utils.qrCode
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showMessagePage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Binds WeChat to the signed-in account: shows the platform's bind QR code for WeChat to scan and
 * asks every two seconds whether it was bound; then RESULT_OK.
 */
class WeChatBindActivity : AbsActivity() {

    private var polling: Disposable? = null

    override fun init(savedInstanceState: Bundle?) {
        val qrView = showMessagePage(getString(R.string.user_wechat_bind_tip)) { finish() }
        val repository = AccountRepository()
        request(repository.reqWeChatBindQr()) { ticket ->
            qrView.setImageBitmap(qrCode(ticket))
            polling = Observable.interval(2, TimeUnit.SECONDS)
                .concatMap { repository.reqWeChatBindStatus() }
                .filter { it.weChatVerified == true }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showToast(getString(R.string.user_wechat_bind_done))
                    setResult(RESULT_OK)
                    finish()
                }, { showToast(it.message ?: "") })
        }
    }

    override fun onDestroy() {
        polling?.dispose()
        super.onDestroy()
    }
}
