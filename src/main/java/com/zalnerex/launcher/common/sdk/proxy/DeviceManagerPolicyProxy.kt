package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

class DeviceManagerPolicyProxy {
    /** Whether the token is the develop token the device holds for this type. */
    fun verifyDevelopToken(token: String, type: Int = 1): Boolean =
        token.isNotEmpty() && MdmDevice.get("developToken$type") == token
}
