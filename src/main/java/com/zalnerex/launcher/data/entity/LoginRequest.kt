package com.zalnerex.launcher.data.entity

/**
 * A login sent to the platform: by account and password (type 5) or by a TianYi token (type 15).
 */
data class LoginRequest(
    val loginType: Int,
    val accountName: String,
    val password: String?,
    val did: String?,
    val appId: String? = null,
    val accessToken: String? = null
) {
    fun isPasswordLogin(): Boolean = loginType == TYPE_PASSWORD

    companion object {
        const val TYPE_PASSWORD = 5
        const val TYPE_TIANYI = 15

        fun passwordLogin(account: String, password: String, did: String?) =
            LoginRequest(TYPE_PASSWORD, account, password, did)

        fun tianYiLogin(appId: String, accessToken: String, did: String?) =
            LoginRequest(TYPE_TIANYI, "", null, did, appId, accessToken)
    }
}
