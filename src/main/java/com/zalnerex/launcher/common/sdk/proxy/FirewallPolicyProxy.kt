/*
 * Keeps firewall rules in two named lists that the clean methods empty; addDomainRules only
 * appends, so calling cleanDomainRules first replaces the domain rules rather than adding to them.
 */
package com.zalnerex.launcher.common.sdk.proxy

import com.zalnerex.mdm.sdk.MdmDevice

/**
 * Firewall: app rules, domain rules and the iptables switch.
 */
class FirewallPolicyProxy {
    fun cleanAppRules(): Boolean {
        MdmDevice.list("firewallApp").clear()
        return true
    }

    fun cleanDomainRules(): Boolean {
        MdmDevice.list("firewallDomain").clear()
        return true
    }

    fun addDomainRules(rules: Collection<String>): Boolean = MdmDevice.list("firewallDomain").addAll(rules)

    fun setIptablesOption(enabled: Boolean) = MdmDevice.set("iptables", enabled)
}
