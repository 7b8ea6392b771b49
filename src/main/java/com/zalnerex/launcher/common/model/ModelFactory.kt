package com.zalnerex.launcher.common.model

/**
 * The app's models, one instance each, created on first use.
 */
object ModelFactory {
    private val mdm by lazy { MdmModel() }
    private val app by lazy { AppModel() }
    private val control by lazy { ControlModel() }
    private val system by lazy { SystemModel() }
    private val appUpdate by lazy { AppUpdateModel() }
    private val loginSdk by lazy { LoginSdkModel() }

    @JvmStatic
    fun getMdmModel(): MdmModel = mdm

    @JvmStatic
    fun getAppModel(): AppModel = app

    @JvmStatic
    fun getControlModel(): ControlModel = control

    @JvmStatic
    fun getSystemModel(): SystemModel = system

    @JvmStatic
    fun getAppUpdateModel(): AppUpdateModel = appUpdate

    @JvmStatic
    fun getLoginSdkModel(): LoginSdkModel = loginSdk
}
