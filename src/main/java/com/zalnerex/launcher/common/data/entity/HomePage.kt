package com.zalnerex.launcher.common.data.entity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.zalnerex.launcher.common.constants.AppLayoutType

/**
 * One home page: its layout type, the fragments that make it (top bar, app pager, background,
 * each given the page index) and its tab indicator.
 */
class HomePage(
    val appLayoutType: AppLayoutType,
    val topFragmentProvider: () -> Fragment,
    val getHomePagerFragment: (Int) -> Fragment,
    val getHomeBackgroundFragment: (Int) -> Fragment,
    createLayoutSwitchIndicator: (Context) -> View?,
    val page: Int = 0,
    val mainPage: Boolean = appLayoutType.type == AppLayoutType.Default.type,
    val backGroundUrl: String? = null
) {
    /** The app pages this page holds: its own. */
    val apps: List<HomePage> get() = listOf(this)

    val indicator: (Context) -> View? = createLayoutSwitchIndicator
}

/** A desktop's configuration (none is served yet). */
class DesktopConfig
