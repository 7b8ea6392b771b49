package com.zalnerex.launcher.user.login

/**
 * The taps on the hidden A and B views of the login screen, read as a mode: A A A B is scan
 * mode, A B A B the default mode, B B B A dev mode.
 */
class InputMode {
    @Volatile
    private var taps = ""

    @Synchronized
    fun a() {
        taps = (taps + "A").takeLast(4)
    }

    @Synchronized
    fun b() {
        taps = (taps + "B").takeLast(4)
    }

    fun clear() {
        taps = ""
    }

    fun isScan(): Boolean = taps == "AAAB"

    fun isDefault(): Boolean = taps == "ABAB"

    fun isDev(): Boolean = taps == "BBBA"
}
