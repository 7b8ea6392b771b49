/*
 * Builds grid items and attaches their callbacks; the two fixed tiles go through special, which
 * gives them a non-zero icon resource that the adapter draws instead of an installed app's icon.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.platform.R

/**
 * Builds the home grid's items.
 */
object HomeItemCreator {
    /**
     * The card keeps the default span of 1.
     */
    fun createAppCard(
        appInfo: AppInfo,
        appLayoutType: AppLayoutType,
        onClick: AppCardClick,
        onLongClick: (HomeItem.AppCard) -> Unit
    ): HomeItem.AppCard = HomeItem.AppCard(appInfo).also {
        it.onClick = onClick
        it.onLongClick = onLongClick
    }

    fun settingsAppCard(onClick: AppCardClick): HomeItem =
        special(AppInfo("com.xh.settings", "设置"), R.drawable.ic_home_settings, onClick)

    fun logoutAppCard(onClick: AppCardClick): HomeItem =
        special(AppInfo("logout", "注销"), R.drawable.ic_home_logout, onClick)

    fun emptyView(spanSize: Int): HomeItem = HomeItem.EmptyView(spanSize)

    /**
     * Only a click callback is set, so long presses on these tiles are not consumed.
     */
    private fun special(appInfo: AppInfo, icon: Int, onClick: AppCardClick) =
        HomeItem.AppCard(appInfo, special = icon).also { it.onClick = onClick }
}
