package com.zalnerex.launcher.user.data

import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.http.ResponseException
import com.zalnerex.launcher.data.entity.WeChatLoginException
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.launcher.data.util.ZOptional
import com.zalnerex.launcher.user.LoginUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Logins against the platform, and what the device remembers of the last one: the account, its
 * name and password (per login type) and the login mode.
 */
class AccountRepository {
    private fun prefs() = SharePreferencesUtil.prefs("account")

    /** The last login type used (5 account, 15 TianYi). */
    val loginMode: Int
        get() = prefs().getInt("login_mode", LoginRequest.TYPE_PASSWORD)

    fun switchLoginMode(loginType: Int) = prefs().edit().putInt("login_mode", loginType).apply()

    /** The account of the last online login. */
    fun getLatelyAccount(): Account? =
        prefs().getString("lately_account", null)?.let { RequestHelper.gson.fromJson(it, Account::class.java) }

    fun getLatelyAccountName(type: Int = 1): String? = prefs().getString("lately_name_$type", null)

    fun getLatelyPassword(type: Int = 1): String? = prefs().getString("lately_password_$type", null)

    fun saveLatelyAccountName(type: Int, name: String?) = prefs().edit().putString("lately_name_$type", name).apply()

    fun saveLatelyPassword(type: Int, password: String?) = prefs().edit().putString("lately_password_$type", password).apply()

    fun increaseTipReplenishCount() =
        prefs().edit().putInt("tip_replenish_count", prefs().getInt("tip_replenish_count", 0) + 1).apply()

    /**
     * Logs in on the platform. On success the account, name and password are kept for the next
     * start and for offline login, and the session is set.
     */
    fun userLogin(request: LoginRequest): Observable<Account> = Observable.fromCallable {
        val account: Account = RequestHelper.call("/api/login", request, Account::class.java)
        prefs().edit().putString("lately_account", RequestHelper.gson.toJson(account)).apply()
        if (request.isPasswordLogin()) {
            saveLatelyAccountName(1, request.accountName)
            saveLatelyPassword(1, request.password)
        }
        SignatureRepository().saveSignatureStatus(account.signStatus)
        LoginUtil.afterLogin(account)
        account
    }.subscribeOn(Schedulers.io())

    /** Logs in with a WeChat auth code; WeChatLoginException when the WeChat user must bind an account first. */
    fun weChatQrLogin(authCode: String): Observable<ZOptional<Account>> = Observable.fromCallable {
        val response = RequestHelper.request("/api/login/wechat", mapOf("authCode" to authCode))
        if (response.code == CODE_WECHAT_BIND) throw WeChatLoginException(response)
        if (!response.isSuccessful) throw ResponseException(response)
        val account: Account? = RequestHelper.gson.fromJson(response.responseBody, Account::class.java)
        account?.let { LoginUtil.afterLogin(it) }
        ZOptional.of<Account>(account)
    }.subscribeOn(Schedulers.io())

    companion object {
        /** The platform's answer when the WeChat user has no account bound yet. */
        const val CODE_WECHAT_BIND = 1007
    }
}
