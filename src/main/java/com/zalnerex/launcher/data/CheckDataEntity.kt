package com.zalnerex.launcher.data

/**
 * What the platform answers to the check after login: assist settings and the SDK licences.
 */
data class CheckDataEntity(val assist: Map<String, Any?>? = null, val sdkLicenses: List<SdkLicense>? = null) {
    data class SdkLicense(val id: String = "", val type: Int = 0, val status: Int = 0)
}

/** EventBus event: the platform (launcher or MDM) was updated. */
class PlatformUpdateEvent
