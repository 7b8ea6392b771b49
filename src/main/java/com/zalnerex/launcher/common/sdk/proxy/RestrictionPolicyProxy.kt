/*
 * Maps each setter to one MdmDevice.set call under a fixed key and stores the argument as given,
 * so no setter reads state or depends on call order. Most keys hold an enabled or allowed flag in
 * which true means permitted.
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

/**
 * Restriction policies, each kept on the device under its own name.
 */
class RestrictionPolicyProxy {
    /** The clipboard is allowed until a policy blocks it. */
    fun isClipboardAllowed(): Boolean = MdmDevice.get("clipboard") != false

    /**
     * Pairs with isClipboardAllowed, for which a stored false is the only value that reads as
     * blocked.
     */
    fun setClipboardEnabled(enabled: Boolean) = MdmDevice.set("clipboard", enabled)

    fun allowFirmwareRecovery(allow: Boolean) = MdmDevice.set("firmwareRecovery", allow)

    fun allowFactoryReset(allow: Boolean) = MdmDevice.set("factoryReset", allow)

    fun allowSafeMode(allow: Boolean) = MdmDevice.set("safeMode", allow)

    fun allowOTAUpgrade(allow: Boolean) = MdmDevice.set("otaUpgrade", allow)

    fun allowMultiWindowMode(allow: Boolean) = MdmDevice.set("multiWindow", allow)

    fun allowMultipleUsers(allow: Boolean) = MdmDevice.set("multipleUsers", allow)

    /**
     * Uses one key per key code, for example keyCode 24 gives "hardwareKey24", so each hardware
     * key is allowed or blocked on its own.
     */
    fun allowHardwareKey(keyCode: Int, allow: Boolean) = MdmDevice.set("hardwareKey$keyCode", allow)

    fun setSdCardState(enabled: Boolean) = MdmDevice.set("sdCard", enabled)

    fun setUsbDebuggingEnabled(enabled: Boolean) = MdmDevice.set("usbDebugging", enabled)

    fun setMTPEnabled(enabled: Boolean) = MdmDevice.set("mtp", enabled)

    fun setScreenCapture(enabled: Boolean) = MdmDevice.set("screenCapture", enabled)

    fun setLockScreenItems(enabled: Boolean) = MdmDevice.set("lockScreenItems", enabled)

    fun setKanbanEnabled(enabled: Boolean) = MdmDevice.set("kanban", enabled)

    fun setCameraShortcutEnabled(enabled: Boolean) = MdmDevice.set("cameraShortcut", enabled)

    fun setBixbyShortcutEnabled(enabled: Boolean) = MdmDevice.set("bixbyShortcut", enabled)

    fun setSwitchInputMethodEnabled(enabled: Boolean) = MdmDevice.set("switchInputMethod", enabled)

    fun setTaskBarEnabled(enabled: Boolean) = MdmDevice.set("taskBar", enabled)

    /**
     * Inverts its argument so "fileShare" holds the allowed state like the other keys:
     * setFileShareDisabled(true) stores false.
     */
    fun setFileShareDisabled(disabled: Boolean) = MdmDevice.set("fileShare", !disabled)
}
