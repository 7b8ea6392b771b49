/*
 * Drives the login screen of a managed device: it checks the device-management service, admin
 * state, network and storage, then logs in with a password or a WeChat QR code and walks the
 * returned account through a chain of checks before opening the home screen. Work leaves the view
 * model through LiveData events: dialogs go through tipDialog, page jumps through postcard with a
 * request code, and the screen reports back through onActivityResult, which resumes the chain
 * where it stopped. Fields such as latelyAccount, signatureInfo and the login-mode list carry
 * state between these steps. The online path runs login, then actualOnlineLogin, then
 * checkLoginReturn, then checkLoginAccount, then loginSuccess, then optionally reqSignatureStatus,
 * and ends in verifyLoginSuccess. Offline login, the input-mode key sequence and app blacklist
 * cleanup are side paths that share the same events.
 */
package com.zalnerex.launcher.user.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.DeadObjectException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.data.entity.PwdChangeSwitch
import com.zalnerex.launcher.common.data.entity.WxSignatureInfoEntity
import com.zalnerex.launcher.common.device.DeviceManager
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.download.DownloadManager
import com.zalnerex.launcher.common.http.LResponse
import com.zalnerex.launcher.common.http.ResponseException
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.network.NetworkType
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.common.widget.dialog.DialogFactory
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.utils.PasswordCheckUtil
import com.zalnerex.launcher.data.cache.CacheManager
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.entity.SignatureInfo
import com.zalnerex.launcher.data.entity.WeChatLoginException
import com.zalnerex.launcher.data.entity.WeChatResultStatus
import com.zalnerex.launcher.data.util.LauncherUtil
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.SecretUtil
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.launcher.data.util.WxHandlerUtils
import com.zalnerex.launcher.data.util.ZOptional
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.data.util.app.SpecialApp
import com.zalnerex.launcher.data.util.bury.BuryDetail
import com.zalnerex.launcher.data.util.ext.SingleLiveEvent
import com.zalnerex.launcher.data.util.ext.action
import com.zalnerex.launcher.data.util.ext.get
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.manager.CheckSpecialPermissionViewModel
import com.zalnerex.launcher.router.Postcard
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.LoginUtil
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.data.SignatureRepository
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.system.mdm.ZTYLoginStatus
import com.zaze.utils.JsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.Locale

class LoginViewModel(application: Application) : StuLoginViewModel(application) {

    companion object {
        /**
         * Number of reconnect attempts checkMDM allows, each with a short message. Once
         * mdmClientTime reaches this value, every later failure shows the dialog that offers the
         * security page or a restart.
         */
        const val MAX_MDM_CLIENT_TIME = 3
        /**
         * The request codes below are matched in onActivityResult, so each must stay distinct from
         * the others.
         */
        const val REQUEST_CODE_SIGNATURE = 10010
        const val REQUEST_CODE_REMINDER_TO_PAY = 10012
        const val REQUEST_CODE_USER_AGREEMENT = 10013
        const val REQUEST_CODE_USER_GRADUATED = 10014
        const val REQUEST_CODE_WECHAT_BIND = 10015
    }

    internal val signatureRepository: SignatureRepository = SignatureRepository()
    internal val userRepository: UserRepository = UserRepository()
    internal val accountRepository: AccountRepository = AccountRepository()

    /**
     * Signature info kept only while the user-agreement page is open. skipToSignature clears it
     * again, so a repeated agreement result does not route twice.
     */
    private var signatureInfo: SignatureInfo? = null
    /**
     * Last account that passed the graduation check in checkLoginReturn. Offline login, toHome's
     * agreement check and the reminder result all read it.
     */
    internal var latelyAccount: Account? = null
    internal var latelyAccountName: String? = null
    internal var latelyPassword: String? = null
    /**
     * When true, the developer input mode does not generate a new random key and login does not
     * ask for a develop-token check.
     */
    internal var hasHistorySecretKey: Boolean = false
    internal var curSecretKey: String? = null

    /**
     * Counts MDM reconnect attempts for checkMDM. No code here resets it.
     */
    var mdmClientTime = 0

    val weChatLoginQrCodeData = MutableLiveData<Bitmap>()
    val retryQrCodeData = SingleLiveEvent<WeChatResultStatus>()
    val showVerifyDeviceDialog = SingleLiveEvent<Unit>()
    val showSpecialPermission = SingleLiveEvent<Unit>()
    val activeAdmin = SingleLiveEvent<Void>()
    val userAgreementVisible = SingleLiveEvent<Boolean>()
    val showSwitchPlatformMode = SingleLiveEvent<Boolean>()
    val latelyLoginModelData = MutableLiveData<LoginMode>()
    val loginModesData = MutableLiveData<List<LoginMode>>()
    /**
     * Always holds the modes in their displayed order. resortLoginModeIcons rotates it in place,
     * so a position handed back by the UI refers to this order.
     */
    private val currentLoginModes = arrayListOf<LoginMode>()//当前登录方式
    val skipToMdmVerify = SingleLiveEvent<Void>()

    val showLocalKey = SingleLiveEvent<String>()
    val showRedPoint = SingleLiveEvent<Boolean>()

