package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

/**
 * Policies of the settings app, the drop-down menu and the status bar.
 */
class SettingPolicyProxy {
    fun setSettingEnabled() = MdmDevice.set("settings", true)

    fun setSettingDisabled() = MdmDevice.set("settings", false)

    fun setSettingsHiddenState(hidden: Boolean) = MdmDevice.set("settingsHidden", hidden)

    fun setDevelopHiddenState(hidden: Boolean) = MdmDevice.set("developHidden", hidden)

    fun setDropMenuHiddenState(hidden: Boolean) = MdmDevice.set("dropMenuHidden", hidden)

    fun allowSoftUpdate(allow: Boolean) = MdmDevice.set("softUpdate", allow)

    /** The settings app shows only these top-level menu keys. */
    fun controlSettingsTopLevelMenu(keys: List<String>) = MdmDevice.set("settingsTopLevelMenu", keys)

    /** Each named status-bar button is shown (true) or hidden (false). */
    fun setStatusBarButtonState(buttons: Map<String, Boolean>) {
        MdmDevice.statusBarButtons.putAll(buttons)
    }
}
