package com.zalnerex.launcher.user

import android.app.Activity
import android.os.Looper
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.user.bind.WeChatBindActivity
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user module's pages, opened as the router and the user center open them. */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    private val server = PlatformServer.start(0)

    @After
    fun stop() = server.stop()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun weChatIsBoundOnceTheQrCodeIsScanned() {
        SessionData.account = RequestHelper.gson.fromJson("""{"userId":"u1002","accountName":"stu02"}""", Account::class.java)
        val activity = Robolectric.buildActivity(WeChatBindActivity::class.java).setup().get()
        waitUntil { server.bindTickets.isNotEmpty() }
        RequestHelper.request("/api/wechat/scan", mapOf("ticket" to server.bindTickets.keys.single(), "nickname" to "明明"))
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("明明", SessionData.account?.weChatNickname)
    }
}
