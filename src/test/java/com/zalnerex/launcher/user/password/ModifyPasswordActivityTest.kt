/*
 * Drives the change-password page against a PlatformServer. A confirmation that differs from the
 * new password is refused by the page with a toast before any request is sent. A matching one
 * sends exactly one modify request and closes the page.
 */
package com.zalnerex.launcher.user.password

import android.os.Looper
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModifyPasswordActivityTest {

    private val server = PlatformServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aMistypedConfirmationIsRefusedAndAMatchingOneChangesThePassword() {
        // The server's modify answer looks the account up by the request's userId when it has one,
        // and checks oldPassword against the stored password.
        SessionData.account = RequestHelper.gson.fromJson("""{"userId":"u1001","accountName":"stu01"}""", Account::class.java)
        val activity = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(com.zalnerex.launcher.user.R.id.modifyOldPwdEt).setText("Xh123456")
        activity.findViewById<android.widget.EditText>(com.zalnerex.launcher.user.R.id.modifyNewPwdEt).setText("Xh777777")
        val confirm = activity.findViewById<android.widget.EditText>(com.zalnerex.launcher.user.R.id.modifyConfirmPwdEt)
        val submit = activity.findViewById<android.view.View>(com.zalnerex.launcher.user.R.id.modifyPwdBtn)

        confirm.setText("Xh777778")
        submit.performClick()
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests.isEmpty())

        confirm.setText("Xh777777")
        submit.performClick()
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)
        // Advances the main looper by 50 ms of Robolectric time per round until the page finishes
        // or 30 s of real time pass, giving the server's answer time to arrive.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests.single().startsWith("/api/user/password/modify"))
    }
}
