package com.zalnerex.launcher.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

/** The home screen from the start, for a signed-in student, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: PlatformServer
    private var controller: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        val cm = BaseApplication.getInstance().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** A session as the login leaves it: [accountName]'s account, auto-login on. */
    private fun signIn(accountName: String, password: String) {
        val response = RequestHelper.request("/api/login", mapOf("loginType" to 5, "accountName" to accountName, "password" to password))
        SessionData.account = RequestHelper.gson.fromJson(response.responseBody, Account::class.java)
        SessionData.markAutoLogin(true)
    }

    /** The start (MainActivity) and the home it opens. */
    private fun startHome(): HomeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        idle()
        return controller!!.get()
    }

    @Test
    fun theStartWithAnAutoLoginSessionOpensHomeWithTheAccountsLayoutPages() {
        signIn("stu01", "Xh123456")
        val home = startHome()
        waitUntil { home.viewModel.getHomePage(1) != null }
        assertEquals(listOf(AppLayoutType.General, AppLayoutType.Personal),
            (0..1).map { home.viewModel.getHomePage(it)!!.appLayoutType })
    }
}
