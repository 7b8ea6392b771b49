/*
 * Backs the account-and-password login. It restores the last account, password and remember flag
 * into LiveData, toggles that flag, and fills the fields from scanned QR results. A login QR
 * either fills the account and password and is stored in SessionData, or, for a demo machine,
 * starts device identification. That outcome is posted to showMessage, with progress shown
 * meanwhile.
 */
package com.zalnerex.launcher.user.login

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsViewModel
import com.zalnerex.launcher.common.http.LResponse
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.qr.LoginQr
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.ext.SingleLiveEvent
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.utils.QrUtil
import kotlinx.coroutines.launch

/**
 * 密码登入
 */
class LoginByAccountViewModel : AbsViewModel() {

    private val accountRepository = AccountRepository()
    private val userRepository = UserRepository()

    val accountNameData = MutableLiveData<String>()
    val passwordData = MutableLiveData<String>()
    val loginAction = SingleLiveEvent<Any>()
    val rememberPasswordStatus = MutableLiveData<Boolean>()

    /**
     * 初始化的时候，加载上一次登入的账号
     */
    fun loadLocalData() {
        // Reads both repositories on the IO dispatcher and publishes each value through set.
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            showProgress("")
            set(accountNameData, accountRepository.getLatelyAccountName(1))
            val rememberPassword = userRepository.isRememberPassword()
            set(rememberPasswordStatus, rememberPassword)
            // With remembering off, the password is set to an empty string, so no earlier value
            // stays in the field.
            if (rememberPassword) {
                // 如果当前设置记住密码，加载上一次登入的密码
                set(passwordData, accountRepository.getLatelyPassword(1))
            } else {
                set(passwordData, "")
            }
            hideProgress()
        }
    }

    fun changeRememberPwdStatus() {
        // A flag that was never loaded counts as false, so the first toggle turns it on. The value
        // is assigned directly, so this must run on the main thread.
        rememberPasswordStatus.value = !(rememberPasswordStatus.value ?: false)
        userRepository.updateRememberPasswordStatus(rememberPasswordStatus.value)
    }

    fun qrScannerResult(activityResult: ActivityResult, keepCase: Boolean) {
        hideProgress()
        // When keepCase is set, the scan only fills the account name, and a null or empty result
        // leaves the field unchanged.
        if (keepCase) {
            val account = QrUtil.parseActivityResult(activityResult)
            if (!account.isNullOrEmpty()) {
                set(accountNameData, account)
            }
            return
        }
        val loginQr: LoginQr? = QrUtil.onActivityResult(activityResult)
        loginQr?.let { qr ->
            if (qr.isDemoMachine()) {
                deviceIdentify(qr.authCode)
            } else {
                set(accountNameData, qr.account)
                // An empty QR password keeps the password already in the field.
                if (!qr.password.isNullOrEmpty()) {
                    set(passwordData, qr.password)
                }
                SessionData.setLoginQr(qr)
            }
        }
    }

    private fun deviceIdentify(authCode: String) {
        showProgress("正在认证设备...")
        // Progress is hidden in both onComplete and onError because the stream ends through one of
        // them. onNext only picks the message, adding the response body and code on failure.
        ModelFactory.getSystemModel().deviceIdentify(authCode).subscribe(object :
            MyObserver<LResponse>(compositeDisposable) {

            override fun onComplete() {
                super.onComplete()
                hideProgress()
            }

            override fun onNext(result: LResponse) {
                super.onNext(result)
                if (!result.isSuccessful()) {
                    set(showMessage, "认证设备失败 : " + result.responseBody + "(" + result.code + ")")
                } else {
                    set(showMessage, "认证设备成功")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideProgress()
                set(showMessage, "认证设备失败 : " + e.message)
            }
        })
    }

}
