/*
 * Walks the student signature flow for stu02 through its navigation destinations: device info,
 * parts, contact, signing and finish. It checks what the PlatformServer recorded and the status
 * SignatureRepository reports. Kotlin runs the property initializers and the init block in order,
 * so the server is up before the login, and the login is done before the activity is built.
 */
package com.zalnerex.launcher.user.signature

import com.zalnerex.launcher.waitUntil
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.entity.SignatureInfo
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.data.SignatureRepository
import com.zalnerex.platform.PlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudentSignatureActivityTest {
    private val platform = PlatformServer.start(0)
    private val signatureRepository = SignatureRepository()

    init {
        // stu02 has to sign: the login leaves the signature pending.
        AccountRepository().userLogin(LoginRequest.passwordLogin("stu02", "Xh654321", null)).blockingFirst()
    }

    private val activity = Robolectric.buildActivity(StudentSignatureActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), StudentSignatureActivity::class.java)
            .putExtra("partsStatus", SignatureInfo.PARTS_PENDING)).setup().get()
    private val navController = activity.findNavController(R.id.nav_host)

    @After
    fun tearDown() = platform.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idles so that the click's navigation and posted work finish before the next assertion.
        idle()
    }

    private fun stroke(pad: View) {
        val time = SystemClock.uptimeMillis()
        // One gesture: down at (10, 10), a move to (60, 60) and up at (90, 90) in the pad's own
        // coordinates, all with the same time.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        idle()
    }

    @Test
    fun signingGoesThroughEveryStepAndMarksTheSignatureDone() {
        assertFalse(signatureRepository.signatureStatus.isSignatureFinished())
        assertEquals(R.id.signature_device_info_dest, navController.currentDestination?.id)
        click(R.id.nextTv)
        assertEquals(R.id.signature_parts_dest, navController.currentDestination?.id)
        click(R.id.nextTv)

        // The contact step: a 12-digit phone is refused, 11 digits and a chosen contact enable submit.
        val phone = activity.findViewById<android.widget.EditText>(R.id.phoneInputEt)
        val contacts = activity.findViewById<RecyclerView>(R.id.chooseWhoRv)
        // Adapter position 1 must already be laid out; !! fails the test otherwise.
        contacts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // With twelve digits the error shows and submit stays off; the server's save also takes
        // only exactly eleven digits.
        phone.setText("138001380001")
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.phoneErrorTv).visibility)
        assertFalse(activity.findViewById<View>(R.id.submitTv).isEnabled)
        phone.setText("13800138000")
        idle()
        assertTrue(activity.findViewById<View>(R.id.submitTv).isEnabled)
        click(R.id.submitTv)

        // The sign step: one pad per character of 周明; strokes on both fill the preview.
        assertEquals(R.id.signature_sign_dest, navController.currentDestination?.id)
        val pads = activity.findViewById<RecyclerView>(R.id.rvHandWriting)
        waitUntil { pads.childCount == 2 }
        assertEquals(2, pads.adapter!!.itemCount)
        stroke(pads.getChildAt(0))
        // Finish stays off while the second pad is still empty.
        assertFalse(activity.findViewById<View>(R.id.tvFinish).isEnabled)
        stroke(pads.getChildAt(1))
        val preview = activity.findViewById<RecyclerView>(R.id.rvPreview)
        // The second preview slot holds an image once its pad has a stroke.
        assertNotNull((preview.getChildAt(1) as ImageView).drawable)
        click(R.id.tvFinish)

        waitUntil { navController.currentDestination?.id == R.id.signature_finish_dest }
        assertEquals(R.id.signature_finish_dest, navController.currentDestination?.id)
        assertTrue(signatureRepository.signatureStatus.isSignatureFinished())
        // Requests are recorded as path, space and body, so this finds the save whose JSON body
        // has the phone typed above; the server answers a complete save by marking the account's
        // signature received.
        assertTrue(platform.requests.any { it.startsWith("/api/signature/save") && it.contains("\"phone\":\"13800138000\"") })
        click(R.id.finishBtn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ignoringClosesTheFlowWhenThePlatformAllowsIt() {
        val ignore = activity.findViewById<View>(R.id.signatureIgnoreTv)
        // The server's /api/signature/ignore answers ok only when the account's signature has
        // ignorable set to true; otherwise it answers 1102.
        assertEquals(View.VISIBLE, ignore.visibility)
        ignore.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
