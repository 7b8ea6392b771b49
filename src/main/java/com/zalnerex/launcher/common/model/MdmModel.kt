package com.zalnerex.launcher.common.model

import io.reactivex.Observable

/**
 * The device-control rules.
 */
interface MdmModel {
    /** Packages the platform forbids on the device. */
    val appBlackList: Observable<HashSet<String>>

    /** Packages the launcher never disables (declared locally). */
    val fixAppWhiteList: MutableSet<String>

    /** Applies the device lock (or lifts it) as the client type and permissions say. */
    fun initMdmRules()

    /** Applies the rules that depend on the signed-in user. */
    fun runUserMdmRules()

    /** Applies the rules that follow the remote configuration. */
    fun runConfigurableMdmRules()

    fun wipeRecentTasks()
}
