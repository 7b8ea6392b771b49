package com.zalnerex.launcher.user.data

import com.zalnerex.launcher.common.base.XhApplication
import android.util.Base64
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.http.ResponseException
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
        const val SIGNED = 2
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
            "deviceId" to XhApplication.getInstance().deviceId
        ), SignatureInfo::class.java)
    }.subscribeOn(Schedulers.io())

    /** Saves the handwritten signature and the parents' contact on the platform; the account is then signed. */
    fun saveSignature(contact: String, phone: String, image: ByteArray) {
        signatureRequest("/api/signature/save", mapOf(
            "contact" to contact,
            "phone" to phone,
            "image" to Base64.encodeToString(image, Base64.NO_WRAP)
        ))
        saveSignatureStatus(SignatureStatus.SIGNED)
    }

    /** Skips the receipt for now where the platform allows it (it refuses otherwise). */
    fun ignoreSignature() {
        signatureRequest("/api/signature/ignore", emptyMap())
        saveSignatureStatus(0)
    }

    private fun signatureRequest(path: String, values: Map<String, String>) {
        val response = RequestHelper.request(path, values + mapOf(
            "userId" to SessionData.account?.userId.orEmpty(),
            "deviceId" to XhApplication.getInstance().deviceId.orEmpty()
        ))
        if (!response.isSuccessful) throw ResponseException(response)
    }
}
