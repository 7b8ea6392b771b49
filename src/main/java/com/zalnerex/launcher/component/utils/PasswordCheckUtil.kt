package com.zalnerex.launcher.component.utils

/**
 * Password strength.
 */
object PasswordCheckUtil {
    private const val MIN_LENGTH = 8

    /** True when [password] is strong enough: at least 8 characters, with letters and digits. */
    @JvmStatic
    fun validateSimple(password: String): Boolean =
        password.length >= MIN_LENGTH && password.any { it.isLetter() } && password.any { it.isDigit() }
}
