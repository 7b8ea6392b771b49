package com.zalnerex.launcher.data

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.model.MdmModel
import com.zalnerex.launcher.common.sdk.SystemSDK
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import io.reactivex.Observable

/**
 * The device-control rules, applied by SystemSDK.
 */
class MdmModelImpl : MdmModel {

    /** The platform's list arrives with the login data; until then it is empty. */
    override val appBlackList: Observable<HashSet<String>>
        get() = Observable.fromCallable { HashSet<String>() }

    override val fixAppWhiteList: MutableSet<String> = hashSetOf(
        ClientConfig.getPackageName(), ClientConfig.getMdmPackageName(), "com.xh.arespunc"
    )

    override fun initMdmRules() = SystemSDK.getInstance().initPermission()

    override fun runUserMdmRules() = SystemSDK.getInstance().updateUserPermission()

    override fun runConfigurableMdmRules() = SystemSDK.getInstance().updateConfigurablePermission()

    override fun wipeRecentTasks() {
        PolicyManager.getApplicationPolicyProxy().wipeRecentTasks()
    }
}
