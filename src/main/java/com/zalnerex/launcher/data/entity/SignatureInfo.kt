package com.zalnerex.launcher.data.entity

import androidx.annotation.IntDef

/**
 * The platform's receipt (signature) state of this device and account.
 *
 * @param receiptMode 0: receipt optional; 1: receipt required.
 * @param protocolSigned the user agreement was accepted.
 */
class SignatureInfo(
    @PartsStatus val partsStatus: Int = PARTS_NONE,
    val deviceReceipt: Boolean = false,
    val receiptMode: Int = 1,
    val protocolSigned: Boolean = true
) {
    @IntDef(PARTS_NONE, PARTS_PENDING, PARTS_DONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PartsStatus

    fun isDeviceReceipt(): Boolean = deviceReceipt

    fun allowLoginUnReceipt(): Boolean = receiptMode == 0

    fun needDealProtocol(): Boolean = !protocolSigned

    companion object {
        const val PARTS_NONE = 0
        const val PARTS_PENDING = 1
        const val PARTS_DONE = 2
    }
}
