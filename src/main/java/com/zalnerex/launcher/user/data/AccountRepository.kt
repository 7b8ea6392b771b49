package com.zalnerex.launcher.user.data

import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.common.http.ResponseException
import com.zalnerex.launcher.data.entity.WeChatLoginException
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.launcher.data.util.ZOptional
import com.zalnerex.launcher.user.LoginUtil
import com.zalnerex.launcher.common.event.LogoutEvent
import com.zalnerex.launcher.common.event.PrepareLogoutEvent
import com.zalnerex.launcher.router.ZRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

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

    /** Keeps [account] as the last online one; it is the session's too. */
    fun saveLatelyAccount(account: Account) {
        prefs().edit().putString("lately_account", RequestHelper.gson.toJson(account)).apply()
        LoginUtil.afterLogin(account)
    }

    /**
     * Logs out (telling the platform only when [notifyServer]): the next start shows the login
     * screen, the logout events go out (home closes, apps are locked) and the login screen opens.
     * The account stays kept for offline login and the restored name.
     */
    fun userLogout(notifyServer: Boolean): Observable<Any> = Observable.fromCallable<Any> {
        if (notifyServer) RequestHelper.request("/api/logout", mapOf("userId" to userId()))
        EventBus.getDefault().post(PrepareLogoutEvent())
        SessionData.markAutoLogin(false)
        true
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
        EventBus.getDefault().post(LogoutEvent())
        ZRouter.build("/user/login").navigate()
    }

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

    private fun userId() = SessionData.account?.userId

    /** Posts [body] to the platform's [path]; its answer, or the platform's refusal as an error. */
    private fun <T : Any> post(path: String, body: Map<String, Any?>, type: Class<T>): Observable<T> =
        Observable.fromCallable { RequestHelper.call<T>(path, body, type) }.subscribeOn(Schedulers.io())

    /** Same, for answers that are the updated account: it becomes the session's. */
    private fun postAccount(path: String, body: Map<String, Any?>): Observable<Account> =
        post(path, body, Account::class.java).doOnNext { LoginUtil.afterLogin(it) }

    /** Changes the signed-in account's password; the platform checks the old one. */
    fun modifyPassword(oldPassword: String, newPassword: String): Observable<Boolean> = post("/api/user/password/modify",
        mapOf("userId" to userId(), "oldPassword" to oldPassword, "newPassword" to newPassword), Boolean::class.javaObjectType)

    /** The security question of [accountName]. */
    fun reqSecurityQuestion(accountName: String): Observable<String> =
        post("/api/user/question", mapOf("accountName" to accountName), String::class.java)

    /** Checks [answer]; the right one earns a code that lets the password be set anew. */
    fun verifySecurityQuestion(accountName: String, answer: String): Observable<String> =
        post("/api/user/question/verify", mapOf("accountName" to accountName, "answer" to answer), String::class.java)

    fun setSecurityQuestion(question: String, answer: String): Observable<Account> =
        postAccount("/api/user/question/set", mapOf("userId" to userId(), "question" to question, "answer" to answer))

    /** Has the platform send a verification code to [phone]. */
    fun sendPhoneCode(phone: String): Observable<Boolean> =
        post("/api/user/phone/code", mapOf("phone" to phone), Boolean::class.javaObjectType)

    /** Binds [phone] (checked by [code]) to the account, and sets [password] when given. */
    fun replenishInfo(phone: String, code: String, authCode: String?, password: String?): Observable<Account> =
        postAccount("/api/user/replenish", mapOf("userId" to userId(), "phone" to phone, "code" to code,
            "authCode" to authCode, "password" to password))

    /** Binds the WeChat behind [authCode] to the account [accountName], checked by its password. */
    fun bindWeChatAccount(authCode: String, accountName: String, password: String): Observable<Boolean> = post(
        "/api/wechat/bind", mapOf("authCode" to authCode, "accountName" to accountName, "password" to password),
        Boolean::class.javaObjectType)

    /** Binds the WeChat behind [authCode] to the signed-in account. */
    fun bindWeChat(authCode: String): Observable<Account> =
        postAccount("/api/user/wechat/bind", mapOf("userId" to userId(), "authCode" to authCode))

    /** Checks the login [password]; the code it earns lets the bound phone be changed. */
    fun getPhoneBindCode(password: String): Observable<String> =
        post("/api/user/phone/bindCode", mapOf("userId" to userId(), "password" to password), String::class.java)

    /** Unbinds the account's WeChat ([type] 1), checked by the login [password]. */
    fun unBindAccountInfo(password: String, type: Int): Observable<Boolean> = post("/api/user/unbind",
        mapOf("userId" to userId(), "password" to password, "type" to type), Boolean::class.javaObjectType)

    companion object {
        /** The platform's answer when the WeChat user has no account bound yet. */
        const val CODE_WECHAT_BIND = 1007
    }
}
