package com.zalnerex.launcher.common.model

import android.app.Activity
import com.zalnerex.platform.TianYiSignIn

/**
 * Sign-in through outside services (TianYi).
 */
class LoginSdkModel {
    /**
     * Starts the TianYi sign-in from [activity]; [onLogin] gets the app id and access token when
     * it succeeds (TianYi's sign-in is the stand-in in stubs/).
     */
    fun toLoginTY(activity: Activity?, onLogin: (appId: String, accessToken: String) -> Unit) {
        TianYiSignIn.signIn { appId, accessToken -> onLogin(appId, accessToken) }
    }
}
