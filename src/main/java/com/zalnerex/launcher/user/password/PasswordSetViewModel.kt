package com.zalnerex.launcher.user.password

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.component.utils.PasswordCheckUtil
import com.zalnerex.launcher.data.util.ext.action
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets a new password for the account a forgot-password or modify page verified (by phone and
 * code, or by a security question's code).
 */
class PasswordSetViewModel(application: Application) : AbsAndroidViewModel(application) {
    private val userRepository = UserRepository()
    private var account: String? = null
    private var phoneNumber: String? = null
    private var verifyCode: String? = null

    fun setup(account: String?, phoneNumber: String?, verifyCode: String?) {
        this.account = account
        this.phoneNumber = phoneNumber
        this.verifyCode = verifyCode
    }

    /**
     * The two entries must match and follow the password rules; the platform then sets the
     * password. Success closes the screen, a refusal shows the platform's message.
     */
    fun commit(password: String, passwordAgain: String) {
        when {
            password != passwordAgain -> showMessage.set(getString(R.string.user_password_not_same))
            !PasswordCheckUtil.validateSimple(password) -> showMessage.set(getString(R.string.user_password_rule))
            else -> viewModelScope.launch {
                val response = withContext(ThreadPlugins.ioDispatcher) {
                    userRepository.setNewPassword(account, phoneNumber, verifyCode, password)
                }
                if (response.isSuccessful) {
                    toastMessage(getString(R.string.user_password_set_success))
                    finish.action()
                } else {
                    showMessage.set(response.responseBody)
                }
            }
        }
    }
}
