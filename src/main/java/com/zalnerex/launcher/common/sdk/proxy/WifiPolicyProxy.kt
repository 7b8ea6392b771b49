/*
 * Random-MAC and network-reset flags under their own keys; only a stored true reads as random MAC
 * disabled.
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

class WifiPolicyProxy {
    fun isRandomMacDisabled(): Boolean = MdmDevice.get("randomMacDisabled") == true

    fun setRandomMacDisabled(disabled: Boolean) = MdmDevice.set("randomMacDisabled", disabled)

    fun resetNetworkSetting() = MdmDevice.set("networkReset", true)
}
