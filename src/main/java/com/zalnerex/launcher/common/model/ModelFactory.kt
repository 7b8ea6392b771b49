package com.zalnerex.launcher.common.model

/**
 * One instance of each model, created on first use.
 */
object ModelFactory {
    private val system by lazy { SystemModel() }
    private val appUpdate by lazy { AppUpdateModel() }
    private val loginSdk by lazy { LoginSdkModel() }

    @JvmStatic
    fun getSystemModel(): SystemModel = system

    @JvmStatic
    fun getAppUpdateModel(): AppUpdateModel = appUpdate

    @JvmStatic
    fun getLoginSdkModel(): LoginSdkModel = loginSdk
}
