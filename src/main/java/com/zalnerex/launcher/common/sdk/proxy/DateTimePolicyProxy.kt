/*
 * Date and time settings, each stored as a boolean under a fixed MdmDevice key.
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

class DateTimePolicyProxy {
    fun setDateTimeChangeEnabled(enabled: Boolean) = MdmDevice.set("dateTimeChange", enabled)

    fun setAutomaticTime(enabled: Boolean) = MdmDevice.set("automaticTime", enabled)
}
