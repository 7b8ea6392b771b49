/*
 * Reports whether signing is required after login, deferring entirely to signatureRepository.
 */
package com.zalnerex.launcher.user.login

val LoginViewModel.needToSignAfterLogin: Boolean
    get() = signatureRepository.needToSign()
