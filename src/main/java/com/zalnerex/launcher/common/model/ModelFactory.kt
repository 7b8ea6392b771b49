/*
 * Hands out one shared instance of each model, built lazily the first time its getter runs, so
 * models that share state, such as the firewall versions the firewall model writes into the
 * version model, reach the same object.
 */
package com.zalnerex.launcher.common.model

/**
 * The app's models, one instance each, created on first use.
 */
object ModelFactory {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls from different threads
     * still build a single instance.
     */
    private val mdm by lazy { MdmModel() }
    private val app by lazy { AppModel() }
    private val control by lazy { ControlModel() }
    private val system by lazy { SystemModel() }
    private val appUpdate by lazy { AppUpdateModel() }
    private val loginSdk by lazy { LoginSdkModel() }
    private val appLock by lazy { AppLockModel() }
    private val account by lazy { AccountModel() }
    private val message by lazy { MessageModel() }
    private val version by lazy { VersionModel() }
    private val firewall by lazy { FirewallModel() }
    private val user by lazy { UserModel() }
    private val resourceUpdate by lazy { ResourceUpdateModel() }
    private val assist by lazy { AssistModel() }
    /**
     * Typed as ViewPageModel, so callers see that type and not the implementation class built
     * here.
     */
    private val viewPage: ViewPageModel by lazy { com.zalnerex.launcher.data.ViewPageModelImpl() }

    /**
     * JvmStatic lets Java callers write ModelFactory.getMdmModel() without going through INSTANCE;
     * the same holds for each getter below.
     */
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

    @JvmStatic
    fun getAppLockModel(): AppLockModel = appLock

    @JvmStatic
    fun getAccountModel(): AccountModel = account

    @JvmStatic
    fun getMessageModel(): MessageModel = message

    @JvmStatic
    fun getVersionModel(): VersionModel = version

    @JvmStatic
    fun getFirewallModel(): FirewallModel = firewall

    @JvmStatic
    fun getUserModel(): UserModel = user

    @JvmStatic
    fun getResourceUpdateModel(): ResourceUpdateModel = resourceUpdate

    @JvmStatic
    fun getAssistModel(): AssistModel = assist

    @JvmStatic
    fun getViewPageModel(): ViewPageModel = viewPage
}
