/*
 * Writes the requested GPS state as a boolean under "gps".
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

class LocationPolicyProxy {
    fun startGPS(start: Boolean) = MdmDevice.set("gps", start)
}
