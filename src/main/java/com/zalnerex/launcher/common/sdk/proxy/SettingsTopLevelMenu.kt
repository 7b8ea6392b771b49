package com.zalnerex.launcher.common.sdk.proxy

/**
 * Keys of the settings app's top-level menu.
 */
object SettingsTopLevelMenu {
    /** The entries a controlled student may open. */
    val topLevelKeyList: List<String> = listOf("wifi", "bluetooth", "display", "sound", "battery")

    val enableAllKeys: List<String> =
        topLevelKeyList + listOf("apps", "security", "accounts", "location", "system", "developer")
}
