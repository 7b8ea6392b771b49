/*
 * Checks that a LogoutEvent posted on the default EventBus leads to MdmDevice calls that disable
 * an installed app but keep the webview package enabled. Two packages go into Robolectric's shadow
 * package manager first. After the post, the main looper is drained, and the test waits until
 * MdmDevice.appEnabled holds at least two entries before it reads them.
 */
package com.zalnerex.launcher.control

import com.zalnerex.launcher.waitUntil
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalnerex.launcher.common.event.LogoutEvent
import com.zalnerex.mdm.sdk.MdmDevice
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlAppManagerTest {

    @Test
    fun logoutDisablesEveryNonExemptAppButNeverWebview() {
        // Clears MdmDevice's records so the appEnabled entries read below come only from this
        // logout.
        MdmDevice.reset()
        val packageManager = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        for (name in listOf("com.example.game", "com.google.android.webview")) {
            packageManager.installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        EventBus.getDefault().post(LogoutEvent())
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { MdmDevice.appEnabled.size >= 2 }
        assertEquals(false, MdmDevice.appEnabled["com.example.game"])
        assertEquals(true, MdmDevice.appEnabled["com.google.android.webview"])
        // com.xh.zhitongyunstu must get no entry at all: logout neither disables nor enables it.
        assertNull(MdmDevice.appEnabled["com.xh.zhitongyunstu"])
    }
}
