/*
 * Lock-screen and emergency-call policies, each written as one boolean under its own key.
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

class DevicePolicyProxy {
    fun removeLockScreen() = MdmDevice.set("lockScreen", false)

    fun setEmergencyCallOnly(enabled: Boolean) = MdmDevice.set("emergencyCallOnly", enabled)
}
