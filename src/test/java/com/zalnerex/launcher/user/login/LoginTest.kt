/*
 * Robolectric tests of the launcher's start and password login against a PlatformServer started on
 * a free loopback port before each test. start() builds MainActivity, then builds LoginActivity
 * from the intent MainActivity started, and records each screen so that tearDown can wait on its
 * view model before the server stops. Each test reads state through the screen's LoginViewModel
 * and SessionData. It detects a move to home by draining the application's started-activity queue.
 */
package com.zalnerex.launcher.user.login

import com.zalnerex.launcher.waitUntil
import com.zalnerex.launcher.installBlackListedApps
import com.zalnerex.launcher.network
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.home.HomeActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.mdm.sdk.MdmDevice
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The start and the password login, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        ShadowSettings.setCanDrawOverlays(true)
        network(ConnectivityManager.TYPE_WIFI)
        // MdmDevice keeps its state in static collections; emptying them here leaves only what
        // this test's login applies, which blackListedAppsAreRemovedAtLogin reads.
        MdmDevice.reset()
    }

    private val screens = ArrayList<LoginActivity>()

    /** Lets each screen's login-mode sync answer before the server goes, so nothing is left queued. */
    @After
    fun tearDown() {
        screens.forEach { waitUntil { it.viewModel().refreshStatus.value != StuLoginViewModel.RefreshStatus.Loading } }
        server.stop()
    }



    /** The start: MainActivity, then the page it opens. */
    private fun start(): LoginActivity {
        // setup() runs the activity through create, start and resume; nextStartedActivity then
        // takes the intent MainActivity started off Robolectric's queue.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next: Intent = shadowOf(main).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screens.add(login)
        return login
    }

    /**
     * ViewModelProvider on the activity returns the instance already stored for it, so the test
     * reads and drives the same state the screen shows.
     */
    private fun LoginActivity.viewModel() = ViewModelProvider(this)[LoginViewModel::class.java]

    private fun LoginActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    /** The login from the server step on (the licence stand-in stops a login typed on the screen). */
    private fun LoginActivity.serverLogin(account: String, password: String) =
        viewModel().onStorageFullCancel(LoginRequest.passwordLogin(account, password, "did-1"))

    /**
     * Takes started intents off the application's queue until one names HomeActivity or the queue
     * is empty, since null ends the sequence; every intent it reads is consumed.
     */
    private fun opensHome(): Boolean =
        generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }
            .any { it.component?.className == HomeActivity::class.java.name }

    private fun reachesHome() {
        // Latched because opensHome consumes the HomeActivity intent: a later evaluation of the
        // condition would find the queue empty and give false.
        var opened = false
        waitUntil { opened || opensHome().also { opened = it } }
    }

    @Test
    fun theStartWithoutSessionShowsTheLoginScreenWithTheLastAccountName() {
        start().serverLogin("stu01", "Xh123456")
        reachesHome()
        SessionData.markAutoLogin(false)
        val next = start()
        waitUntil { next.text(R.id.loginAccountEdt) == "stu01" }
    }

    @Test
    fun aCorrectPasswordReachesHomeAndTheNextStartOpensHome() {
        start().serverLogin("stu01", "Xh123456")
        reachesHome()
        // After a successful login the auto-login mark is set, so a fresh MainActivity goes
        // straight to HomeActivity and finishes itself.
        assertTrue(SessionData.isAutoLogin())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(opensHome())
        assertTrue(main.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsThePlatformsMessageAndCode() {
        val login = start()
        login.serverLogin("stu01", "wrong")
        // PlatformServer's login answers a wrong password with code 1002 and its message; the
        // dialog shows that message, a newline and the code in brackets.
        waitUntil { login.viewModel().tipDialog.value?.message?.toString() == "账号或密码错误\n(1002)" }
        assertFalse(SessionData.isAutoLogin())
    }

    @Test
    fun anEmptyPasswordIsRefusedByTheFormatCheck() {
        start().serverLogin("stu01", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        // Each recorded request is the path, a space and the body, so startsWith matches on the
        // path: no login call reached the server.
        assertTrue(server.requests.none { it.startsWith("/api/login") })
    }

    @Test
    fun offlineLoginTakesOnlyTheLastOnlineAccountAndPassword() {
        start().serverLogin("stu01", "Xh123456")
        reachesHome()
        SessionData.markAutoLogin(false)
        network(null)
        ShadowToast.reset()
        val login = start()
        val vm = login.viewModel()
        waitUntil { vm.latelyAccount != null }
        val checkNetStatus = LoginViewModel::class.java.getDeclaredMethod("checkNetStatus", LoginRequest::class.java)
            .apply { isAccessible = true }
        for (password in listOf("Xh000000", "Xh123456")) {
            checkNetStatus.invoke(vm, LoginRequest.passwordLogin("stu01", password, "did-1"))
            shadowOf(Looper.getMainLooper()).idle()
            // Presses the dialog's confirm action directly with the window's root view; each !!
            // fails the test if the dialog or its action is missing.
            vm.tipDialog.value!!.positiveAction!!.onClick!!(login.window.decorView)
            shadowOf(Looper.getMainLooper()).idle()
            // Only the wrong password is checked here: it must give the password-error toast, and
            // the matching one must then open home.
            if (password == "Xh000000") assertEquals(login.getString(R.string.user_password_error), ShadowToast.getTextOfLatestToast())
        }
        reachesHome()
    }

    @Test
    fun aRememberedPasswordIsFilledInOnTheNextStart() {
        val login = start()
        login.findViewById<CheckBox>(R.id.loginRememberPwdCb).performClick()
        login.serverLogin("stu01", "Xh123456")
        reachesHome()
        SessionData.markAutoLogin(false)
        val next = start()
        waitUntil { next.text(R.id.loginPasswordEdt) == "Xh123456" }
        assertTrue(next.findViewById<CheckBox>(R.id.loginRememberPwdCb).isChecked)
    }

    @Test
    fun blackListedAppsAreRemovedAtLogin() {
        ShadowBuild.setManufacturer("samsung")
        installBlackListedApps()
        start()
        // Waits until MdmDevice shows com.example.reader enabled, then checks that the browser was
        // disabled, the game uninstalled and the reader kept.
        waitUntil { MdmDevice.appEnabled["com.example.reader"] == true }
        assertEquals(false, MdmDevice.appEnabled["com.android.browser"])
        assertTrue("com.example.game" in MdmDevice.uninstalled)
        assertFalse("com.example.reader" in MdmDevice.uninstalled)
    }
}
