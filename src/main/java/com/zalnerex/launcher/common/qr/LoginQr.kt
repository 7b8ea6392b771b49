package com.zalnerex.launcher.common.qr

/**
 * A scanned login QR code: an account with its password, or (demo devices) an auth code.
 */
class LoginQr(val account: String? = null, val password: String? = null, val authCode: String = "",
              private val demoMachine: Boolean = false) {
    fun isDemoMachine(): Boolean = demoMachine
}
