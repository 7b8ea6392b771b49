package com.zalnerex.launcher.common.config

import com.zalnerex.launcher.BuildConfig

/**
 * What this build is: which client (student/teacher) and business line (toB/toC) its flavour is,
 * its version, and the packages of the platform, the MDM side and the launcher shell.
 */
object ClientConfig {

    /** The launcher shell ("大厅"), a separate app from this platform. */
    private const val LAUNCHER_SHELL = "com.zalnerex.launcher"

    /** Apps of the platform itself, which device control never restricts. */
    val platformLevelApps: Set<String> = setOf(BuildConfig.APPLICATION_ID, LAUNCHER_SHELL)

    fun getAppVersion(): String = BuildConfig.VERSION_NAME

    fun getPackageName(): String = BuildConfig.APPLICATION_ID

    /** The MDM side is built into this app: its MainActivity is the home activity policies name. */
    fun getMdmPackageName(): String = BuildConfig.APPLICATION_ID

    fun getLauncherShell(): String = LAUNCHER_SHELL

    fun isStudentClient(): Boolean = BuildConfig.FLAVOR_client == "student"

    fun isTeacherClient(): Boolean = BuildConfig.FLAVOR_client == "teacher"

    fun is2B(): Boolean = BuildConfig.FLAVOR_business == "toB"

    @JvmStatic
    fun is2C(): Boolean = BuildConfig.FLAVOR_business == "toC"
}
