package com.zalnerex.launcher.user.login

import android.os.Environment
import android.os.StatFs
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.LoginUtil

/** Free space below which login first offers to clean up storage. */
private const val STORAGE_FULL_BYTES = 200L * 1024 * 1024

/**
 * Whether the platform marks [accountName] as a brush (auth) code of this device, which opens the
 * developer page instead of logging in. Asked only when [checkDevelopToken].
 */
fun isBrushCode(vm: LoginViewModel, accountName: String, checkDevelopToken: Boolean): Boolean {
    if (!checkDevelopToken || accountName.isEmpty()) return false
    val response = RequestHelper.request("/api/device/brush-code",
        mapOf("token" to accountName, "deviceId" to XhApplication.getInstance().deviceId))
    return response.isSuccessful && response.responseBody == "true"
}

/** The account-mode login goes on after the password and transition checks. */
fun loginAfterTransition(vm: LoginViewModel, account: Account) = vm.loginSuccess(account)

fun LoginViewModel.checkSdcardIsFull(): Boolean =
    StatFs(Environment.getDataDirectory().path).availableBytes < STORAGE_FULL_BYTES

/** Storage-full dialog, confirm: the storage page. */
fun LoginViewModel.onStorageFullConfirm() {
    postcard.set(ZRouter.build("/application/storage"))
}

/** Storage-full dialog, cancel: the login goes on from the format check. */
fun LoginViewModel.onStorageFullCancel(request: LoginRequest) {
    if (LoginUtil.checkLoginFormat(request)) {
        actualOnlineLogin(request)
    }
}

/** Starts the launcher again from its start activity. */
fun LoginViewModel.restartApp() {
    postcard.set(ZRouter.build(MainActivity::class.java).apply { finish = true })
}
