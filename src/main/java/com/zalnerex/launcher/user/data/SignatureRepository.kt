package com.zalnerex.launcher.user.data

import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.entity.SignatureInfo
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The account's receipt state: 0 none asked, 1 pending, 2 signed. */
class SignatureStatus(val value: Int) {
    fun isOfflineLoginEnable(): Boolean = value != PENDING

    fun isSignatureFinished(): Boolean = value != PENDING

    companion object {
        const val PENDING = 1
    }
}

/**
 * The receipt (signature) the platform asks of a student after login.
 */
class SignatureRepository {
    private fun prefs() = SharePreferencesUtil.prefs("signature")

    val signatureStatus: SignatureStatus
        get() = SignatureStatus(prefs().getInt("status", 0))

    fun saveSignatureStatus(status: Int) = prefs().edit().putInt("status", status).apply()

    fun needToSign(): Boolean = signatureStatus.value == SignatureStatus.PENDING

    fun reqSignatureInfo(): Observable<SignatureInfo> = Observable.fromCallable {
        RequestHelper.call<SignatureInfo>("/api/signature/info", mapOf(
            "userId" to SessionData.account?.userId,
            "deviceId" to XhApplication.getInstance().deviceId_2
        ), SignatureInfo::class.java)
    }.subscribeOn(Schedulers.io())
}
