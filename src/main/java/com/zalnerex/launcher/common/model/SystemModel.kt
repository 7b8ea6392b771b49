package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.config.Permission
import com.zalnerex.launcher.common.data.entity.CheckDeviceRequest
import com.zalnerex.launcher.common.data.entity.CheckDeviceResponse
import com.zalnerex.launcher.common.data.entity.UserCenterConfig
import com.zalnerex.launcher.common.http.LResponse
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** What the platform allows this device: the login types it may offer, and app lock. */
class SysAuthority(val loginTypeFlags: List<Int> = emptyList(), val isAppLockEnable: Boolean = false)

/**
 * The device's standing on the platform: registration, checks and what it may do.
 */
class SystemModel {
    private fun deviceId() = XhApplication.getInstance().deviceId

    /** As the last device check answered it. */
    val sysAuthority: SysAuthority
        get() = SysAuthority(SharePreferencesUtil.getString("login_type_flags")
            ?.split(',')?.mapNotNull { it.toIntOrNull() } ?: emptyList(), SharePreferencesUtil.getBoolean("app_lock_enable"))

    /** Binds this device to the signed-in account on the platform (in the background). */
    fun registerDevice() {
        Observable.fromCallable {
            RequestHelper.request("/api/device/register",
                mapOf("deviceId" to deviceId(), "userId" to SessionData.account?.userId))
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun reqScanAbility(): Observable<Boolean> = Observable.fromCallable {
        RequestHelper.call<Boolean>("/api/device/scan-ability", mapOf("deviceId" to deviceId()), Boolean::class.javaObjectType)
    }.subscribeOn(Schedulers.io())

    fun deviceIdentify(token: String): Observable<LResponse> = Observable.fromCallable {
        RequestHelper.request("/api/device/identify", mapOf("deviceId" to deviceId(), "token" to token))
    }.subscribeOn(Schedulers.io())

    /** The user center's config for the student: the notice, the growth record and the exams' count-downs. */
    fun reqUserCenterConfig(userId: String?, schoolId: String?): Observable<UserCenterConfig> = Observable.fromCallable {
        RequestHelper.call<UserCenterConfig>("/api/user/center/config", mapOf("userId" to userId, "schoolId" to schoolId),
            UserCenterConfig::class.java)
    }.subscribeOn(Schedulers.io())

    /** The platform's font scale for the device. */
    fun reqFontConfig(): Observable<FontConfig> = Observable.fromCallable {
        RequestHelper.call<FontConfig>("/api/device/font-config", mapOf("deviceId" to deviceId()), FontConfig::class.java)
    }.subscribeOn(Schedulers.io())

    /** Activates the SDK licence [id] on the device; [callback] gets whether it took. */
    fun activeLicense(id: String, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(PolicyManager.getLicensePolicyProxy().activeLicense(id))
    }

    fun checkDevice(request: CheckDeviceRequest): Flow<CheckDeviceResponse?> = flow {
        val response = RequestHelper.call<CheckDeviceResponse?>("/api/device/check", request, CheckDeviceResponse::class.java)
        SharePreferencesUtil.put("login_type_flags", response?.loginTypeFlags?.joinToString(","))
        SharePreferencesUtil.put("app_lock_enable", response?.appLockEnable == true)
        response?.let { Permission.permissionFlags = it.permissionFlags }
        emit(response)
    }.flowOn(Dispatchers.IO)
}
