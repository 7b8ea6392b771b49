/*
 * Reloads saved account details and the local secret key into LoginViewModel fields, after marking
 * the user logged out.
 */
package com.zalnerex.launcher.user.login

import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.data.util.ProviderUtil

fun LoginViewModel.restoreLocalCache() {
    ProviderUtil.markLoginOut()
    latelyAccount = accountRepository.getLatelyAccount()
    latelyAccountName = accountRepository.getLatelyAccountName(1)
    latelyPassword = accountRepository.getLatelyPassword(1)
    curSecretKey = ModelFactory.getMdmModel().secretKeyLocalSpecial
    // Stays false for both a null and an empty secret key.
    hasHistorySecretKey = !curSecretKey.isNullOrEmpty()
}
