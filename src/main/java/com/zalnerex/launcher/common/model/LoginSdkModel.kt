package com.zalnerex.launcher.common.model

import android.app.Activity

/**
 * Sign-in through outside services (TianYi).
 */
class LoginSdkModel {
    /**
     * Starts the TianYi sign-in from [activity]; [onLogin] gets the app id and access token when
     * it succeeds. No TianYi service is reachable from this build, so nothing happens yet.
     */
    fun toLoginTY(activity: Activity?, onLogin: (appId: String, accessToken: String) -> Unit) {
    }
}
