package com.zalnerex.launcher.user.data

import com.zalnerex.launcher.common.data.entity.WxSignatureInfoEntity
import com.zalnerex.launcher.common.http.LResponse
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The platform's agreement pages. */
class UserAgreementUrls(val userAgreementUrl: String?)

/**
 * The user's login preferences on this device, and user requests to the platform.
 */
class UserRepository {
    private fun prefs() = SharePreferencesUtil.prefs("user")

    /** The platforms (tenants) this device may log in to. */
    val tenants: List<String>
        get() = prefs().getStringSet("tenants", null)?.toList() ?: emptyList()

    fun isRememberPassword(): Boolean = prefs().getBoolean("remember_password", false)

    fun updateRememberPasswordStatus(remember: Boolean?) =
        prefs().edit().putBoolean("remember_password", remember == true).apply()

    /** Whether logging in by a scanned code is switched on for this device. */
    fun isCodeLoginEnable(): Boolean = prefs().getBoolean("code_login_enable", false)

    fun getUserAgreementUrls() = UserAgreementUrls(RequestHelper.baseUrl() + "/agreement/user")

    fun reqWeChatAppSignature(): Observable<WxSignatureInfoEntity> = Observable.fromCallable {
        RequestHelper.call<WxSignatureInfoEntity>("/api/wechat/signature", null, WxSignatureInfoEntity::class.java)
    }.subscribeOn(Schedulers.io())

    /** Sets a new password on the platform for an account verified by a code (and phone). */
    fun setNewPassword(account: String?, phoneNumber: String?, verifyCode: String?, password: String): LResponse =
        RequestHelper.request("/api/password/set", mapOf(
            "accountName" to account,
            "phoneNumber" to phoneNumber,
            "verifyCode" to verifyCode,
            "password" to password
        ))
}
