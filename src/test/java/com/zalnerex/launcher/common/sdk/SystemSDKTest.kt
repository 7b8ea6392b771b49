/*
 * Checks the device rules the mdm model applies on a Samsung device, reading them back from
 * MdmDevice. Before each test MdmDevice is reset and the manufacturer set. After each, the
 * permission flags and the navigationBar remote config are cleared so no setup carries into the
 * next test.
 */
package com.zalnerex.launcher.common.sdk

import android.view.KeyEvent
import com.zalnerex.launcher.common.config.Permission
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.mdm.config.StatusBarButton
import com.zalnerex.mdm.sdk.MdmDevice
import com.zalnerex.provider.core.db.CPVDRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SystemSDKTest {

    private val mdm = ModelFactory.getMdmModel()

    @Before
    fun samsungDevice() {
        MdmDevice.reset()
        ShadowBuild.setManufacturer("samsung")
    }

    @After
    fun clear() {
        Permission.permissionFlags = 0L
        CPVDRemoteConfig.putConfig("navigationBar", null)
    }

    @Test
    fun aStudentDeviceIsLocked() {
        mdm.initMdmRules()
        assertEquals("com.xh.zhitongyunstu/com.zalnerex.launcher.MainActivity", MdmDevice.defaultHome)
        assertEquals(false, MdmDevice.get("clipboard"))
        // The locked device also turns PowerMode off; SmartView is already off in the defaults.
        val buttons = HashMap(StatusBarButton.statusBarButton).apply {
            put("PowerMode", false)
            put("SmartView", false)
        }
        assertEquals(buttons, MdmDevice.statusBarButtons)
        assertEquals(false, MdmDevice.get("dateTimeChange"))
    }

    @Test
    fun permissionFlag65536UnlocksInsteadAlsoAfterARestart() {
        // A restart straight to home: only the launcher's settings hold the last device check's flags.
        SharePreferencesUtil.put("permission_flags", 65536L)
        mdm.initMdmRules()
        // With flag 65536 no default home is forced and date-time changes stay allowed.
        assertNull(MdmDevice.defaultHome)
        assertEquals(true, MdmDevice.get("dateTimeChange"))
        // Every status bar button must end up enabled, compared as the set of keys whose value is
        // true.
        assertEquals(StatusBarButton.statusBarButton.keys, MdmDevice.statusBarButtons.filterValues { it }.keys)
    }

    @Test
    fun theAppSwitchKeyIsOffOnlyWhenTheRemoteConfigSaysSoOnACapableDevice() {
        // The rule key is built from the app-switch key code.
        val key = "hardwareKey${KeyEvent.KEYCODE_APP_SWITCH}"
        mdm.runConfigurableMdmRules()
        assertEquals(true, MdmDevice.get(key))
        CPVDRemoteConfig.putConfig("navigationBar", hashMapOf("disableAppSwitch" to true))
        mdm.runConfigurableMdmRules()
        assertEquals(false, MdmDevice.get(key))
        // On a lenovo device the key stays on even though the remote config still asks to disable
        // it.
        ShadowBuild.setManufacturer("lenovo")
        mdm.runConfigurableMdmRules()
        assertEquals(true, MdmDevice.get(key))
    }
}
