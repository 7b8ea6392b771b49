/*
 * Holds two component lists: settings pages forbidden under control, and a private HEM list.
 * allConfigComponentNameList joins them, and the setter switches only the HEM list through the
 * policy proxy.
 */
package com.zalnerex.launcher.manager

import android.content.ComponentName
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager

/**
 * System components the device control switches off.
 */
object ApplicationComponentNameListManager {
    private const val SETTINGS = "com.android.settings"

    /** Settings pages a controlled student must not reach. */
    val mdmForbiddenComponentNames: List<ComponentName> = listOf(
        ComponentName(SETTINGS, "$SETTINGS.Settings\$DevelopmentSettingsActivity"),
        ComponentName(SETTINGS, "$SETTINGS.Settings\$FactoryResetActivity"),
        ComponentName(SETTINGS, "$SETTINGS.Settings\$UserSettingsActivity")
    )

    /** Huawei system components switched off in HEM mode. */
    private val huaweiHemSystemComponentNames: List<ComponentName> = listOf(
        ComponentName("com.huawei.android.launcher", "com.huawei.android.launcher.unihome.UniHomeLauncher"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity")
    )

    /**
     * Settings pages first, then the HEM components: five entries in that order.
     */
    val allConfigComponentNameList: List<ComponentName> =
        mdmForbiddenComponentNames + huaweiHemSystemComponentNames

    fun setHuaweiHemSystemComponentState(enabled: Boolean) {
        for (componentName in huaweiHemSystemComponentNames) {
            // The proxy is fetched again for each component, and every component gets the same
            // enabled value.
            PolicyManager.getApplicationPolicyProxy().setApplicationComponentState(componentName, enabled)
        }
    }
}
