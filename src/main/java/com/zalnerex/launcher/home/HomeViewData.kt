/*
 * Value types for the top bar; as data classes they compare by content, so an unchanged value
 * equals the previous one.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.network.NetworkType

/**
 * What the top bar shows.
 */
sealed class HomeViewData {
    data class UserInfo(val userName: String?, val userType: Int, val uiSchoolName: String?, val platformEdition: String?) : HomeViewData()

    /**
     * showBatteryIcon decides only whether the icon is visible; the percent still shows as text.
     */
    data class Battery(val percent: Int, val charging: Boolean, val showBatteryIcon: Boolean) : HomeViewData()

    data class Network(val networkType: NetworkType, val enabled: Boolean) : HomeViewData()

    data class ClockTime(val timeMillis: Long) : HomeViewData()
}