    /**
     * Restores cached login data on the IO dispatcher before it reads the tenant list, so the
     * platform-switch button reflects the restored data. Example: two or more tenants show the
     * button, one tenant hides it.
     */
    fun loadLocalCache() {
        viewModelScope.launch {
            withContext(ThreadPlugins.ioDispatcher) {
                restoreLocalCache()
            }
            showSwitchPlatformMode.value = userRepository.tenants.size > 1

            val showQrScanner = withContext(ThreadPlugins.ioDispatcher) {
                qrEnable
            }
            _showQRScanner.set(showQrScanner)

            NetworkUtil.refreshNetwork(getApplication(), true)
        }

    }

    /**
     * Runs the pre-login gates in order and stops at the first one that fails, hiding the progress
     * indicator each time. Only the last gate reaches actualOnlineLogin.
     */
    fun login(loginRequest: LoginRequest) {
        viewModelScope.launch {
            // Read before clearInputMode, because clearing resets inputMode and the check would
            // otherwise always see the default mode.
            val checkDevelopToken = inputMode.isDefault() || (inputMode.isDev() && !hasHistorySecretKey)
            clearInputMode()
            if (!checkMDM()) {
                hideProgress()
                return@launch
            }
            // Develop-token and brush-code checks apply only to password logins. Other login types
            // go straight to the admin check.
            if (loginRequest.isPasswordLogin()) {
                val accountName = loginRequest.accountName
                // If the typed account name is accepted as a develop token, the scanner request
                // replaces login entirely.
                if (PolicyManager.getDeviceManagerPolicyProxy().verifyDevelopToken(accountName, 1)) {
                    // 刷认证码 开开发者模式
                    hideProgress()
                    reqScanAbility()
                    return@launch
                }

                showProgress("加载中...")
                // 异步请求 设备是否为刷认证码的
                val isBrushCode = withContext(ThreadPlugins.requestDispatcher) {
                    isBrushCode(this@LoginViewModel, accountName, checkDevelopToken)
                }
                if (isBrushCode) {
                    _showQRScanner.set(false)
                    toDeveloper(accountName)
                    hideProgress()
                    return@launch
                }
            }

            LauncherUtil.initInputMethod() // 初始化输入法
            if (!checkAndActiveAdmin()) {
                hideProgress()
                return@launch
            }

            // checkNetStatus returns true only on Wi-Fi. On no network or mobile data it shows a
            // dialog whose buttons continue the flow, so returning here is not a final failure.
            if (!checkNetStatus(loginRequest)) {
                hideProgress()
                return@launch
            }

            val checkSdFull = withContext(ThreadPlugins.ioDispatcher) {
                checkSdcardIsFull()
            }
            // The storage-full dialog's two buttons decide what happens next. This coroutine ends
            // either way.
            if (checkSdFull) {
                tipDialog.set(DialogFactory.createStorageFullDialog().positive {
                    onStorageFullConfirm()
                }.negative {
                    onStorageFullCancel(loginRequest)
                })
                hideProgress()
                return@launch
            }

            // 检查登录格式
            if (!LoginUtil.checkLoginFormat(loginRequest)) {
                hideProgress()
                return@launch
            }

            // 登录 & 请求签收
            actualOnlineLogin(loginRequest)
        }

    }

    /**
     * Returns true only when the environment check passes and the MDM service is alive. Example:
     * with the service down, calls one to three show a reconnect message and raise mdmClientTime
     * to 3. The fourth and later calls show the restart dialog. Every failed liveness check also
     * asks PolicyManager to register the MDM again.
     */
    private fun checkMDM(): Boolean {
        if (!PolicyManager.checkEnvironment()) {
            tipDialog.set(DialogProvider.Builder()
                .title("设备安全提示")
                .message("智通云运行异常，请联系学海老师")
                .positive("确定"))
            return false
        }
        if (!PolicyManager.isMdmServiceAlive()) {
            if (mdmClientTime >= MAX_MDM_CLIENT_TIME) {
                tipDialog.set(DialogProvider.Builder()
                    .title("设备安全提示")
                    .message("智通云运行异常，请重启应用或前往安全页并联系学海老师")
                    .positive("前往安全页") {
                        skipToMdmVerify.action()
                    }.negative("重启应用") {
                        restartApp()
                    })
            } else {
                showMessage.set("MDM未连接，正在尝试重连")
                mdmClientTime++
            }
            // 重新绑定MDM
            PolicyManager.registerMdm()
            return false
        }
        return true
    }

