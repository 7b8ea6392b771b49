/*
 * Builds random letter strings from one shared SecureRandom, each character a random lowercase
 * letter uppercased on a coin flip.
 */
package com.zalnerex.launcher.data.util

import java.security.SecureRandom

object SecretUtil {
    private val random = SecureRandom()

    /** [length] random letters. */
    @JvmStatic
    fun createRandomText(length: Int): String =
        String(CharArray(length) { ('a' + random.nextInt(26)).let { c -> if (random.nextBoolean()) c.uppercaseChar() else c } })
}
