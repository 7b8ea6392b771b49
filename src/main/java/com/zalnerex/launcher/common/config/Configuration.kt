package com.zalnerex.launcher.common.config

import com.zalnerex.launcher.BuildConfig

/**
 * The server environment this build talks to, and the platform server's base URL.
 */
object Configuration {

    /** The environment's name as the build sets it (e.g. "Production"). */
    @JvmStatic
    fun getEnvironmentDesc(): String = BuildConfig.ENV

    /**
     * Base URL of the platform server, a setting: the system property `platform.url`, else
     * "http://127.0.0.1:" + the system property `platform.port` (8765 by default). Read on every
     * call, so a changed setting takes effect at once.
     */
    @JvmStatic
    val platformUrl: String
        get() = System.getProperty("platform.url")
            ?: ("http://127.0.0.1:" + System.getProperty("platform.port", "8765"))
}
