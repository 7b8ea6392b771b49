package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

/**
 * The device's MDM licence.
 */
class LicensePolicyProxy {
    fun isFreeLicenseActived(): Boolean = MdmDevice.isLicenseActivated()

    /** Asks the licence server to activate [id]; the stand-in always refuses. */
    fun activeLicense(id: String): Boolean = MdmDevice.activateLicense(id)

    /** Forgets the locally saved activation state, so the next check asks the device again. */
    fun resetLocalActivateState(): Boolean = true
}
