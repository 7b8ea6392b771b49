/*
 * Exercises LoginActivity as MainActivity starts it, against a local PlatformServer and the
 * TianYiSignIn and WeChatQrSignIn test servers. It covers modes from the device check, the QR
 * scanner, WeChat and TianYi login, hidden tap sequences, the brush code, network controls,
 * agreement and signature results, the expiry reminder and the overlay prompt. Many actions stop
 * at the activation dialog for an inactive device, so tests reach the next step by calling
 * view-model or fragment members directly, some through reflection. started() drains the started
 * intents, so polling checks collect names in seen.
 */
package com.zalnerex.launcher.user.login

import com.zalnerex.launcher.waitUntil
import com.zalnerex.launcher.network
import com.zalnerex.launcher.home.HomeActivity
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.R as AppR
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.WxSignatureInfoEntity
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.entity.WeChatResultStatus
import com.zalnerex.launcher.data.entity.WeChatResultStatus.CANCEL
import com.zalnerex.launcher.data.entity.WeChatResultStatus.CODE_ERROR
import com.zalnerex.launcher.data.entity.WeChatResultStatus.SCANNED
import com.zalnerex.launcher.data.entity.WeChatResultStatus.TIME_OUT
import com.zalnerex.launcher.data.util.LauncherUtil
import com.zalnerex.launcher.developer.DeveloperActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.data.SignatureRepository
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.utils.QrUtil
import com.zalnerex.mdm.sdk.MdmDevice
import com.zalnerex.platform.PlatformServer
import com.zalnerex.platform.TianYiSignIn
import com.zalnerex.platform.WeChatQrSignIn
import java.time.Duration
import com.zalnerex.launcher.component.widget.verify.ActivationCodeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The rest of the login screen (L4 to L12), against the platform, TianYi and WeChat stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * lateinit because setUp starts a new server on a free port before each test.
     */
    private lateinit var server: PlatformServer
    /**
     * Every screen that start() opens, so that tearDown can wait for each one's background
     * refresh.
     */
    private val screens = ArrayList<LoginActivity>()

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        // Overlays are allowed by default, so the overlay prompt appears only in the test that
        // denies them.
        ShadowSettings.setCanDrawOverlays(true)
        // Each test starts online on Wi-Fi; the offline checks switch the network off themselves.
        network(ConnectivityManager.TYPE_WIFI)
        MdmDevice.reset()
        TianYiSignIn.user = null
    }

    @After
    fun tearDown() {
        // Waits until no screen's refresh is still Loading, so no request is in flight when the
        // server stops.
        screens.forEach { waitUntil { it.viewModel().refreshStatus.value != StuLoginViewModel.RefreshStatus.Loading } }
        server.stop()
    }



    private fun start(): LoginActivity {
        // MainActivity decides where to go, and its next started intent is used to build
        // LoginActivity, so the login screen gets the same intent the app would give it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Runs pending main-looper tasks, so work posted during setup has finished before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle()
        screens.add(login)
        return login
    }

    /**
     * The activity's own LoginViewModel, the same instance its views observe.
     */
    private fun LoginActivity.viewModel() = ViewModelProvider(this)[LoginViewModel::class.java]

    /**
     * Login types of the modes on offer, in their current order, or null before any are loaded.
     */
    private fun LoginActivity.modes() = viewModel().loginModesData.value?.map { it.loginType }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The pages opened since the last look; [seen] keeps them for the checks that wait. */
    private val seen = ArrayList<String>()

    /**
     * Pops nextStartedActivity until it returns null and gives the simple class names. Each call
     * consumes what it reads, so a second call sees only pages opened after the first.
     */
    private fun started() = generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }
        .mapNotNull { it.component?.className?.substringAfterLast('.') }.toList()

    /**
     * True when the latest alert dialog is the one titled for an unactivated device.
     */
    private fun activationGuideShown() =
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString() == "设备未激活"

    /** Lays out the other login modes' icons and clicks the first. */
    private fun LoginActivity.clickModeIcon() {
        val icons = findViewById<RecyclerView>(R.id.loginModeSwitchView)
        // A RecyclerView creates no child views until it is measured and laid out, so it gets an
        // 800 by 200 box before its first child is clicked.
        icons.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        icons.layout(0, 0, 800, 200)
        icons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The modes the platform allows show from the start after the first device check. */
    private fun startAfterDeviceCheck(): LoginActivity {
        // The first screen runs the device check; the second opens only after that check
        // succeeded, so it has the allowed modes from the start.
        val first = start()
        waitUntil { first.viewModel().refreshStatus.value == StuLoginViewModel.RefreshStatus.Succeed }
        return start()
    }

    /** Taps the hidden A/B views; each tap's mode check runs a second later, before the next tap. */
    private fun LoginActivity.taps(seq: String) = seq.forEach {
        // 'A' taps loginAView; any other character taps loginBView.
        findViewById<View>(if (it == 'A') R.id.loginAView else R.id.loginBView).performClick()
        // 1100 ms is 100 ms more than the one-second delay, so each check has run before the next
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    private fun reachesHome() {
        // Remembers that HomeActivity was seen, because each poll drains the started intents and a
        // later poll would not find it again.
        var opened = false
        waitUntil {
            opened || generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }
                .any { it.component?.className == HomeActivity::class.java.name }.also { opened = it }
        }
    }

    @Test
    fun loginModesComeFromTheDeviceCheckAndSwitchingSavesAndRotatesThem() {
        val login = start()
        // The device check offers modes 5 and 15, in that order.
        waitUntil { login.modes() == listOf(5, 15) }
        val vm = login.viewModel()
        waitUntil { vm.refreshStatus.value == StuLoginViewModel.RefreshStatus.Succeed }
        assertTrue(com.zalnerex.launcher.common.config.Permission.checkPermission(32768))
        // Counts the device-check requests so far, so the test can show that syncLoginModes sends
        // no further check.
        val asked = server.requests.count { it.startsWith("/api/device/check") }
        vm.syncLoginModes()
        assertEquals(asked, server.requests.count { it.startsWith("/api/device/check") })
        // Switching to the first mode at index 0 and then to the second at index 1 reorders the
        // list to 15, 5 and saves 15 as the login mode.
        vm.switchLoginMode(vm.loginModesData.value!![0], 0)
        vm.switchLoginMode(vm.loginModesData.value!![1], 1)
        waitUntil { login.modes() == listOf(15, 5) }
        assertEquals(15, AccountRepository().loginMode)
        val shown = vm.loginModesData.value
        vm.loadLoginModes(true)
        // A forced reload publishes a new list object; the identity check waits for that object,
        // since its contents may be equal to the old ones.
        waitUntil { vm.loginModesData.value !== shown }
        // Clicking the icon of the other mode switches back, restoring 5, 15 and saving 5.
        login.clickModeIcon()
        waitUntil { login.modes() == listOf(5, 15) }
        assertEquals(5, AccountRepository().loginMode)
    }

    @Test
    fun aScannerResultFillsTheAccountOrIdentifiesADemoDevice() {
        val login = start()
        val icon = login.findViewById<View>(R.id.loginQrScannerIv)
        assertEquals(View.GONE, icon.visibility)
        login.findViewById<View>(R.id.loginTv).performLongClick()
        // The scanner icon stays hidden until a long press on loginTv reveals it; clicking it then
        // stops at the activation dialog.
        waitUntil { icon.visibility == View.VISIBLE }
        icon.performClick()
        assertTrue(activationGuideShown())
        // Behind the licence check: the scanner as the icon starts it.
        val fragment = login.supportFragmentManager.fragments.first { it is LoginModeFragment }.childFragmentManager.fragments.first()
        @Suppress("UNCHECKED_CAST")
        val scanner = LoginByAccountFragment::class.java.getDeclaredField("qrScannerRequest")
            .apply { isAccessible = true }.get(fragment) as ActivityResultLauncher<Intent>
        val account = login.findViewById<EditText>(R.id.loginAccountEdt)
        // Three scan results are fed in turn. Text that is not a login code leaves the account
        // field empty, and the account JSON fills the account and password. The demo-machine code
        // leads to the success toast checked at the end.
        for (text in listOf("not a login code", """{"account":"stu02","password":"Xh654321"}""", """{"authCode":"DEMO-01","demoMachine":true}""")) {
            scanner.launch(QrUtil.scanIntent())
            val scan = shadowOf(login).nextStartedActivityForResult
            assertEquals(QrUtil.ACTION_SCAN, scan.intent.action)
            // receiveResult returns the scan text to the launcher that is waiting on the scanner
            // intent, as a RESULT_OK result.
            shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(QrUtil.EXTRA_RESULT, text))
            shadowOf(Looper.getMainLooper()).idle()
            if (text.startsWith("not")) assertEquals("", account.text.toString())
        }
        // The demo-machine code that follows does not overwrite the account filled by the second
        // scan.
        assertEquals("stu02", account.text.toString())
        assertEquals("Xh654321", login.findViewById<EditText>(R.id.loginPasswordEdt).text.toString())
        waitUntil { toast() == "认证设备成功" }
    }

    @Test
    fun weChatQrLoginShowsTheCodeItsStatesAndTheBindPage() {
        val login = start()
        val vm = login.viewModel()
        val states = ArrayList<WeChatResultStatus>()
        // Records, in order, each WeChatResultStatus the view model posts.
        vm.retryQrCodeData.observe(login) { states.add(it) }
        vm.loginByAppWeChatQrCode()
        // On an unactivated device the request ends with CODE_ERROR and the activation dialog.
        waitUntil { states == listOf(CODE_ERROR) && activationGuideShown() }
        // Behind the licence check: the platform's signature, then WeChat's QR sign-in.
        val show = LoginViewModel::class.java.getDeclaredMethod("startShowWeChatCode", WxSignatureInfoEntity::class.java)
            .apply { isAccessible = true }
        // Fetches a fresh app signature and calls the private startShowWeChatCode with it, which
        // starts a new QR session each time.
        val qrCode = { show.invoke(vm, UserRepository().reqWeChatAppSignature().blockingFirst()) }
        qrCode()
        assertNotNull(vm.weChatLoginQrCodeData.value)
        WeChatQrSignIn.scan()
        WeChatQrSignIn.timeOut()
        qrCode()
        WeChatQrSignIn.cancel()
        // Each session reports its own events: the first session was scanned and then timed out,
        // and the second was cancelled.
        waitUntil { states == listOf(CODE_ERROR, SCANNED, TIME_OUT, CANCEL) }
        qrCode()
        // Confirming with this open id leads to the WeChat bind page instead of home.
        WeChatQrSignIn.confirm("wx-open-9999")
        waitUntil { seen += started(); "WeChatLoginBindInfoActivity" in seen }
        // RESULT_OK from the bind page posts CODE_ERROR again, as the fifth state, so a new code
        // is needed before the next sign-in.
        vm.onActivityResult(LoginViewModel.REQUEST_CODE_WECHAT_BIND, Activity.RESULT_OK, null)
        waitUntil { states.last() == CODE_ERROR && states.size == 5 }
        qrCode()
        // Confirming with this open id signs in and goes to home.
        WeChatQrSignIn.confirm("wx-open-1001")
        reachesHome()
    }

    @Test
    fun tianYiLoginGoesThroughTheLoginSdkModel() {
        // The TianYi sign-in returns this user, so a token for this user can be issued.
        TianYiSignIn.user = "13800000001"
        val login = startAfterDeviceCheck()
        waitUntil { login.modes() == listOf(5, 15) }
        // TianYi is the other mode's icon, and clicking it stops at the activation dialog.
        login.clickModeIcon()
        waitUntil { activationGuideShown() }
        // Behind the licence check: a token TianYi never issued, then the one it issues.
        val vm = login.viewModel()
        // A token that TianYi never issued is rejected, and the tip dialog shows error 1004.
        vm.onStorageFullCancel(LoginRequest.tianYiLogin(TianYiSignIn.APP_ID, "ty-forged", "did-1"))
        waitUntil { vm.tipDialog.value?.message?.toString() == "天翼登录凭证无效\n(1004)" }
        // toLoginTY obtains an issued token for the app id and hands it to the callback, whose
        // login request then reaches home.
        ModelFactory.getLoginSdkModel().toLoginTY(login) { appId, token ->
            vm.onStorageFullCancel(LoginRequest.tianYiLogin(appId, token, "did-1"))
        }
        reachesHome()
    }

    @Test
    fun hiddenTapsWhileOfflineSwitchScanDefaultAndDevMode() {
        // initInputMethod runs while the default input method is system/.Ime, and the default then
        // becomes xh/.Ime; a hidden sequence later brings back system/.Ime.
        Settings.Secure.putString(BaseApplication.getInstance().contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "system/.Ime")
        LauncherUtil.initInputMethod()
        Settings.Secure.putString(BaseApplication.getInstance().contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "xh/.Ime")
        val login = start()
        val point = login.findViewById<View>(R.id.loginPointIv)
        val tip = login.findViewById<TextView>(R.id.loginTipTv)
        // Online, AAAB leaves the point hidden.
        login.taps("AAAB")
        assertTrue(point.visibility != View.VISIBLE)
        network(null)
        // Offline, AAAB reveals the scanner icon and makes system/.Ime the default input method
        // again.
        login.taps("AAAB")
        waitUntil { login.findViewById<View>(R.id.loginQrScannerIv).visibility == View.VISIBLE }
        assertEquals("system/.Ime", Settings.Secure.getString(login.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
        // BBBA fills the tip with a six-character code of capital letters and digits while the
        // point stays hidden.
        login.taps("BBBA")
        waitUntil { tip.text.matches(Regex("[A-Z0-9]{6}")) && point.visibility != View.VISIBLE }
        // ABAB clears the tip and shows the point.
        login.taps("ABAB")
        waitUntil { tip.text.isEmpty() && point.visibility == View.VISIBLE }
    }

    @Test
    fun aBrushCodeOpensTheDeveloperPageWithTheToken() {
        val login = start()
        // The point is not shown yet, so this account text only reaches the activation dialog and
        // no brush-code request is sent.
        login.findViewById<EditText>(R.id.loginAccountEdt).setText("brush007")
        login.findViewById<View>(R.id.loginByAccountBtn).performClick()
        waitUntil { activationGuideShown() }
        assertTrue(server.requests.none { it.startsWith("/api/device/brush-code") })
        network(null)
        // ABAB, tapped offline, shows the point; Wi-Fi is restored before the login is tried
        // again.
        login.taps("ABAB")
        waitUntil { login.findViewById<View>(R.id.loginPointIv).visibility == View.VISIBLE }
        network(ConnectivityManager.TYPE_WIFI)
        login.findViewById<View>(R.id.loginByAccountBtn).performClick()
        // peekNextStartedActivity leaves the intent in place, so the next line can still read its
        // token.
        waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == DeveloperActivity::class.java.name }
        // The account text is passed as the token extra, and the login screen finishes.
        assertEquals("brush007", shadowOf(login).nextStartedActivity.getStringExtra("token"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun theWifiLabelItsLongPressAndTheNetCheckButton() {
        ShadowBuild.setManufacturer("samsung")
        network(null)
        val login = start()
        val wifi = login.findViewById<TextView>(R.id.loginWifiTv)
        // Offline, the Wi-Fi label is drawn in the red text colour.
        assertEquals(ContextCompat.getColor(login, R.color.text_red), wifi.currentTextColor)
        wifi.performLongClick()
        // A long press opens a dialog whose positive button asks MdmDevice for a network reset.
        ShadowDialog.getLatestDialog().findViewById<Button>(AppR.id.commonDialogPositive).performClick()
        assertEquals(true, MdmDevice.get("networkReset"))
        val netCheck = login.findViewById<View>(R.id.loginNetCheckTv)
        // Without a network-check app the button only toasts, and the settings link is visible.
        netCheck.performClick()
        assertEquals("未安装网络检测", toast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loginSettingsTv).visibility)
        // In this Wi-Fi state, after a refresh, clicking the label opens the wireless settings,
        // read as the last intent drained.
        network(ConnectivityManager.TYPE_WIFI, false)
        com.zalnerex.launcher.data.util.NetworkUtil.refreshNetwork(login, false)
        wifi.performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }.last().action)
        network(ConnectivityManager.TYPE_WIFI)
        com.zalnerex.launcher.data.util.NetworkUtil.refreshNetwork(login, false)
        // Back on normal Wi-Fi, after a refresh, the label returns to the light text colour.
        waitUntil { wifi.currentTextColor == ContextCompat.getColor(login, R.color.text_light) }
    }

    @Test
    fun theAgreementLinkFollowsTheAccountAndItsResultLeadsToSigning() {
        // Logs stu01 in through to home, then turns auto login off, so the second screen stays on
        // login with stu01 filled in.
        start().onStorageFullCancelAs("stu01", "Xh123456")
        reachesHome()
        com.zalnerex.launcher.data.cache.SessionData.markAutoLogin(false)
        val login = start()
        val vm = login.viewModel()
        val link = login.findViewById<View>(R.id.loginUserAgreementTv)
        val account = login.findViewById<EditText>(R.id.loginAccountEdt)
        // The agreement link is INVISIBLE for the prefilled stu01 and becomes visible as soon as
        // stu02 is typed.
        waitUntil { account.text.toString() == "stu01" && link.visibility == View.INVISIBLE }
        account.setText("stu02")
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("UserAgreementActivity"), started())
        // RESULT_OK from an agreement page opened through the link starts nothing further.
        vm.onActivityResult(LoginViewModel.REQUEST_CODE_USER_AGREEMENT, Activity.RESULT_OK, null)
        assertEquals(emptyList<String>(), started())
        ShadowToast.reset()
        // Logging in as stu02 opens the agreement page with the platform's agreement url, and
        // accepting it opens the signature page.
        login.onStorageFullCancelAs("stu02", "Xh654321")
        waitUntil { seen += started(); "UserAgreementActivity" in seen }
        assertTrue(vm.postcard.value!!.extras!!.getString("url")!!.endsWith("/agreement/user"))
        vm.onActivityResult(LoginViewModel.REQUEST_CODE_USER_AGREEMENT, Activity.RESULT_OK, null)
        waitUntil { seen += started(); "StudentSignatureActivity" in seen }
        // Coming back before signing leaves the login where it is; once signed, it goes on (for
        // stu02, whose profile is incomplete, to the profile prompt before home).
        vm.tipDialog.value = null
        vm.onActivityResult(LoginViewModel.REQUEST_CODE_SIGNATURE, Activity.RESULT_CANCELED, null)
        assertEquals(null, vm.tipDialog.value)
        // A saved signature followed by RESULT_OK lets the login go on, which raises a tip dialog.
        SignatureRepository().saveSignature("妈妈", "13800138000", byteArrayOf(1))
        vm.onActivityResult(LoginViewModel.REQUEST_CODE_SIGNATURE, Activity.RESULT_OK, null)
        waitUntil { vm.tipDialog.value != null }
    }

    @Test
    fun aConfirmedExpiryReminderStillAsksAnInactiveDeviceForActivation() {
        val login = start()
        // Logging in as stu03 opens the expiry reminder; confirming it must still show
        // ActivationCodeDialog on this unactivated device.
        login.onStorageFullCancelAs("stu03", "Xh000000")
        waitUntil { seen += started(); "UserReminderActivity" in seen }
        login.viewModel().onActivityResult(LoginViewModel.REQUEST_CODE_REMINDER_TO_PAY, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.fragments.any { it is ActivationCodeDialog })
    }

    /**
     * Sends a password login with the device id did-1 through onStorageFullCancel, the call these
     * tests use to get past the activation dialog.
     */
    private fun LoginActivity.onStorageFullCancelAs(account: String, password: String) =
        viewModel().onStorageFullCancel(LoginRequest.passwordLogin(account, password, "did-1"))

    @Test
    fun theFloatWindowPromptToastsItsResult() {
        // Overlays are denied, so starting the screen asks for the overlay permission through
        // startActivityForResult.
        ShadowSettings.setCanDrawOverlays(false)
        val login = start()
        // Drains the started-for-result intents up to the overlay settings request, or returns
        // null if there is none.
        val prompt = { generateSequence { shadowOf(login).nextStartedActivityForResult }.firstOrNull { it.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION } }
        shadowOf(login).receiveResult(prompt()!!.intent, Activity.RESULT_CANCELED, null)
        // The prompt was cancelled while overlays were still denied, which gives the not-granted
        // toast.
        assertEquals("未授予悬浮窗权限！", toast())
        login.onStorageFullCancelAs("stu01", "Xh123456")
        var again: Intent? = null
        // Logging in asks for the permission again; the intent is kept once found, because
        // prompt() drains what it reads.
        waitUntil { again = again ?: prompt()?.intent; again != null }
        ShadowSettings.setCanDrawOverlays(true)
        // Overlays are allowed before the result comes back, so the same cancelled result now
        // gives the granted toast.
        shadowOf(login).receiveResult(again, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("悬浮窗权限已授权成功", toast())
    }
}
