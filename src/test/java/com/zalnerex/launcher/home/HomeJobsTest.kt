/*
 * Runs the home screen from the start against a PlatformServer started for each test, covering the
 * start-up dialogs, handling of black-listed apps, and the EventBus events the home reacts to.
 * Each test signs in with a /api/login request through RequestHelper and stores the parsed Account
 * in SessionData with auto-login on. It then starts MainActivity and builds HomeActivity from the
 * Intent that MainActivity started. Results are read from the server's recorded request paths,
 * MdmDevice's recorded calls, and the dialogs and toasts shown. The waits are there because much
 * of this work finishes only after the looper has been drained once.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.waitUntil
import com.zalnerex.launcher.installBlackListedApps
import com.zalnerex.launcher.network
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.common.event.TokenRefreshEvent
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.process.RootSysProcess
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.data.PlatformUpdateEvent
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.mdm.sdk.MdmDevice
import com.zalnerex.platform.PlatformServer
import com.zaze.utils.ZCommand
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** The home screen's dialogs, black-app cleanup and events, from the start against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * A new server is started with port 0 in every setUp and stopped in tearDown.
     */
    private lateinit var server: PlatformServer
    /**
     * Null until startHome runs. The ?. calls let tearDown skip tests that never started a home.
     */
    private var controller: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        MdmDevice.reset()
        // Every test starts on Wi-Fi that is marked as not validated.
        network(ConnectivityManager.TYPE_WIFI, validated = false)
    }

    @After
    fun tearDown() {
        // Takes the home through pause, stop and destroy, and drains the looper, before the server
        // stops.
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    /** A session as the login leaves it (stu02: school s01, profile not completed), auto-login on. */
    private fun startHome(accountName: String = "stu02", password: String = "Xh654321"): HomeActivity {
        // loginType 5 and the credentials go to the test server. The response body is parsed into
        // the Account that SessionData holds, which is what a login leaves behind.
        val response = RequestHelper.request("/api/login", mapOf("loginType" to 5, "accountName" to accountName, "password" to password))
        SessionData.account = RequestHelper.gson.fromJson(response.responseBody, Account::class.java)
        SessionData.markAutoLogin(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity decides where to go from the session. The Intent it started is used to
        // build the home instead of being launched.
        val next: Intent = shadowOf(main).nextStartedActivity
        controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        idle()
        return controller!!.get()
    }

    /**
     * Lists this view and all of its descendants depth-first, so texts anywhere inside a dialog's
     * layout are found.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    /** The texts of the dialogs showing now. */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { it.window!!.decorView.all() }.filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Clicks the first TextView in a showing dialog whose text equals [text] exactly. first throws
     * if no view matches, so call it only after waiting for the text.
     */
    private fun clickInDialog(text: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { it.window!!.decorView.all() }.filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()

    @Test
    fun anIncompleteProfileGetsTheSkippableTipOnceOnResume() {
        startHome()
        val tip = "为保障你的账号安全,请完善用户信息并重置密码!"
        waitUntil { tip in dialogTexts() && "下次再说" in dialogTexts() }
        // The skip button dismisses the tip. The pause and resume that follow must not show it
        // again.
        clickInDialog("下次再说")
        controller!!.pause().resume()
        // The sleep and idle() give a wrongly repeated tip time to appear before the assertion.
        Thread.sleep(200)
        idle()
        assertTrue(tip !in dialogTexts())
        // The next day it is due again.
        SharePreferencesUtil.prefs("session").edit().putLong("modify_password_tip_time", System.currentTimeMillis() - 86_400_000).commit()
        // The resume checks the stored time again, so with it rewound by 86,400,000 ms (one day)
        // the tip must show.
        controller!!.pause().resume()
        waitUntil { tip in dialogTexts() }
    }

    @Test
    fun theLatestMessageShowsOnceEachHomeAndTheLocationAndLogReachThePlatform() {
        val gps = LocationManager.GPS_PROVIDER
        // The shadow LocationManager returns this fix as the last known GPS location. The location
        // upload must carry exactly these coordinates.
        shadowOf(BaseApplication.getInstance().getSystemService(LocationManager::class.java)).setLastKnownLocation(gps,
            Location(gps).apply { latitude = 30.5; longitude = 114.25 })
        // Counts the dialogs that contain a TextView whose text is exactly the message title.
        fun shown() = ShadowDialog.getShownDialogs().count { d -> d.window!!.decorView.all().any { (it as? TextView)?.text == "作业提醒" } }
        // Two full home starts. Pass n waits for the n-th /api/message/latest request and n
        // dialogs, so each start adds exactly one request and one dialog.
        for (homes in 1..2) {
            // Destroys the home from the previous pass before a new one starts. On the first pass
            // there is none.
            controller?.pause()?.stop()?.destroy()
            startHome("stu01", "Xh123456")
            waitUntil { server.requests.count { it.startsWith("/api/message/latest") } == homes && shown() >= homes }
            // The pause gives a duplicate dialog time to appear before the exact count is
            // asserted.
            Thread.sleep(300)
            idle()
            assertEquals(homes, shown())
        }
        // The coordinates set above must appear, serialized as JSON, in a /api/device/location
        // request.
        assertTrue(server.requests.any { it.startsWith("/api/device/location") && it.contains("\"latitude\":30.5,\"longitude\":114.25") })
        MyLog.i("T", "kept")
        // The event must upload the kept log, including the line just logged, to /api/device/log.
        EventBus.getDefault().post(EventObject.AutoLogReportingEvent)
        waitUntil { server.requests.any { it.startsWith("/api/device/log") && it.contains("I/T: kept") } }
    }

    @Test
    fun blackAppsAreDeletedByRootWithARebootAndHandledBySdkOnPlatformUpdate() {
        // Both command records are cleared, so the assertions see only the commands this test
        // causes.
        ZCommand.clearExecutedCommands()
        RootSysProcess.commands.clear()
        installBlackListedApps()
        // No vendor SDK here: the root path deletes the system app's files, uninstalls the rest, then reboots.
        startHome()
        // The wait is on the reboot command. Once it shows up, the deletions are expected to be
        // done.
        waitUntil { "reboot" in ZCommand.getExecutedCommands() }
        // There is exactly one root command, which removes the system app's apk by path. The
        // non-system app instead appears in MdmDevice.uninstalled.
        assertEquals(listOf("rm -rf /system/app/com.android.browser.apk"), RootSysProcess.commands.toList())
        assertTrue("com.example.game" in MdmDevice.uninstalled)

        // A platform update on an SDK device: system app disabled, others uninstalled, the rest enabled.
        ShadowBuild.setManufacturer("samsung")
        // The reset clears the earlier records, so the uninstall and enable entries read below
        // come from the update handling.
        MdmDevice.reset()
        EventBus.getDefault().post(PlatformUpdateEvent())
        waitUntil { MdmDevice.appEnabled["com.example.reader"] == true }
        assertEquals(false, MdmDevice.appEnabled["com.android.browser"])
        assertTrue("com.example.game" in MdmDevice.uninstalled)
        // The root command list still has one entry, so the update on this device added no root
        // command.
        assertEquals(1, RootSysProcess.commands.size)
    }

    @Test
    fun aFullStorageShowsItsDialogWhoseButtonAsksForTheStoragePage() {
        // 100 total blocks with 0 free and 0 available make the data directory look full, so the
        // storage dialog is expected at start.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0)
        startHome()
        waitUntil { "存储空间不足" in dialogTexts() }
        clickInDialog("去清理")
        // The button's result is seen through a toast whose text contains the /application/storage
        // route.
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("/application/storage") == true }
    }

    @Test
    fun theAdvertAndTheUpdateDescriptionShowAndTheAdvertOpensItsPage() {
        startHome()
        waitUntil { "期中考试安排" in dialogTexts() && "修复已知问题" in dialogTexts() }
        // The update description must start with its heading string and name the version
        // v3.131.15.
        assertTrue(dialogTexts().any { it.startsWith("更新说明") && it.contains("v3.131.15") })
        clickInDialog("查看")
        // Opening the advert's page is seen through a toast that contains /notice/1.
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("/notice/1") == true }
    }

    @Test
    fun eventsRecheckUpdatesReloadAndRefreshTheCountDowns() {
        val model = startHome("stu01", "Xh123456").viewModel
        // Start-up is settled only when the update check and the forbidden list are both done and
        // no progress is shown. The request counts taken after this point serve as baselines.
        waitUntil { model.checkUpdateRequestDone && model.forbiddenRequestDone && model.progress.value == null }
        fun count(path: String) = server.requests.count { it.startsWith(path) }

        // Wi-Fi connected: the update check runs again; only its own progress shows, until it is done.
        val shown = mutableListOf<String?>()
        model.progress.observeForever { shown += it }
        val updates = count("/api/app/updates")
        // The flag is cleared by hand, so the wait sees it set again by the check that Wi-Fi
        // triggers, not left over from start-up.
        model.checkUpdateRequestDone = false
        EventBus.getDefault().post(EventObject.WifiConnectedEvent)
        waitUntil { count("/api/app/updates") == updates + 1 && model.checkUpdateRequestDone && model.progress.value == null }
        // Every progress value shown during the new check is recorded, and the resource-check
        // progress text must not be among them.
        assertTrue("正在检查下载资源..." !in shown)

        // A refreshed token reloads from the micro services on.
        val micro = count("/api/micro-service")
        EventBus.getDefault().post(TokenRefreshEvent())
        // Exactly one more micro-service request than before is expected.
        waitUntil { count("/api/micro-service") == micro + 1 }

        // Count-downs: updated from the platform, then a switch re-posts the saved list.
        model.countDown.value = null
        EventBus.getDefault().post(EventObject.CountDownUpdateEvent)
        // After the update event, the count-downs must hold a single exam with this name.
        waitUntil { model.countDown.value?.map { it.examName } == listOf("期中考试") }
        model.countDown.value = null
        EventBus.getDefault().post(EventObject.CountDownSwitchEvent)
        waitUntil { model.countDown.value != null }
        // The switch must post the list that CountDownConfig holds.
        assertEquals(CountDownConfig.getInstance().countDowns, model.countDown.value)
    }
}
