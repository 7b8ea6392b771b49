package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.sdk.SystemSDK
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.google.gson.reflect.TypeToken
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The device-control rules, applied by SystemSDK.
 */
class MdmModel {

    /** Packages the platform forbids on the device (none when the platform can't be asked). */
    val appBlackList: Observable<HashSet<String>>
        get() = Observable.fromCallable {
            val response = RequestHelper.request("/api/mdm/black-list", mapOf("deviceId" to XhApplication.getInstance().deviceId))
            if (response.isSuccessful) RequestHelper.gson.fromJson<HashSet<String>>(response.responseBody,
                object : TypeToken<HashSet<String>>() {}.type) else HashSet()
        }.subscribeOn(Schedulers.io())

    /** Packages the launcher never disables (declared locally). */
    val fixAppWhiteList: MutableSet<String> = hashSetOf(
        ClientConfig.getPackageName(), ClientConfig.getMdmPackageName(), "com.xh.arespunc"
    )

    /** The developer secret key kept on this device, or null when none was ever set. */
    val secretKeyLocalSpecial: String?
        get() = SharePreferencesUtil.getString("secret_key_local_special")

    /** Fetches the platform's developer secret key for this device and keeps it. */
    fun reqSecretKeyLocalSpecial(): Observable<String> = Observable.fromCallable {
        val key = RequestHelper.call<String?>("/api/mdm/secret-key", mapOf("deviceId" to XhApplication.getInstance().deviceId),
            String::class.java).orEmpty()
        if (key.isNotEmpty()) SharePreferencesUtil.put("secret_key_local_special", key)
        key
    }.subscribeOn(Schedulers.io())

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
