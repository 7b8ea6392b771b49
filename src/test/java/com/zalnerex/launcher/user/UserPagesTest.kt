/*
 * Opens each user-module route through ZRouter against a local PlatformServer and checks the page
 * it starts. It also covers WeChat binding by QR sign-in, the link behind the protocol list and
 * the refused phone change on the replenish page. Each test first logs in through the platform API
 * and stores the account in SessionData, where the pages read it. Each test gets a fresh server on
 * a free port, which is stopped after the test.
 */
package com.zalnerex.launcher.user

import com.zalnerex.launcher.waitUntil
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.bind.WeChatBindActivity
import com.zalnerex.launcher.user.info.ReplenishMessageActivity
import com.zalnerex.launcher.user.protocol.ProtocolActivity
import com.zalnerex.platform.PlatformServer
import com.zalnerex.platform.WeChatQrSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The user module's pages, opened as the router and the user center open them. */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    /**
     * Port 0 lets the server pick a free port, and JUnit creates a new instance for every test
     * method, so every test gets its own server.
     */
    private val server = PlatformServer.start(0)

    @After
    fun stop() = server.stop()


    /**
     * Logs in with loginType 5 and stores the returned Account in SessionData, so every page
     * opened afterwards sees a signed-in user.
     */
    private fun signIn(name: String, password: String) {
        SessionData.account = RequestHelper.call("/api/login",
            mapOf("accountName" to name, "password" to password, "loginType" to 5), Account::class.java)
    }

    /** Every text the page shows: its text views and list rows, and what its web view loaded. */
    private fun View.shown(): String = when (this) {
        is TextView -> text.toString()
        is WebView -> shadowOf(this).run { "$lastLoadedUrl ${lastLoadDataWithBaseURL?.data}" }
        is ListView -> (0 until (adapter?.count ?: 0)).joinToString { adapter.getItem(it).toString() }
        is ViewGroup -> (0 until childCount).joinToString(" ") { getChildAt(it).shown() }
        else -> ""
    }

    @Test
    fun eachRegisteredPathOpensItsPageWithItsExtras() {
        signIn("stu01", "Xh123456")
        // Each entry is a route, the extras sent with it and a text that the opened page must come
        // to show. An empty text is contained in any string, so it only checks that the page
        // starts and gets its extras; null skips opening the page.
        val pages = listOf(
            Triple("/user/center/bind/WeChat", bundleOf(), "请用微信扫描二维码完成绑定"),
            Triple("/user/direction", bundleOf("content" to "<p>按时归还平板</p>"), "按时归还平板"),
            Triple("/user/agreement", bundleOf("title" to "隐私政策", "url" to "https://example.org/p"), "https://example.org/p"),
            Triple("/user/center", bundleOf(), "林小雨 · 学生"),
            Triple("/user/signature", bundleOf(), ""),
            Triple("/user/password/modify", bundleOf(), ""),
            Triple("/library/password/forget", bundleOf("account" to "stu01"), "stu01"),
            Triple("/user/password/modifyByPhone", bundleOf(), ""),
            Triple("/user/password/modifyByQuestion", bundleOf("account" to "stu01"), "我的小学叫什么？"),
            Triple("/user/app", bundleOf(), "数学"),
            Triple("/user/appNewView", bundleOf(), "阅读"),
            Triple("/user/center/dayWordsFavorites", bundleOf(), "学而不思则罔"),
            Triple("/user/center/dayWordsHistory", bundleOf(), "知之者不如好之者"),
            Triple("/user/center/dayWordsSearch", bundleOf(), ""),
            Triple("/user/center/growthRecord", bundleOf("url" to "https://example.org/a"), "https://example.org/a"),
            Triple("/user/count/down", bundleOf(), ""),
            Triple("/user/graduate", bundleOf(), "毕业"),
            Triple("/user/info/security", bundleOf("modifyPassword" to false, "statusIsLogin" to true), ""),
            Triple("/user/reminder", bundleOf("message" to "账号7天后到期", "imageUrl" to "https://example.org/i.png"), "账号7天后到期"),
            Triple("/user/login/wechat/bind", bundleOf("authCode" to "a1", "headImgUrl" to "", "nickName" to "小明"), "小明"),
            Triple("/user/login", bundleOf(), null),
            Triple("/user/lock", bundleOf(), "锁定"),
            Triple("/library/user/info/replenish", bundleOf("statusIsLogin" to true, "authCode" to "c1"), ""),
            Triple("/qr/code", bundleOf(), "设备号"),
        )
        // navigate() gets no activity here, so the started intents are read from the application's
        // shadow.
        val app = BaseApplication.getInstance()
        for ((path, extras, text) in pages) {
            ZRouter.build(path).apply { this.extras = extras }.navigate()
            val intent = shadowOf(app).nextStartedActivity
            // Compares each sent extra with the value found in the started intent, using the path
            // as the message, so a dropped or changed extra fails under its route.
            assertEquals(path, extras.keySet().map { intent.extras?.get(it) }, extras.keySet().map { extras.get(it) })
            if (text == null) continue // the login screen: LoginTest
            // Builds the page from the started intent so that it receives the extras, then polls
            // its view tree. The message lambda dumps everything shown, which helps when a path
            // fails.
            val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            waitUntil({ "$path: ${page.window.decorView.shown()}" }) { page.window.decorView.shown().contains(text) }
        }
    }

    @Test
    fun weChatIsBoundThroughTheQrSignIn() {
        signIn("stu02", "Xh654321")
        // Once loaded, the page shows a QR image; confirming the sign-in must finish the page with
        // RESULT_OK and mark the session account as WeChat-verified.
        val activity = Robolectric.buildActivity(WeChatBindActivity::class.java).setup().get()
        waitUntil { activity.findViewById<ImageView>(R.id.messageIv).drawable != null }
        // The QR drawable was awaited first, so the sign-in has started before it is confirmed
        // with this open id.
        WeChatQrSignIn.confirm("wx-open-1002")
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, SessionData.account?.weChatVerified)
    }

    @Test
    fun aProtocolOpensAtThePlatformsAddress() {
        signIn("stu02", "Xh654321")
        // The protocol list loads a single entry; clicking it starts a page whose url extra is the
        // platform's base URL followed by the agreement path.
        val page = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        val list = page.findViewById<ListView>(R.id.protocolLv)
        waitUntil { list.adapter?.count == 1 }
        list.performItemClick(null, 0, 0)
        assertEquals(RequestHelper.baseUrl() + "/agreement/user", shadowOf(page).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aBoundPhoneIsNotChangedWithoutThePasswordsAuthCode() {
        signIn("stu01", "Xh123456")
        // The page is opened without any password authCode extra, so a correct SMS code for a new
        // number must still be refused with the platform's error 1011.
        val page = Robolectric.buildActivity(ReplenishMessageActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.phoneEt).setText("13900000002")
        page.findViewById<View>(R.id.sendCodeBtn).performClick()
        // The server records every code it sends, keyed by phone number, which is how the test
        // learns the correct code to type.
        waitUntil { server.sentCodes["13900000002"] != null }
        page.findViewById<EditText>(R.id.codeEt).setText(server.sentCodes["13900000002"])
        page.findViewById<View>(R.id.submitBtn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先验证密码再更换手机(1011)" }
    }
}
