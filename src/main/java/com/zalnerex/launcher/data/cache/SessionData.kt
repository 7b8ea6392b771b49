package com.zalnerex.launcher.data.cache

// TEMPORARY (device branch): the login branch owns SessionData; these are only the members
// SystemSDK reads, until the login data layer lands on main.
object SessionData {
    @JvmStatic
    fun isStudent(): Boolean = true

    @JvmStatic
    fun isUnderSchoolControl(): Boolean = true

    @JvmStatic
    fun isConfigEnabled(key: String): Boolean = false
}