    /**
     * 请求登录
     */
    internal fun actualOnlineLogin(loginRequest: LoginRequest) {
        // Results are observed on the main thread because the callbacks set LiveData and show
        // dialogs.
        showProgress(R.string.user_login_waiting)
        accountRepository.userLogin(loginRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Account>(compositeDisposable) {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideProgress()
                    loginError(e)
                }

                override fun onNext(result: Account) {
                    super.onNext(result)

                    // A false result means checkLoginReturn has already shown a page or dialog.
                    // The flow then waits for the user or onActivityResult.
                    if (!checkLoginReturn(result)) {
                        hideProgress()
                        return
                    }

                    // 登录成功，标记检查系统更新
                    SharePreferencesUtil.put("isCheckSystemUpdate", true)
                    checkLoginAccount(result, loginRequest.password)
                }
            })
    }

    /**
     * 校验登录账号
     */
    private fun checkLoginAccount(account: Account?, password: String?) {
        // A null account is reported through loginError as a NullPointerException, which shows its
        // message.
        account ?: run {
            loginError(NullPointerException("未获取到账号信息"))
            return
        }
        // Only the password login type goes through the weak-password and account-transition
        // dialogs. Every other type, including a null current mode, goes directly to loginSuccess.
        val loginType = latelyLoginModelData.get()?.loginType
        if (loginType == LoginRequest.TYPE_PASSWORD) {
            checkPasswordSecurity(account, password) {
                checkAccountTransition(account) {
                    loginAfterTransition(this, account)
                }
            }
        } else {
            loginSuccess(account)
        }
    }

    /**
     * 校验密码强度
     */
    private fun checkPasswordSecurity(account: Account, password: String?, doNext: () -> Unit) {
        // An empty password or one that validateSimple accepts skips the dialog. The returns
        // inside apply leave this whole method, so the final doNext runs only when the account
        // needs neither a forced change nor a hint.
        if (password.isNullOrEmpty() || PasswordCheckUtil.validateSimple(password)) {
            // 不校验空密码和合法密码
            doNext()
            return
        }
        DialogProvider.Builder()
            .title("账号安全提示")
            .message("你的密码安全强度较弱，为保障账号安全，请修改密码。")
            .cancelable(false)
            .apply {
                if (account.needForceModifyPassword()) {//强制修改
                    // The forced path never calls doNext. Login stops at the password-modify page.
                    positive("立即修改") {
                        hideProgress()
                        postcard.set(ZRouter.build("/user/password/modify"))
                    }
                    tipDialog.set(this)
                    return
                } else if (account.needHintModifyPassword()) { //弱密码提示
                    positive("我知道了") {
                        doNext()
                    }
                    tipDialog.set(this)
                    return
                }
            }
        // 未修改密码
        doNext()
    }

    /**
     * 过渡期
     */
    private fun checkAccountTransition(account: Account, doNext: () -> Unit) {
        // The dialog appears only for a transitional account that has a message. Otherwise the
        // chain continues at once.
        if (!account.isAccountTransition() || account.upgradeUsernameMessage.isNullOrEmpty()) {
            doNext()
            return
        }
        DialogProvider.Builder()
            .message(account.upgradeUsernameMessage)
            .cancelable(false)
            .positive(getString(R.string.sure)) {
                doNext()
            }.apply {
                tipDialog.set(this)
            }
    }

    /**
     * 登录请求异常
     */
    private fun loginError(e: Throwable) {
        // Server errors show the response body and code in a dialog. A DeadObjectException, raised
        // when a remote process is gone, gets a fixed message. Everything else shows the exception
        // message as a short message.
        if (e is ResponseException) {
            tipDialog.set(DialogProvider.Builder()
                .message("${e.response.responseBody}\n(${e.response.code})")
                .positive()
            )
        } else if (e is DeadObjectException){
            showMessage.set("登录失败:\n请结束平台进程后重试")
        } else {
            showMessage.set("登录失败:${e.message}")
        }
    }

    /**
     * The checks run in a fixed order: graduated, expiry reminder, not activated, float-window
     * permission. The first one that matches opens its page or event and returns false.
     * latelyAccount is stored before the reminder, so onActivityResult can resume with the same
     * account. A graduated account is never stored.
     */
    private fun checkLoginReturn(account: Account): Boolean {
        when {
            account.isStudentGraduated() -> {
                studentGraduated()
                return false
            }
            else -> {
                latelyAccount = account
                val remindContent = account.accountExpireRemindContent
                if (!remindContent.isNullOrEmpty()) {
                    showReminder(remindContent)
                    return false
                }
                if (!account.isActivated()) {
                    // Clears auto-login before the verify-device dialog, so an unactivated account
                    // does not log in automatically next time.
                    SessionData.markAutoLogin(false)
                    showVerifyDeviceDialog.action()
                    return false
                }

                if (!CheckSpecialPermissionViewModel.checkFloatWindowPermission(getApplication())) {
                    showSpecialPermission.action()
                    return false
                }
            }
        }
        return true
    }

    private fun studentGraduated() {
        MyLog.i("[Lc]::Http", "学生已毕业")
        postcard.set(ZRouter.build("/user/graduate").apply {
            requestCode = REQUEST_CODE_USER_GRADUATED
        })
    }

    private fun showReminder(remindContent: String) {
        hideProgress()
        postcard.set(ZRouter.build("/user/reminder").apply {
            extras = Bundle().apply {
                putString("message", remindContent)
                putString("imageUrl", "https://files.example/HTML/CODE/cli_500px.png")
            }
            requestCode = REQUEST_CODE_REMINDER_TO_PAY
        })
    }

    /**
     * Download start, clearing the login QR and device registration run before the signing check.
     * The needToSignAfterLogin flag is read on the IO dispatcher, and only a true value routes
     * through reqSignatureStatus.
     */
    fun loginSuccess(account: Account) {
        viewModelScope.launch {
            DownloadManager.start()// 开始自动下载/安装
            SessionData.setLoginQr(null)
            ModelFactory.getSystemModel().registerDevice() //绑定设备
            val needToSign = withContext(ThreadPlugins.ioDispatcher) {
                needToSignAfterLogin
            }
            if (needToSign) {
                reqSignatureStatus(account)
            } else {
                verifyLoginSuccess(account)
            }
        }
    }

    /**
     * Both failing conditions emit the same activeAdmin event. The MDM rules are initialised only
     * when the admin and the free license are both active.
     */
    fun checkAndActiveAdmin(): Boolean {
        return when {
            !DeviceManager.isAdminActive() -> {
                activeAdmin.action()
                false
            }
            !PolicyManager.getLicensePolicyProxy().isFreeLicenseActived() -> {
                activeAdmin.action()
                false
            }
            else -> {
                ModelFactory.getMdmModel().initMdmRules()
                true
            }
        }
    }

    /**
     * 检查网络是否连接
     */
    private fun checkNetStatus(loginRequest: LoginRequest): Boolean {
        var isNetworkConnected = false
        // No network offers a connect button, plus an offline-login button for password logins
        // only. Mobile data offers a button that resumes at actualOnlineLogin, so the storage and
        // format checks in login are not run again on that path.
        when (SessionData.getEnableNetwork()) {
            is NetworkType.Null -> {
                BuryDetail.onClick("10006")
                DialogProvider.Builder()
                    .message(getString(R.string.wifi_offline_warn))
                    .negative("连接网络") {
                        openWifi()
                    }.apply {
                        if (loginRequest.isPasswordLogin()) {
                            positive("离线登录") {
                                loginOffline(loginRequest.accountName, loginRequest.password)
                            }
                        }
                    }.apply {
                        tipDialog.set(this)
                    }
            }
            is NetworkType.Wifi -> {
                isNetworkConnected = true
            }
            is NetworkType.Mobile -> {
                tipDialog.set(DialogProvider.Builder()
                    .message(getString(R.string.mobile_in_use_warn))
                    .positive("使用流量") {
                        actualOnlineLogin(loginRequest)
                    }.negative("暂不继续")
                )
            }
        }
        return isNetworkConnected
    }

    /**
     * Online config and the ZTY login status are applied whether or not a tip dialog is shown.
     * toHome is called here only when studentTipDialog shows nothing.
     */
    private fun verifyLoginSuccess(account: Account) {
        //先判断资料是否完善
        showProgress("登录成功")
        doOnlineConfig()
        if (!studentTipDialog(account)) {
            toHome()
        }
        ZTYLoginStatus.updateZTYLoginStatus(true)

    }

    /**
     * An incomplete profile takes priority over the password reset. When the switch does not force
     * the change, a "later" button leads to toHome and the reminder time is updated as the dialog
     * is built. Returns true whenever a dialog was set.
     */
    private fun studentTipDialog(account: Account): Boolean {
        val changeSwitch = PwdChangeSwitch(account.forcePwdChangeSwitch)
        val needModifyPassword = changeSwitch.needModifyPassword()

        val dialogBuilder: DialogProvider.Builder? = when {
            // 优先完善资料
            !account.checkCompleted() -> replenishMessageDialog(needModifyPassword)
            // 默认密码修改
            needModifyPassword -> resetPasswordDialog(account)
            else -> null
        }
        dialogBuilder?.apply {
            if (!changeSwitch.forceChangePassword()) {
                negative("下次再说") {
                    // 开关关闭 =>下次再说
                    toHome()
                }
                // 更新再次提醒时间
                SessionData.updateModifyPasswordTipTime()
            }
            tipDialog.set(this)
            return true
        }
        return false
    }

    private fun doOnlineConfig() {
        if (DeviceSupportCompat.isSDKSupport()) {
            val enabled = SessionData.isConfigEnabled("IS_OTA_ENABLED")
            PolicyManager.getRestrictionPolicyProxy().allowOTAUpgrade(enabled)
        }
    }

    private fun toDeveloper(token: String? = null) {
        postcard.set(Postcard("/app/developer").apply {
            extras = Bundle().apply {
                token?.apply {
                    putString("token", token)
                }
            }
        })
        finish.action()
    }

    /**
     * 跳转首页
     */
    private fun toHome() {
        // Runs on the IO dispatcher, which is why the dialog below uses postValue. Home opens only
        // when the account signed the agreement. Otherwise auto-login is cleared and the notice's
        // button calls toHomeClick.
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            if (latelyAccount?.isAgreementSigned() == true) {
                SessionData.markAutoLogin(true)
                postcard.set(Postcard("/app/home").apply {
                    finish = true
                })
            } else {
                SessionData.markAutoLogin(false)
                tipDialog.postValue(DialogProvider.Builder()
                    .title("温馨提示")
                    .message("如您是未满18周岁用户，请您的法定监护人同意后继续使用智通云。")
                    .positive("我知道了") {
                        toHomeClick(it)
                    })
            }
        }
    }

    /**
     * 完善资料弹窗
     */
    private fun replenishMessageDialog(needModifyPassword: Boolean): DialogProvider.Builder {
        // The replenish-tip counter grows each time this builder is created, whether or not the
        // user acts on it.
        accountRepository.increaseTipReplenishCount()
        return DialogProvider.Builder()
            .message(getString(R.string.user_replenish_message_warn))
            .positive("立即操作") {
                // 跳转完善资料
                postcard.set(Postcard("/library/user/info/replenish").apply {
                    extras = Bundle().apply {
                        putBoolean("modifyPassword", needModifyPassword)
                        putBoolean("statusIsLogin", true)
                    }
                })
                hideProgress(1000)
            }
    }

    private fun resetPasswordDialog(account: Account): DialogProvider.Builder {
        // Students reset through the security-question page with the last account name. Other
        // accounts go to the plain password-modify page.
        return if (account.isStudent()) {
            DialogProvider.Builder()
                .message(getString(R.string.user_replenish_message_warn))
                .positive("立即操作") {
                    // 跳转密保问题
                    postcard.set(ZRouter.build("/user/password/modifyByQuestion").apply {
                        extras = Bundle().apply {
                            putString("account", latelyAccountName)
                        }
                    })
                    hideProgress(1000)
                }
        } else {
            DialogProvider.Builder()
                .message("为保障你的账号安全，请重置初始密码！")
                .positive("立即操作") {
                    // 修改密码
                    postcard.set(ZRouter.build("/user/password/modify"))
                    hideProgress(1000)
                }
        }
    }

    fun selectWifi() {
        // A disabled network, or an enabled one whose authState is true, opens the Wi-Fi connect
        // flow. Any other state opens network authentication.
        val networkType = SessionData.getNetworkType()
        if (networkType.isDisable()) { // Wifi关闭
            openWifi()
        } else if (networkType.isEnable() && networkType.authState) {
            openWifi()
        } else {
            SpecialApp.authenticationNetwork(getApplication())
        }
    }

    private fun openWifi() {
        SpecialApp.startConnectWifi(getApplication(), {
            showProgress(it)
        }, {
            hideProgress()
        })
    }

    fun startNetCheck() {
        BuryDetail.onClick("10002")
        SpecialApp.startNetCheck(getApplication())
    }

    fun startSettings() {
        BuryDetail.onClick("10063")
        SpecialApp.startXhSettingsOrInstall(getApplication(), {
            showProgress(it)
        }, {
            hideProgress()
        })
    }

    /**
     * 请求离线登录
     */
    private fun loginOffline(accountName: String?, passWord: String?) {
        // Reports the remember-password setting and the outcome of the attempt to BuryDetail.
        val isSuccess = realLoginOffline(accountName, passWord)
        BuryDetail.loginOffline(userRepository.isRememberPassword(), isSuccess)
    }

    private fun realLoginOffline(accountName: String?, passWord: String?): Boolean {
        // The user cache is cleared before any check, so a refused attempt also leaves it cleared.
        CacheManager.clearUserCache()
        if (latelyAccount == null || !latelyAccount!!.isOfflineEnabled() || !latelyAccount!!.isActivated()) {
            BuryDetail.onClick("10009")
            showMessage.set(getString(R.string.user_offline_login_refused))
            MyLog.d("[Lc]::Error", if (latelyAccount == null) "最近无账号登录" else "账号不允许离线登录")
            return false
        } else {
            // The typed name and password must equal the stored ones exactly, and the account's
            // signature status must allow offline use. Only then are both saved as the latest
            // values under the offline slot (1), and the flow enters verifyLoginSuccess.
            when {
                (passWord != latelyPassword || accountName != latelyAccountName) -> {
                    BuryDetail.onClick("10010")
                    showMessage.set(getString(R.string.user_password_error))
                    return false
                }
                !signatureRepository.signatureStatus.isOfflineLoginEnable() -> {
                    showMessage.set("当前账号未签收，不允许离线登录!")
                    MyLog.d("[Lc]::Error", "当前账号未签收，不允许离线登录")
                    return false
                }
                else -> { //离线登录-设置最后登录行为
                    accountRepository.saveLatelyAccountName(1, accountName)
                    accountRepository.saveLatelyPassword(1, passWord)
                    LoginUtil.afterLogin(latelyAccount)
                    MyLog.d("[Lc]::Error", "当前为离线登录！！")
                    verifyLoginSuccess(latelyAccount!!)
                    return true
                }
            }
        }
    }

    /**
     * The agreement checkbox is shown for an empty input, on first login, on a changed account or
     * when the agreement is unsigned. Example: last name "a", input "a", agreement signed gives
     * false. Input "b" gives true.
     */
    fun processUserAgreement(inputAccountName: String) {
        if (inputAccountName.isEmpty()) {
            userAgreementVisible.value = true
            return
        }
        userAgreementVisible.value = latelyAccountName?.let { accountName ->
            accountName != inputAccountName || latelyAccount?.isAgreementSigned() != true //换账号或者未点击登录
        } ?: true//第一次登录
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The progress indicator is hidden for every result code before the request code is
        // dispatched.
        hideProgress()
        val account = latelyAccount
        when (requestCode) {
            REQUEST_CODE_REMINDER_TO_PAY -> {
                // A null account also passes this condition and reaches checkLoginAccount, which
                // reports the missing account. The reminder content is cleared before
                // checkLoginReturn runs again, so the remaining checks apply without showing the
                // reminder twice.
                if (resultCode == Activity.RESULT_OK && account?.accountLogin != false) {
                    // The reminder is done with; the activation and float-window checks after it
                    // still stand.
                    if (account != null && !checkLoginReturn(account.apply { accountExpireRemindContent = null })) return
                    checkLoginAccount(account, accountRepository.getLatelyPassword(1))
                }
            }
            // Returning from the WeChat bind page always starts a new QR login, whatever the
            // result code.
            REQUEST_CODE_WECHAT_BIND -> loginByAppWeChatQrCode() //开始微信扫码登录
            REQUEST_CODE_SIGNATURE -> {
                // Signing must be finished and an account known. Otherwise the screen stays as it
                // is.
                if (signatureRepository.signatureStatus.isSignatureFinished() && account != null) {
                    verifyLoginSuccess(account)
                }
            }
            REQUEST_CODE_USER_AGREEMENT -> {
                signatureInfo?.apply {
                    skipToSignature(partsStatus)
                }
            }
        }
    }

    private fun deviceIdentify(qrToken: String) {
        showProgress("正在认证设备...")
        // The progress indicator is hidden in onError or onComplete. onNext only reports success
        // or failure of the identification.
        ModelFactory.getSystemModel().deviceIdentify(qrToken).subscribe(object : MyObserver<LResponse>(compositeDisposable) {
            override fun onNext(result: LResponse) {
                super.onNext(result)
                if (!result.isSuccessful) {
                    showMessage.set("认证设备失败 : ${result.responseBody}(${result.code})")
                } else {
                    showMessage.set("认证设备成功")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideProgress()
                showMessage.set("认证设备失败 : ${e.message}")
            }

            override fun onComplete() {
                super.onComplete()
                hideProgress()
            }
        })

    }

    /**
     * 登录成功，请求签收信息
     */
    private fun reqSignatureStatus(account: Account) {
        // Cleared first, so a stale agreement result from an earlier login cannot reach
        // skipToSignature.
        signatureInfo = null
        signatureRepository.reqSignatureInfo().subscribe(object : MyObserver<SignatureInfo>(compositeDisposable) {
            override fun onNext(result: SignatureInfo) {
                super.onNext(result)
                when {
                    // A bound device or an account allowed to log in unsigned finishes at once. A
                    // pending protocol opens the agreement first and keeps the info for
                    // onActivityResult. All other cases go straight to signing with the parts
                    // status.
                    result.isDeviceReceipt() || result.allowLoginUnReceipt() -> {
                        // 设备信息绑定 || 不强制签收
                        verifyLoginSuccess(account)
                    }
                    result.needDealProtocol() -> {
                        signatureInfo = result
                        showUserAgreement()
                    }
                    else -> {
                        skipToSignature(result.partsStatus)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideProgress()
                tipDialog.set(DialogProvider.Builder()
                    .message("签收信息获取失败" + e.message)
                    .positive())
            }
        })
    }

    fun showUserAgreement() {
        postcard.set(ZRouter.build("/user/agreement").apply {
            extras = Bundle().apply {
                putString("title", "用户服务协议")
                putString("url", userRepository.getUserAgreementUrls().userAgreementUrl)
            }
            requestCode = REQUEST_CODE_USER_AGREEMENT
        })
    }

    /**
     * Sends the parts status to the signature page. That page's result is handled under
     * REQUEST_CODE_SIGNATURE.
     */
    fun skipToSignature(@SignatureInfo.PartsStatus partsStatus: Int) {
        signatureInfo = null
        showProgress("跳转签收")
        postcard.set(Postcard("/user/signature").apply {
            requestCode = REQUEST_CODE_SIGNATURE
            extras = Bundle().apply {
                putInt("partsStatus", partsStatus)
            }
        })
    }

    /**
     * Runs on the IO dispatcher and rebuilds the list from scratch. The account mode is always
     * first, and the Tianyi mode is added only when isShowTianYi is exactly true.
     */
    fun loadLoginModes(isShowTianYi: Boolean? = false) {
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            currentLoginModes.clear()
            val modes = ArrayList<LoginMode>()
            modes.add(LoginMode(LoginRequest.TYPE_PASSWORD, R.mipmap.ic_login_user, LoginByAccountFragment()))
            //登录添加天翼登录通道
            if (isShowTianYi == true)
                modes.add(LoginMode(LoginRequest.TYPE_TIANYI, R.mipmap.logo_tianyi, LoginByAccountFragment()))
            currentLoginModes.addAll(modes)
            // The last used mode is restored if it is still offered. Otherwise the first entry,
            // always the account mode, is selected. When it is already active, the rebuilt list
            // is only rotated and published.
            val latelyLoginMode = accountRepository.loginMode
            for (i in currentLoginModes.indices) {
                val loginMode = currentLoginModes[i]
                if (loginMode.loginType == latelyLoginMode) {
                    if (latelyLoginModelData.get()?.loginType == latelyLoginMode) resortLoginModeIcons(i)
                    else switchLoginMode(loginMode, i)
                    return@launch
                }
            }
            switchLoginMode(currentLoginModes[0], 0)
        }
    }

    /**
     * Switching to the mode already active does nothing. The stored mode is written only when it
     * differs, so an unchanged repository value is not rewritten.
     */
    fun switchLoginMode(loginMode: LoginMode, position: Int) {
        if (latelyLoginModelData.get()?.loginType == loginMode.loginType) { // 一样的登录方式，不用切换
            return
        }
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            if (accountRepository.loginMode != loginMode.loginType) { // 登录方式切换时保存最近登录方式
                accountRepository.switchLoginMode(loginMode.loginType)
            }
            latelyLoginModelData.set(loginMode)
            resortLoginModeIcons(position)
        }

    }

    /**
     * 调整 icon 的顺序
     */
    private fun resortLoginModeIcons(position: Int) {
        // Rotates the list so the chosen position comes first and keeps the order of the rest.
        // Example: [P, T] with position 1 becomes [T, P]. Position 0 or position equal to the size
        // leaves the order unchanged, and a negative position or an empty list publishes nothing.
        if (position >= 0 && !currentLoginModes.isEmpty() && position <= currentLoginModes.size) {
            val loginModes = ArrayList<LoginMode>()
            loginModes.addAll(currentLoginModes.subList(position, currentLoginModes.size))
            loginModes.addAll(currentLoginModes.subList(0, position))
            currentLoginModes.clear()
            currentLoginModes.addAll(loginModes)
            loginModesData.set(loginModes)
        }
    }

    /**
     * The same MDM and admin gates as password login apply. Any failure publishes CODE_ERROR so
     * the screen can offer a retry instead of a QR code.
     */
    fun loginByAppWeChatQrCode() {
        if (!checkMDM()) {
            retryQrCode(WeChatResultStatus.CODE_ERROR)
            return
        }
        if (!checkAndActiveAdmin()) {
            retryQrCode(WeChatResultStatus.CODE_ERROR)
            return
        }
        userRepository.reqWeChatAppSignature().subscribe(object : MyObserver<WxSignatureInfoEntity>(compositeDisposable) {
            override fun onNext(result: WxSignatureInfoEntity) {
                super.onNext(result)
                startShowWeChatCode(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                toastMessage("获取二维码失败: ${e.message}")
                retryQrCode(WeChatResultStatus.CODE_ERROR)
            }
        })
    }

    private fun startShowWeChatCode(result: WxSignatureInfoEntity) {
        WxHandlerUtils.auth(result, object : OAuthListener {
            /**
             * 获取的授权结果
             * @param errCode 错误码
             * @param authCode 授权码
             */
            override fun onAuthFinish(errCode: OAuthErrCode, authCode: String?) {
                // Success with a null auth code does nothing. Timeout and cancel map to their own
                // statuses, and every other error code maps to CODE_ERROR.
                when {
                    errCode == OAuthErrCode.WechatAuth_Err_OK -> {
                        authCode?.apply {
                            wechatQrLogin(authCode)
                        }
                    }
                    errCode == OAuthErrCode.WechatAuth_Err_Timeout -> { // 二维码超时
                        retryQrCode(WeChatResultStatus.TIME_OUT)
                    }
                    errCode == OAuthErrCode.WechatAuth_Err_Cancel -> {
                        retryQrCode(WeChatResultStatus.CANCEL)
                    }
                    else -> {
                        retryQrCode(WeChatResultStatus.CODE_ERROR)
                    }
                }
            }

            override fun onAuthGotQrcode(qrcodeImgPath: String?, imgBuf: ByteArray?) {
                // A missing image buffer publishes a null bitmap.
                val bitmap = imgBuf?.let {
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                }
                weChatLoginQrCodeData.set(bitmap)
            }

            override fun onQrcodeScanned() {
                retryQrCode(WeChatResultStatus.SCANNED)
            }
        })
    }

    /**
     * 微信扫码登录
     * @param authCode 登录凭证
     */
    private fun wechatQrLogin(authCode: String) {
        accountRepository.weChatQrLogin(authCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<ZOptional<Account>>(compositeDisposable) {
                override fun onNext(result: ZOptional<Account>) {
                    super.onNext(result)
                    // An empty result ends the flow without a retry status.
                    if (!result.isPresent) {
                        return
                    }
                    val account = result.get()

                    if (!checkLoginReturn(account)) {
                        return
                    }

                    loginSuccess(account)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideProgress()
                    // A WeChatLoginException whose body parses to an account opens the bind page
                    // with the auth code and the WeChat profile. If parsing yields null, nothing
                    // more happens. Any other error publishes LOGIN_ERROR and reports the error.
                    when (e) {
                        is WeChatLoginException -> {
                            val account = JsonUtil.parseJson(e.response.responseBody, Account::class.java)
                            account?.apply {
                                postcard.set(ZRouter.build("/user/login/wechat/bind").apply {
                                    extras = Bundle().apply {
                                        putString("authCode", authCode)
                                        putString("headImgUrl", weChatHeadImgUrl)
                                        putString("nickName", weChatNickname)
                                    }
                                    requestCode = REQUEST_CODE_WECHAT_BIND
                                })
                                return
                            }
                        }
                        else -> {
                            retryQrCode(WeChatResultStatus.LOGIN_ERROR)
                            loginError(e)
                        }
                    }
                }
            })
    }

    private fun retryQrCode(message: WeChatResultStatus) {
        retryQrCodeData.set(message)
    }

    /**
     * Cleanup runs only on devices with SDK support.
     */
    fun clearBlackApp() {
        if (DeviceSupportCompat.isSDKSupport()) {
            clearBlackAppBySdk(ModelFactory.getMdmModel().appBlackList)
        }
    }

    private fun clearBlackAppBySdk(appBlackList: Observable<HashSet<String>>) {
        // The blacklist is processed on the install scheduler, because the loop below disables,
        // uninstalls and enables apps one by one.
        appBlackList.observeOn(ThreadPlugins.installScheduler())
            .map {
                val whiteList = ModelFactory.getMdmModel().fixAppWhiteList
                val appWhiteList = ModelFactory.getAppModel().userNeedInstallAppList

                // 需安装应用列表为空
                if (appWhiteList == null || appWhiteList.isEmpty()) {
                    runCatching {
                        val resources = BaseApplication.getInstance().resources
                        val allAppPackageNameArray = resources.getStringArray(R.array.all_xh_app_package_name)
                        val allAppPackageName = allAppPackageNameArray.toSet()
                        whiteList.addAll(allAppPackageName)
                        it.removeAll(allAppPackageName)
                    }
                }

                val appShortcutList = ApplicationManager.getInstalledApps().values
                for (app in appShortcutList) {
                    val packageName = app.packageName
                    // A blacklisted system app is disabled unless it is the WebView package. A
                    // blacklisted user app is uninstalled unless its name contains one of the
                    // three listed prefixes. Any app that is not blacklisted and not whitelisted
                    // is enabled again.
                    when {
                        it.contains(packageName) -> {
                            // 系统应用禁用，其它应用卸载，自身除外
                            if (app.isSystemApp()) {
                                if (packageName != "com.google.android.webview") {
                                    PolicyManager.getApplicationPolicyProxy().setDisableApplication(packageName)
                                }
                            } else {
                                if (!packageName.contains("com.xh") && !packageName.contains("com.zalnerex")
                                    && !packageName.contains("com.fen")) {
                                    PolicyManager.getApplicationPolicyProxy().uninstallApplication(packageName)
                                }
                            }
                        }
                        !whiteList.contains(packageName) -> PolicyManager.getApplicationPolicyProxy().setEnableApplication(packageName)
                    }
                }
            }.map {
                // The user MDM rules run only after the whole install-app loop has finished.
                ModelFactory.getMdmModel().runUserMdmRules()
            }.subscribe(object : MyObserver<Unit>(compositeDisposable) {

            })
    }

    /**
     * 输入模式
     */
    private val inputMode = InputMode()

    /**
     * 切换到 A 模式
     */
    fun switchInputModeA() {
        if (SessionData.getNetworkType().isEnable()) {
            inputMode.clear() //如果开WIFI，屏蔽
            return
        }
        inputMode.a()
        ThreadPlugins.runInWorkThread(updateCheckModeTask, 1000)
    }

    /**
     * 切换到 B 模式
     */
    fun switchInputModeB() {
        if (SessionData.getNetworkType().isEnable()) {
            inputMode.clear() //如果开WIFI，屏蔽
            return
        }
        inputMode.b()
        ThreadPlugins.runInWorkThread(updateCheckModeTask, 1000)
    }

    /**
     * 检查当前的模式
     */
    private val updateCheckModeTask = Runnable {
        // The first matching mode wins. Scan mode shows the QR scanner and red point, then resets
        // the mode and the input method. Default mode shows the red point and hides the key. Dev
        // mode without a stored key generates a six-character upper-case key, shows it and shows
        // the scanner.
        when {
            inputMode.isScan() -> {
                // 重新显示扫码登录
                _showQRScanner.set(true)
                // 显示红点
                showRedPoint.set(true)
                // 状态清空
                inputMode.clear()
                // 输入法还原
                LauncherUtil.setSystemDefaultInputMethod()
            }
            inputMode.isDefault() -> {
                // 显示红点
                showRedPoint.set(true)
                // 隐藏认证码
                showLocalKey.set(null)
            }
            inputMode.isDev() && !hasHistorySecretKey -> {
                showRedPoint.set(false)
                // 自己生成的认证码
                curSecretKey = SecretUtil.createRandomText(6).uppercase(Locale.getDefault())
                showLocalKey.set(curSecretKey)
                // 显示扫码登录
                _showQRScanner.set(true)
            }
            else -> {
                showRedPoint.set(false)
                showLocalKey.set(null)
            }
        }
    }

    /**
     * Resets the mode and hides both the local key and the red point.
     */
    private fun clearInputMode() {
        inputMode.clear()
        showLocalKey.set(null)
        showRedPoint.set(false)
    }

    /**
     * True exactly while the input mode is the developer mode.
     */
    fun shouldKeepAccountCaseForOfflineCode(): Boolean {
        return inputMode.isDev()
    }

    /**
     * 网络状态
     */
    val networkType: Flow<NetworkType> = NetworkUtil.getNetworkType()
}
