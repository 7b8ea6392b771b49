package com.zalnerex.launcher.data.cache

import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.network.NetworkType
import com.zalnerex.launcher.common.qr.LoginQr
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.SharePreferencesUtil

/**
 * The session: the signed-in account and whether the next start may log in by itself, kept in
 * SharedPreferences; plus the network and screen state of this run.
 */
object SessionData {
    private const val PREFS = "session"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_AUTO_LOGIN = "auto_login"
    private const val KEY_MODIFY_PASSWORD_TIP_TIME = "modify_password_tip_time"
    private const val KEY_CONFIGS = "enabled_configs"

    private fun prefs() = SharePreferencesUtil.prefs(PREFS)

    private var loginQr: LoginQr? = null

    /** Whether the launcher's home screen is the activity on top. */
    @JvmField
    var isHomeActivityTop = false

    @JvmStatic
    fun isHomeActivityTop(): Boolean = isHomeActivityTop

    /** The signed-in account, or null before the first login. */
    @JvmStatic
    var account: Account?
        get() = prefs().getString(KEY_ACCOUNT, null)?.let { RequestHelper.gson.fromJson(it, Account::class.java) }
        set(value) = prefs().edit().putString(KEY_ACCOUNT, value?.let { RequestHelper.gson.toJson(it) }).apply()

    /** Allows (or stops) the next start from opening home without the login screen. */
    @JvmStatic
    fun markAutoLogin(enabled: Boolean) = prefs().edit().putBoolean(KEY_AUTO_LOGIN, enabled).apply()

    @JvmStatic
    fun isAutoLogin(): Boolean = prefs().getBoolean(KEY_AUTO_LOGIN, false) && account != null

    @JvmStatic
    fun setLoginQr(qr: LoginQr?) {
        loginQr = qr
    }

    @JvmStatic
    fun getLoginQr(): LoginQr? = loginQr

    @JvmStatic
    fun getUserId(): String? = account?.userId

    @JvmStatic
    fun getSchoolId(): String? = account?.schoolId

    @JvmStatic
    fun getAccountName(): String? = account?.accountName

    @JvmStatic
    fun getUsername(): String = account?.userName.orEmpty()

    @JvmStatic
    fun getUserTypeName(): String = if (isStudent()) "学生" else "教师"

    /** Reads the account again from the platform (the saved one when it can't answer) and keeps it. */
    @JvmStatic
    fun reloadAccountInfo(): Account {
        val response = RequestHelper.request("/api/account/info", mapOf("userId" to getUserId()))
        if (response.isSuccessful) account = RequestHelper.gson.fromJson(response.responseBody, Account::class.java)
        return account ?: throw IllegalStateException("no signed-in account")
    }

    /** Whether the modify-password tip is due: never shown yet, or last shown on an earlier day than today. */
    @JvmStatic
    fun firstTipModifyPassword(): Boolean = java.text.SimpleDateFormat("yyyyMMdd")
        .run { format(prefs().getLong(KEY_MODIFY_PASSWORD_TIP_TIME, 0)) < format(System.currentTimeMillis()) }

    /** Records now as the time the modify-password tip was last shown. */
    @JvmStatic
    fun updateModifyPasswordTipTime() =
        prefs().edit().putLong(KEY_MODIFY_PASSWORD_TIP_TIME, System.currentTimeMillis()).apply()

    /** Whether the platform switched the config [key] on (e.g. "IS_OTA_ENABLED"). */
    @JvmStatic
    fun isConfigEnabled(key: String): Boolean = prefs().getStringSet(KEY_CONFIGS, null)?.contains(key) == true

    @JvmStatic
    fun isStudent(): Boolean = account?.isStudent != false

    /** The tablet is under the school's control: a school (toB) build rather than a parents' one. */
    @JvmStatic
    fun isUnderSchoolControl(): Boolean = ClientConfig.is2B()

    /** This build is the student launcher. */
    @JvmStatic
    fun isStudentLauncher(): Boolean = ClientConfig.isStudentClient()

    /** The current network (read again from Android's connectivity). */
    @JvmStatic
    fun getNetworkType(): NetworkType = NetworkUtil.refreshNetwork(BaseApplication.getInstance(), false)

    /** The network usable for requests now: Wi-Fi, mobile data, or Null. */
    @JvmStatic
    fun getEnableNetwork(): NetworkType = getNetworkType().let { if (it.isEnable) it else NetworkType.Null() }
}
