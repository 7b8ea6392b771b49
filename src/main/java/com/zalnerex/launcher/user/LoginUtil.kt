package com.zalnerex.launcher.user

import android.widget.Toast
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.entity.LoginRequest

object LoginUtil {

    /** A password login needs both fields; a refusal is shown as a toast. */
    @JvmStatic
    fun checkLoginFormat(request: LoginRequest): Boolean {
        if (!request.isPasswordLogin()) return true
        val message = when {
            request.accountName.isBlank() -> "请输入账号"
            request.password.isNullOrEmpty() -> "请输入密码"
            else -> return true
        }
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
        return false
    }

    /** Starts the session of [account] (online or offline login). */
    @JvmStatic
    fun afterLogin(account: Account?) {
        account ?: return
        SessionData.account = account
    }
}
