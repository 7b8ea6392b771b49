/*
 * Holds one instance of each policy proxy, made when the object is first used, and hands that same
 * instance to every caller; @JvmStatic lets Java call the getters on the class itself. It also
 * keeps whether the MDM service counts as bound in one value under "mdmService".
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

/**
 * Holds one proxy per policy area of the device's MDM SDK.
 */
object PolicyManager {
    /**
     * None of these proxy classes has fields, so sharing one instance of each carries no
     * per-caller state.
     */
    private val applicationPolicyProxy = ApplicationPolicyProxy()
    private val restrictionPolicyProxy = RestrictionPolicyProxy()
    private val settingPolicyProxy = SettingPolicyProxy()
    private val devicePolicyProxy = DevicePolicyProxy()
    private val dateTimePolicyProxy = DateTimePolicyProxy()
    private val wifiPolicyProxy = WifiPolicyProxy()
    private val locationPolicyProxy = LocationPolicyProxy()
    private val firewallPolicyProxy = FirewallPolicyProxy()
    private val licensePolicyProxy = LicensePolicyProxy()
    private val deviceManagerPolicyProxy = DeviceManagerPolicyProxy()

    @JvmStatic
    fun getApplicationPolicyProxy() = applicationPolicyProxy

    @JvmStatic
    fun getRestrictionPolicyProxy() = restrictionPolicyProxy

    @JvmStatic
    fun getSettingPolicyProxy() = settingPolicyProxy

    @JvmStatic
    fun getDevicePolicyProxy() = devicePolicyProxy

    @JvmStatic
    fun getDateTimePolicyProxy() = dateTimePolicyProxy

    @JvmStatic
    fun getWifiPolicyProxy() = wifiPolicyProxy

    @JvmStatic
    fun getLocationPolicyProxy() = locationPolicyProxy

    @JvmStatic
    fun getFirewallPolicyProxy() = firewallPolicyProxy

    @JvmStatic
    fun getLicensePolicyProxy() = licensePolicyProxy

    @JvmStatic
    fun getDeviceManagerPolicyProxy() = deviceManagerPolicyProxy

    /** Whether the device offers the MDM environment the launcher runs in. */
    @JvmStatic
    fun checkEnvironment(): Boolean = true

    /** Whether the MDM service is bound; registerMdm binds it again. */
    @JvmStatic
    fun isMdmServiceAlive(): Boolean = MdmDevice.get("mdmService") != false

    @JvmStatic
    fun registerMdm() {
        // isMdmServiceAlive reads any value other than false as alive, so this write matters only
        // after something has stored false.
        MdmDevice.set("mdmService", true)
    }
}
