/*
 * Drives HomeActivity from MainActivity for a signed-in student against a PlatformServer started
 * for each test. It checks the app pages, tapping and long-pressing tiles, downloads, logout, the
 * theme, start-up sync, the top bar and fragment reuse. signIn gets an Account through /api/login
 * and stores it in SessionData with auto-login on. startHome asserts that MainActivity forwards to
 * HomeActivity before building the home from that Intent. Page contents are read from
 * HomeViewModel.getContentItems, and screen checks search the window's view tree by text, so both
 * the model and the drawn views are covered.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.waitUntil
import com.zalnerex.launcher.network
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import android.widget.TextView
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.control.ControlsHelper
import com.zalnerex.launcher.control.manager.ForbiddenLoadStatusManager
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.user.login.LoginActivity
import com.zalnerex.mdm.sdk.MdmDevice
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Looper
import com.zalnerex.launcher.MainActivity
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.platform.PlatformServer
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalnerex.launcher.component.receiver.ScreenReceiver
import com.zalnerex.launcher.home.zhizi.ZhiZiPersonalBackgroundFragment
import kotlinx.coroutines.flow.MutableStateFlow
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

/** The home screen from the start, for a signed-in student, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: PlatformServer
    /**
     * Set by startHome. The fragment test sets it back to null after destroying the home, so
     * tearDown does not take it down a second time.
     */
    private var controller: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        MdmDevice.reset()
        network(ConnectivityManager.TYPE_WIFI, validated = false)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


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
        // Fails right away if the session does not lead MainActivity to the home, before any home
        // assertion runs.
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        idle()
        return controller!!.get()
    }

    @Test
    fun theStartWithAnAutoLoginSessionOpensHomeWithTheAccountsLayoutPages() {
        signIn("stu01", "Xh123456")
        val home = startHome()
        // Page 1 exists only once the layout has loaded. After that, pages 0 and 1 must be General
        // and Personal, in that order.
        waitUntil { home.viewModel.getHomePage(1) != null }
        assertEquals(listOf(AppLayoutType.General, AppLayoutType.Personal),
            (0..1).map { home.viewModel.getHomePage(it)!!.appLayoutType })
        // Each page's grid shows its own apps: 数学 and 英语 on the shared page, 阅读 on the personal one.
        listOf("数学", "英语", "阅读").forEach { home.shown(it) }
    }

    /**
     * Installs each package with [version] and an activity named <package>.Main that has a
     * MAIN/LAUNCHER filter, so intent queries for launcher activities find it. A low version makes
     * an installed app older than the one offered.
     */
    private fun install(vararg packages: String, version: String = "1.0") = packages.forEach { name ->
        val pm = shadowOf(BaseApplication.getInstance().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = name
            versionName = version
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
        val main = ComponentName(name, "$name.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Reads Default-layout pages from index 0 upward and stops at the first null, so any page
     * after a gap would not be seen.
     */
    private fun HomeActivity.pages(): List<List<HomeItem>> =
        generateSequence(0) { it + 1 }.map { viewModel.getContentItems(AppLayoutType.Default.type, it) }
            .takeWhile { it != null }.map { it!! }.toList()

    /**
     * Returns the first AppCard with this package across all pages. first throws if there is none
     * yet.
     */
    private fun HomeActivity.card(packageName: String) =
        pages().flatten().filterIsInstance<HomeItem.AppCard>().first { it.getPackageName() == packageName }

    /** The view that shows [text] on the screen, once it shows. */
    private fun HomeActivity.shown(text: String): View {
        // found is cleared on each attempt. findViewsWithText matches substrings and ignores case,
        // so retainAll keeps only exact matches.
        val found = ArrayList<View>()
        waitUntil({ "$text not shown" }) {
            window.decorView.findViewsWithText(found.apply { clear() }, text, View.FIND_VIEWS_WITH_TEXT)
            found.retainAll { (it as TextView).text == text }
            found.isNotEmpty()
        }
        return found[0]
    }

    /** The tile on the screen that shows [text], clicked as the user does. */
    private fun HomeActivity.tile(text: String) = generateSequence(shown(text)) { it.parent as? View }.first { it.hasOnClickListeners() }

    /**
     * Looks up the card's shown name, finds the view with that text, and walks up to the nearest
     * ancestor that has a click listener. That ancestor is the tile, and it is clicked the way the
     * user would.
     */
    private fun HomeActivity.tap(packageName: String) = tile(card(packageName).getAppName()!!).performClick()

    @Test
    fun appsFillPagesWithABreakWhenFullDayWordFirstSettingsAndLogoutLast() {
        // The settings card shows on devices whose vendor SDK is supported.
        ShadowBuild.setManufacturer("samsung")
        signIn("stu02", "Xh654321")
        val home = startHome()
        // Waits until the day word leads page 0 before the pages are read.
        waitUntil { home.pages().firstOrNull()?.firstOrNull() is HomeItem.DayWord }
        val pages = home.pages()
        // grid is the number of cells on a page: rows times columns of the device profile.
        val grid = ApplicationManager.invariantDeviceProfile.run { numRows * numColumns }
        // The day word takes a row; 16 apps and the two cards follow, cut where a page is full.
        assertEquals(listOf(11, 8), pages.map { it.size })
        // Each item's span is capped at 5 before summing. For example, if the day word spans 5 and
        // each app spans 1, page 0's 11 items fill 15 cells (so grid is 15) and page 1's 8 items
        // fill 8.
        assertEquals(listOf(grid, 8), pages.map { page -> page.sumOf { minOf(it.spanSize, 5) } })
        // The last page ends with the settings card followed by the logout card.
        assertEquals(listOf("设置", "注销"), pages.last().takeLast(2).map { (it as HomeItem.AppCard).getAppName() })
        // On the screen: a grid page and a tab per app page; the day word, the apps and both cards as tiles.
        waitUntil { home.findViewById<ViewPager2>(R.id.homeAppPager).adapter?.itemCount == 2 }
        assertEquals(2, home.window.decorView.findViewWithTag<TabLayout>("tabLayout_0").tabCount)
        listOf((pages[0][0] as HomeItem.DayWord).dayWords.content!!, "应用1", "应用15", "注销").forEach { home.shown(it) }
        // The settings package is installed only after the cards exist. Tapping the settings card
        // must still start it.
        install("com.xh.settings")
        val started = shadowOf(BaseApplication.getInstance())
        // Drains the Intents started earlier, so the next one read belongs to the tap.
        while (started.nextStartedActivity != null) Unit
        home.tap("com.xh.settings")
        assertEquals("com.xh.settings", started.nextStartedActivity.`package`)
    }

    @Test
    fun tappingAnAppStartsItOrShowsWhyNotAndLongPressOpensTheDetail() {
        install("com.xh.app01", "com.xh.app02")
        signIn("stu02", "Xh654321")
        val home = startHome()
        // Waiting for checkInControl on app02 makes sure the control data has loaded before any
        // tile is tapped.
        waitUntil { home.pages().isNotEmpty() && ModelFactory.getControlModel().checkInControl("com.xh.app02") }
        // The usage requests are counted after the tap, so the test first waits for
        // ControlsHelper.reportDataTask to exist.
        waitUntil { ControlsHelper.reportDataTask != null }
        val started = shadowOf(BaseApplication.getInstance())
        while (started.nextStartedActivity != null) Unit

        // Gives app01 usage with the largest timestamp and 60,000 ms in the foreground. The usage
        // request after the tap must carry 60000 for that package.
        shadowOf(home.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder
            .newBuilder().setPackageName("com.xh.app01").setLastTimeStamp(Long.MAX_VALUE).setTotalTimeInForeground(60_000).build())
        home.tap("com.xh.app01")
        waitUntil { server.requests.count { it.startsWith("/api/control/usage") } == 1 }
        assertEquals("com.xh.app01", started.nextStartedActivity.`package`)
        assertTrue(server.requests.last { it.startsWith("/api/control/usage") }.contains("\"com.xh.app01\",\"totalTimeInForeground\":60000"))

        // A controlled app's tile shows the controlled status text. Tapping it shows a dialog and
        // starts nothing.
        assertEquals("管控中", home.tile("应用2").findViewById<TextView>(R.id.appStatusTv).text)
        home.tap("com.xh.app02")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(started.nextStartedActivity)

        // com.xh.nourl is not installed here. Tapping it only shows a toast and sends no usage
        // report, so the count stays at 1.
        home.tap("com.xh.nourl")
        waitUntil { ShadowToast.getTextOfLatestToast() == "未获取到无地址下载信息!" }
        assertEquals(1, server.requests.count { it.startsWith("/api/control/usage") })

        // A long press must request the operate window for app01 and show a popup window.
        home.tile("应用1").performLongClick()
        waitUntil { home.viewModel.showAppOperateWindowAction.value?.packageName == "com.xh.app01" }
        assertTrue(shadowOf(BaseApplication.getInstance()).latestPopupWindow.isShowing)
    }

    @Test
    fun anAppNotInstalledIsDownloadedWithItsProgressAndInstalledATapPausesAndAFailureIsRetried() {
        // app05 is installed at version 0.9, so the start-up check installs a newer one through
        // MdmDevice.
        install("com.xh.app05", version = "0.9")
        signIn("stu02", "Xh654321")
        val home = startHome()
        // The start-up check finds app05's update: downloaded from the platform and installed.
        waitUntil { home.pages().isNotEmpty() && MdmDevice.installed["com.xh.app05"]?.endsWith("com.xh.app05.apk") == true }
        // The status text on app01's tile, which is found by its label.
        fun mark() = home.tile("应用1").findViewById<TextView>(R.id.appStatusTv).text.toString()
        // Home, once on top, resumes the paused downloads a second later: a pause before that would be undone.
        val resume = HomeViewModel::class.java.getDeclaredField("resumeInstallJob").apply { isAccessible = true }
        waitUntil { (resume.get(home.viewModel) as kotlinx.coroutines.Job?)?.isCompleted == true }

        home.tap("com.xh.app01")
        // The regex matches 10% to 99%, which shows a download in progress. The second tap pauses
        // it, which leaves an empty mark and no install.
        waitUntil({ mark() }) { mark().matches(Regex("[1-9]\\d%")) }
        home.tap("com.xh.app01")
        waitUntil({ mark() }) { mark() == "" }
        assertNull(MdmDevice.installed["com.xh.app01"])

        // The port is saved so the server can be restarted on the same one. While the server is
        // stopped, the tap must end with the failure mark.
        val port = server.getPort()
        server.stop()
        home.tap("com.xh.app01")
        waitUntil { mark() == "更新失败" }
        server = PlatformServer.start(port)
        // The retry against the restarted server must install a file of 65,536 bytes and clear the
        // mark.
        home.tap("com.xh.app01")
        waitUntil { MdmDevice.installed["com.xh.app01"] != null && mark() == "" }
        assertEquals(65536L, java.io.File(MdmDevice.installed["com.xh.app01"]!!).length())
    }

    @Test
    fun logoutReturnsToTheLoginScreenAndDisablesTheApps() {
        install("com.xh.app01")
        signIn("stu02", "Xh654321")
        val home = startHome()
        waitUntil { home.pages().isNotEmpty() && MdmDevice.isEnabled("com.xh.app01") }
        // The logout card is found by the package value "logout".
        home.tap("logout")
        waitUntil { home.isFinishing }
        // Drains every started Intent, so the login page is found among whatever else the logout
        // started.
        val opened = generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }.toList()
        assertTrue(opened.any { it.component?.className == LoginActivity::class.java.name })
        assertFalse(SessionData.isAutoLogin())
        waitUntil { !MdmDevice.isEnabled("com.xh.app01") }
    }

    @Test
    fun theNightThemeAppliesDuringTheCurfew() {
        signIn("stu03", "Xh000000")
        val home = startHome()
        // Once the night-forbid data is loaded, loadTheme is called directly and must switch to
        // the page theme's night variant.
        waitUntil { ModelFactory.getControlModel().getNightForbid() != null }
        home.viewModel.loadTheme()
        waitUntil { home.viewModel.themeData.value == ModelFactory.getViewPageModel().getPageTheme().getNight() }
    }

    @Test
    fun startUpSyncClosesProgressWhenBothHalvesAreDoneAndAFailedStepShowsItsMessage() {
        signIn("stu02", "Xh654321")
        val model = startHome().viewModel
        waitUntil { model.checkUpdateRequestDone && model.forbiddenRequestDone && model.progress.value == null }
        // The forbidden list loaded at start-up is applied as firewall domains, in this order.
        assertEquals(listOf("game.example.com", "video.example.com"), MdmDevice.list("firewallDomain").toList())

        // Only the forbidden list left: the progress stays until it loads.
        model.showProgress("正在检查数据更新...")
        // With forbiddenRequestDone false, the update callback alone must leave the progress
        // shown. loadComplete supplies the other half, and then the progress closes.
        model.forbiddenRequestDone = false
        AppUpdateDoneCallback(model)()
        idle()
        assertEquals("正在检查数据更新...", model.progress.value)
        ForbiddenLoadStatusManager.getInstance().loadComplete()
        waitUntil { model.progress.value == null }

        // An account the platform no longer knows: the check after login fails with its message.
        val messages = ArrayList<String>()
        // The server does not know the user u9999, so loadData's update check fails with a message
        // that carries the server's error text.
        SessionData.account = RequestHelper.gson.fromJson("{\"userId\":\"u9999\",\"layoutTypes\":[0]}", Account::class.java)
        model.showMessage.observeForever { messages.add(it) }
        model.loadData()
        waitUntil { messages.any { it.startsWith("检查更新失败") && it.contains("账号不存在") } }

        // The micro-service out of reach: its message, and the progress closes.
        server.stop()
        // With the server stopped, the micro-service step fails. Its message is shown and the
        // progress still closes.
        model.loadData()
        waitUntil { messages.any { it.startsWith("获取微服务失败") } && model.progress.value == null }
    }

    @Test
    fun theTopBarShowsTimeBatteryNetworkSchoolAndName() {
        signIn("stu02", "Xh654321")
        val home = startHome()
        val info = home.findViewById<TextView>(com.zalnerex.launcher.platform.R.id.homeUserInfoTv)
        waitUntil { info.text.toString() == "实验中学 · 周明" }
        val clock = home.findViewById<TextView>(com.zalnerex.launcher.platform.R.id.homeClockTv).text.toString()
        // The clock must read as two digits, a colon and two digits.
        assertTrue(clock.matches(Regex("\\d{2}:\\d{2}")))
        // The resource id a drawable was created from, or 0 when no drawable is set, so the icons
        // are compared by resource.
        fun icon(id: Int) = home.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0
        // A connectivity broadcast, with the Wi-Fi set in setUp, must show the Wi-Fi icon.
        BaseApplication.getInstance().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil { icon(com.zalnerex.launcher.platform.R.id.homeNetStatusIv) == R.drawable.ic_network_wifi }
        // Level 80 of scale 100 (80%), with a battery present, must show ic_battery_more_zhizi.
        BaseApplication.getInstance().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PRESENT, true))
        waitUntil { icon(com.zalnerex.launcher.platform.R.id.homeBatteryStatusIv) == R.drawable.ic_battery_more_zhizi }
    }

    @Test
    fun aPagesRebuiltViewKeepsItsFragmentsOnceAndAClosedHomeStopsFollowingTheScreen() {
        signIn("stu01", "Xh123456")
        // subscriptionCount of the private _screenState flow counts collectors of the screen
        // state. It must reach at least one while the home runs and return to 0 once the home is
        // destroyed.
        val collectors = (ScreenReceiver::class.java.getDeclaredField("_screenState").apply { isAccessible = true }
            .get(null) as MutableStateFlow<*>).subscriptionCount
        val home = startHome()
        home.shown("阅读")
        fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }
        // Searches the whole fragment tree for the HomePagerFragment whose pageIndex argument is
        // 1.
        val pager = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }
            .filterIsInstance<HomePagerFragment>().first { it.requireArguments().getInt("pageIndex") == 1 }
        // Its view rebuilt, as on a return from the back stack: the child fragments it keeps are not added again.
        pager.parentFragmentManager.beginTransaction().detach(pager).commitNow()
        pager.parentFragmentManager.beginTransaction().attach(pager).commitNow()
        // Tags starting with f, which ViewPager2's FragmentStateAdapter uses, are dropped. Each of
        // the two fragments the page adds itself must appear exactly once.
        assertEquals(listOf("appPage_1", "bgPage"), pager.childFragmentManager.fragments.mapNotNull { it.tag }.filter { !it.startsWith("f") }.sorted())
        // A saved state without the page index: the arguments' index.
        assertEquals(1, HomePagerFragment.newInstance(1).getPageIndex(Bundle()))
        assertEquals(1, ZhiZiPersonalBackgroundFragment.newInstance(1).getPageIndex(Bundle()))
        waitUntil { collectors.value >= 1 }
        controller!!.pause().stop().destroy()
        // Set to null so tearDown does not take the destroyed home down again.
        controller = null
        waitUntil { collectors.value == 0 }
    }
}
