package com.zalnerex.launcher.common.config

import com.zalnerex.launcher.BuildConfig

/**
 * The server environment this build talks to, and the platform server's base URL.
 */
object Configuration {

    /** The environments a debug build can switch between on the config page (`/app/config`). */
    val environments: List<String> = listOf("Production", "Test", "Dev")

    /** The environment chosen on the config page, if any. */
    @Volatile
    private var chosenEnvironment: String? = null

    /** The environment's name: the one chosen on the config page, else the build's (e.g. "Production"). */
    @JvmStatic
    fun getEnvironmentDesc(): String = chosenEnvironment ?: BuildConfig.ENV

    @JvmStatic
    fun setEnvironment(environment: String) {
        chosenEnvironment = environment
    }

    /**
     * Base URL of the platform server, a setting: the system property `platform.url`, else the
     * environment's `platform.url.<environment>`, else "http://127.0.0.1:" + the system property
     * `platform.port` (8765 by default). Read on every call, so a changed setting takes effect at once.
     */
    @JvmStatic
    val platformUrl: String
        get() = System.getProperty("platform.url") ?: System.getProperty("platform.url." + getEnvironmentDesc())
            ?: ("http://127.0.0.1:" + System.getProperty("platform.port", "8765"))
}
