/*
 * Builds the launcher's home pages and screen themes from the layout types of the account held in
 * SessionData, and gives fixed answers for every other part of the ViewPageModel contract.
 * getHomePage picks one of two page lists and turns each entry into a HomePage that holds factory
 * lambdas. Fragments and tab indicators are therefore created only when a caller invokes those
 * lambdas. Each indicator is built by createIndicator. getPageTheme makes the same
 * ZhiZi-or-default choice, but it checks the raw layout types directly. The remaining overrides
 * return constant flows or values, or do nothing.
 */
package com.zalnerex.launcher.data

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.common.constants.Desktop
import com.zalnerex.launcher.common.constants.LauncherLayoutType
import com.zalnerex.launcher.common.data.entity.DesktopConfig
import com.zalnerex.launcher.common.data.entity.HomePage
import com.zalnerex.launcher.common.data.entity.PageTheme
import com.zalnerex.launcher.common.model.ViewPageModel
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.db.room.entities.ControlMode
import com.zalnerex.launcher.home.HomeBackgroundFragment
import com.zalnerex.launcher.home.HomePagerFragment
import com.zalnerex.launcher.home.HomeTopFragment
import com.zalnerex.launcher.home.zhizi.ZhiZiBackgroundFragment
import com.zalnerex.launcher.home.zhizi.ZhiZiPersonalBackgroundFragment
import com.zalnerex.launcher.home.zhizi.ZhiZiPersonalTopFragment
import com.zalnerex.launcher.home.zhizi.ZhiZiTopFragment
import com.zalnerex.launcher.platform.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ViewPageModelImpl : ViewPageModel {

    override fun getHomePage(controlMode: ControlMode): List<HomePage> {

        val layoutType = LauncherLayoutType.trans(SessionData.account?.layoutTypes)

        MyLog.i("[Lc]::", "getHomePage: $layoutType")

        // The ZhiZi page list is used only when the converted account layout types include ZhiZi.
        // Any other result, including the one produced from a null account, falls back to the
        // Default list.
        val layoutPageList = if (layoutType.contains(LauncherLayoutType.ZhiZi)) {
            LauncherLayoutType.ZhiZi.appLayoutType
        } else {
            LauncherLayoutType.Default.appLayoutType
        }

        // A page's number is its position in the chosen list. For example, the second entry gets
        // page = 1. Every call to one of the stored lambdas creates a new fragment or view.
        return layoutPageList.mapIndexed { index, appLayoutType ->
            when (appLayoutType) {
                // These three types share the standard top, pager and background fragments. Only
                // the indicator's layout differs between them.
                AppLayoutType.NegativeScreen, AppLayoutType.Default, AppLayoutType.SchoolNation ->
                    HomePage(appLayoutType, page = index,
                        topFragmentProvider = { HomeTopFragment() },
                        getHomePagerFragment = { HomePagerFragment.newInstance(it) },
                        getHomeBackgroundFragment = { HomeBackgroundFragment() },
                        createLayoutSwitchIndicator = { context ->
                            createIndicator(context, appLayoutType)
                        })
                AppLayoutType.General ->
                    HomePage(appLayoutType, page = index,
                        topFragmentProvider = { ZhiZiTopFragment() },
                        getHomePagerFragment = { HomePagerFragment.newInstance(it) },
                        getHomeBackgroundFragment = { ZhiZiBackgroundFragment() },
                        createLayoutSwitchIndicator = { context ->
                            createIndicator(context, appLayoutType)
                        })
                // Of the three branches, only the Personal background fragment receives the
                // lambda's argument, through newInstance(it).
                AppLayoutType.Personal ->
                    HomePage(appLayoutType, page = index,
                        topFragmentProvider = { ZhiZiPersonalTopFragment() },
                        getHomePagerFragment = { HomePagerFragment.newInstance(it) },
                        getHomeBackgroundFragment = {
                            ZhiZiPersonalBackgroundFragment.newInstance(it)
                        },
                        createLayoutSwitchIndicator = { context ->
                            createIndicator(context, appLayoutType)
                        })

            }

        }

    }

    private fun createIndicator(context: Context, appLayoutType: AppLayoutType): View {
        // The when has no else branch, so every AppLayoutType value needs an entry here. Each
        // inflated layout's root must be a TabLayout, or the cast below throws.
        val tabLayout: TabLayout = when (appLayoutType) {
            AppLayoutType.NegativeScreen -> View.inflate(
                context, R.layout.home_main_tab_layout, null
            )
            AppLayoutType.Default -> View.inflate(context, R.layout.home_tab_layout, null)
            AppLayoutType.Personal -> View.inflate(context, R.layout.zhizi_home_tab_layout, null)
            AppLayoutType.General -> View.inflate(context, R.layout.zhizi_home_tab_layout, null)
            AppLayoutType.SchoolNation -> View.inflate(context, R.layout.home_tab_layout, null)
        } as TabLayout

        // Clearing the selected-tab drawable and turning off clicks means the TabLayout only
        // displays tabs. It does not react to taps.
        tabLayout.setSelectedTabIndicator(null)
        tabLayout.isClickable = false
        // Personal and General inflate the same layout, so this tag, built from the type's value,
        // is what tells their indicators apart.
        val tag = "tabLayout_" + appLayoutType.type
        tabLayout.tag = tag

        MyLog.i("[Lc]::", "add $tag,  $tabLayout")
        return tabLayout
    }

    override fun getPageTheme(): PageTheme {
        val layoutTypes = SessionData.account?.layoutTypes
        // A null account, or one without the ZhiZi layout type value, gets the default light and
        // dark styles.
        return if (layoutTypes != null && layoutTypes.contains(
                LauncherLayoutType.ZhiZi.layoutType
            )
        ) {
            // The ZhiZi theme places the same style in three of the positional slots. Only the
            // login theme and the dialog theme match the default branch.
            PageTheme(R.style.CustomTheme_ZhiZi_Default,
                R.style.CustomTheme_ZhiZi_Default, R.style.UserCenterTheme_ZhiZi,
                R.style.UserLoginTheme, R.style.CustomTheme_ZhiZi_Default,
                materialDialogTheme = R.style.MaterialDialog_Normal)
        } else {

            PageTheme(R.style.CustomTheme_Light,
                R.style.CustomTheme_Dark, R.style.UserCenterTheme,
                R.style.UserLoginTheme, R.style.CustomTheme_Light,
                materialDialogTheme = R.style.MaterialDialog_Normal)
        }
    }

    /**
     * The flow emits a single null and then completes, so callers always see no desktop config.
     */
    override fun requestDesktopConfig(desktop: Desktop): Flow<DesktopConfig?> {
        return flowOf(null)
    }

    override fun requestStudyDeskBg(): Flow<String?> {
        return flowOf(null)
    }

    /**
     * The flow always emits true, so no app launch is ever refused by this check.
     */
    override suspend fun checkAppLaunch(packageName: String, appName: String): Flow<Boolean> {
        return flowOf(true)
    }

    /**
     * The message is never shown and the listener is never called.
     */
    override suspend fun showTrafficDialog(message: CharSequence, onClickListener: View.OnClickListener) {
        // no op
    }

    /**
     * Returning null together with false from isNeedSecondFloorSlideGuide means no second floor
     * page and no guide for it.
     */
    override fun getSecondFloor(): Fragment? {
        return null
    }

    override fun isNeedSecondFloorSlideGuide(): Boolean {
        return false
    }

    override fun updateSecondFloorSlideGuideStatus(isNeed: Boolean) {
        // no op
    }
}
