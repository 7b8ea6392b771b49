/*
 * Tests the page that sets a new password, opened through its static starters: each starter starts
 * the page on the application, and the test builds it from the intent Robolectric recorded. One
 * path passes the code from answering the security question, the other a phone code that was not
 * the one sent.
 */
package com.zalnerex.launcher.user.password

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.waitUntil
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordSetActivityTest {
    private val platform = PlatformServer.start(0)

    @After
    fun tearDown() = platform.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun newPasswordFromForgotPasswordLogsInAndMismatchIsRefused() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Where the forgot-password flow goes once the security question is answered.
        PasswordSetActivity.startByVerifyCode(app, "stu01", AccountRepository().verifySecurityQuestion("stu01", "实验小学").blockingFirst())
        val activity = Robolectric.buildActivity(PasswordSetActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        val password = activity.findViewById<EditText>(R.id.userEtPassword)
        val again = activity.findViewById<EditText>(R.id.userEtPasswordAgain)
        val finish = activity.findViewById<android.view.View>(R.id.userForgotPasswordFinish)

        password.setText("Abc12345")
        assertFalse(finish.isEnabled)
        again.setText("Abc12346")
        finish.performClick()
        idle()
        assertEquals(app.getString(R.string.user_password_not_same), ShadowToast.getTextOfLatestToast())
        // The mismatch is refused by the page itself, which stays open.
        assertFalse(activity.isFinishing)

        again.setText("Abc12345")
        finish.performClick()
        waitUntil { activity.isFinishing }
        // A login with the new password succeeding shows the server stored it.
        val account = AccountRepository().userLogin(LoginRequest.passwordLogin("stu01", "Abc12345", null)).blockingFirst()
        assertEquals("stu01", account.accountName)
    }

    @Test
    fun aCodeOtherThanTheOneSentToThePhoneIsRefused() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The server keeps the last code sent to each phone; /api/password/set accepts the
        // request's verifyCode only if it equals that code or the account's stored verifyCode, and
        // otherwise answers with the message awaited below.
        AccountRepository().sendPhoneCode("13800000001").blockingFirst()
        PasswordSetActivity.startByPhone(app, "stu01", "13800000001", "000000")
        val activity = Robolectric.buildActivity(PasswordSetActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<EditText>(R.id.userEtPassword).setText("Abc12345")
        activity.findViewById<EditText>(R.id.userEtPasswordAgain).setText("Abc12345")
        activity.findViewById<android.view.View>(R.id.userForgotPasswordFinish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
    }
}
