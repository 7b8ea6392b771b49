package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.sdk.SystemSDK
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import io.reactivex.Observable

/**
 * The device-control rules, applied by SystemSDK.
 */
class MdmModel {

    /** Packages the platform forbids on the device; its list arrives with the login data. */
    val appBlackList: Observable<HashSet<String>>
        get() = Observable.fromCallable { HashSet<String>() }

    /** Packages the launcher never disables (declared locally). */
    val fixAppWhiteList: MutableSet<String> = hashSetOf(
        ClientConfig.getPackageName(), ClientConfig.getMdmPackageName(), "com.xh.arespunc"
    )

    /** Applies the device lock (or lifts it) as the client type and permissions say. */
    fun initMdmRules() = SystemSDK.getInstance().initPermission()

    /** Applies the rules that depend on the signed-in user. */
    fun runUserMdmRules() = SystemSDK.getInstance().updateUserPermission()

    /** Applies the rules that follow the remote configuration. */
    fun runConfigurableMdmRules() = SystemSDK.getInstance().updateConfigurablePermission()

    fun wipeRecentTasks() {
        PolicyManager.getApplicationPolicyProxy().wipeRecentTasks()
    }
}
