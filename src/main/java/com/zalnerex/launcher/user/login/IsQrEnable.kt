/*
 * Reports whether QR login is offered: true when the permission check passes or the repository
 * enables code login.
 */
package com.zalnerex.launcher.user.login

import com.zalnerex.launcher.common.config.Permission

val LoginViewModel.qrEnable: Boolean
    get() = Permission.checkPermission(1L) || userRepository.isCodeLoginEnable()
