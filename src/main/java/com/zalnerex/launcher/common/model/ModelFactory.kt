package com.zalnerex.launcher.common.model

/**
 * The app's models, one instance each.
 */
object ModelFactory {
    private val systemModel by lazy { SystemModel() }
    private val appUpdateModel by lazy { AppUpdateModel() }
    private val loginSdkModel by lazy { LoginSdkModel() }

    @JvmStatic
    fun getSystemModel(): SystemModel = systemModel

    @JvmStatic
    fun getAppUpdateModel(): AppUpdateModel = appUpdateModel

    @JvmStatic
    fun getLoginSdkModel(): LoginSdkModel = loginSdkModel
}
