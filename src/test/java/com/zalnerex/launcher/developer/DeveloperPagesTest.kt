/*
 * Opens the developer, config, network line and debug pages through ZRouter, the same way the app
 * does, and checks what each page's buttons change. open navigates from a bare Activity, takes the
 * Intent the router started from that Activity's shadow, builds the Activity class named in it,
 * and drains the main looper so posted work has run before any assertion. The tests that change
 * global state (MdmDevice, Configuration, CPVDRemoteConfig, MyLog's kept lines, system properties)
 * set it up or put it back themselves.
 */
package com.zalnerex.launcher.developer

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.xh.zhitongyunstu.R
import com.zalnerex.launcher.common.config.Configuration
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.widget.SegmentedGroup
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.mdm.config.StatusBarButton
import com.zalnerex.mdm.sdk.MdmDevice
import com.zalnerex.provider.core.db.CPVDRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeveloperPagesTest {

    /** Opens [path] through the router and starts the page it asks for. */
    private fun open(path: String, extras: android.os.Bundle? = null): Activity {
        // The set-up Activity only gives the router a Context to start from. The Intent it starts
        // is read back from its shadow and is never actually launched.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZRouter.build(path).apply { this.extras = extras }.navigate(from)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(intent.component!!.className) as Class<Activity>
        // visible() attaches the window so that view lookups and clicks behave as they do on
        // screen, and idle() then runs what setup posted.
        return Robolectric.buildActivity(page, intent).setup().visible().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.click(id: Int) {
        findViewById<TextView>(id).performClick()
        // Each click is followed by draining the looper, so listeners that post their work have
        // finished before the next assertion.
        idle()
    }

    @Test
    fun theDeveloperPageRestoreUndoesTheLock() {
        MdmDevice.reset()
        ShadowBuild.setManufacturer("samsung")
        // The manufacturer is set before initMdmRules, so the rules are applied under those Build
        // values and the reset button has something to undo.
        ModelFactory.getMdmModel().initMdmRules()
        val page = open("/app/developer", bundleOf("token" to "dev-token"))
        assertEquals("dev-token", page.findViewById<TextView>(R.id.developer_token).text.toString())
        page.click(R.id.developer_reset_btn)
        assertEquals("com.sec.android.app.launcher", MdmDevice.defaultHome)
        assertEquals(true, MdmDevice.get("dateTimeChange"))
        // The set of buttons recorded as true must equal StatusBarButton.statusBarButton's keys
        // exactly: every listed button is enabled and no other.
        assertEquals(StatusBarButton.statusBarButton.keys, MdmDevice.statusBarButtons.filterValues { it }.keys)
        assertTrue(MdmDevice.uninstallBlocked.isEmpty())
    }

    @Test
    fun theConfigPageAppliesTheChosenEnvironment() {
        // The list shown after the Test environment is applied must contain this property's value
        // as its platform address. The property is cleared at the end of the test.
        System.setProperty("platform.url.Test", "http://localhost:9001")
        val page = open("/app/config")
        val list = page.findViewById<RecyclerView>(R.id.config_property_list)
        val group = page.findViewById<SegmentedGroup>(R.id.config_segment_group)
        // Child 1 of the segmented group is the option expected to select the Test environment.
        group.check(group.getChildAt(1).id)
        page.click(R.id.config_btn)
        assertEquals("Test", Configuration.getEnvironmentDesc())
        // Only the first two rows are compared: the environment line and the platform address
        // line.
        assertEquals(listOf("环境: Test", "平台地址: http://localhost:9001"), (list.adapter as TextListAdapter).items.take(2))
        assertTrue(page.isFinishing)
        // Restores Production so later tests in the same JVM do not start in the Test environment.
        Configuration.setEnvironment("Production")
        System.clearProperty("platform.url.Test")
    }

    @Test
    fun theNetworkLinePageSavesAPickedRemoteLineAndClearsIt() {
        val defaultLine = Configuration.platformUrl
        // One remote line is configured. The list shows one entry until the remote checkbox is
        // ticked, and then two.
        CPVDRemoteConfig.putConfig("networkLines", listOf("http://localhost:9000"))
        val page = open("/app/network/lines")
        val list = page.findViewById<RecyclerView>(R.id.networkLineRv)
        assertEquals(1, list.adapter!!.itemCount)
        page.findViewById<CheckBox>(R.id.networkLineRemoteCb).performClick()
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the remote line. Clicking it selects it, and save makes it
        // Configuration.platformUrl. Clear then brings back the URL read at the start of the test.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.click(R.id.networkLineSaveBtn)
        assertEquals("http://localhost:9000", Configuration.platformUrl)
        page.click(R.id.networkLineClearBtn)
        assertEquals(defaultLine, Configuration.platformUrl)
        // Removes the remote lines so other tests see no networkLines config.
        CPVDRemoteConfig.putConfig("networkLines", null)
    }

    @Test
    fun theDebugPageShowsTheKeptLogErrorsOnlyAndClears() {
        // The kept lines are cleared first, so the page shows exactly the two lines logged here,
        // and the error view shows only the E line.
        MyLog.clearKeptLines()
        MyLog.i("Test", "started")
        MyLog.e("Test", "failed")
        val page = open("app/debug")
        val count = page.findViewById<TextView>(R.id.debugLogContent)
        assertEquals("E/Test: failed", page.findViewById<TextView>(R.id.debugErrorContent).text.toString())
        val all = count.text.toString()
        // With the error filter the count reads 1, and it must differ from the count shown for all
        // lines.
        page.click(R.id.debugErrorLogBtn)
        assertEquals("共 1 条", count.text.toString())
        assertTrue(all != "共 1 条")
        // Clear is clicked without idle(), so the count must already read 0 straight after the
        // click.
        page.findViewById<Button>(R.id.debugClearBtn).performClick()
        assertEquals("共 0 条", count.text.toString())
    }
}
