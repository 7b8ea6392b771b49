/*
 * Drives ZRouter against a page registered in ServiceLoader and against an unknown path. A
 * registered path must start its activity with the postcard's extras and request code, and finish
 * the caller when asked. An unknown path must start nothing and show a toast that names the path.
 */
package com.zalnerex.launcher.router

import android.app.Activity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ZRouterTest {

    /**
     * A real activity that has been set up, so its shadow can report the intents it started and
     * whether it is finishing.
     */
    private val from = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aRegisteredPathOpensItsPageWithItsExtrasForAResult() {
        ServiceLoader.putPage("/test/page", Activity::class.java, 1)
        ZRouter.build("/test/page").apply {
            extras = bundleOf("partsStatus" to 3)
            requestCode = 7
            finish = true
        }.navigate(from)
        // nextStartedActivityForResult also carries the request code, which shows that requestCode
        // 7 went through startActivityForResult.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(Activity::class.java.name, started.intent.component?.className)
        assertEquals(3, started.intent.getIntExtra("partsStatus", 0))
        assertEquals(7, started.requestCode)
        // With finish set to true, navigate finishes the calling activity after it starts the
        // page.
        assertTrue(from.isFinishing)
    }

    @Test
    fun anUnknownPathOpensNothingAndSaysSo() {
        ZRouter.build("/app/assist").navigate(from)
        assertNull(shadowOf(from).nextStartedActivity)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/app/assist"))
    }
}
