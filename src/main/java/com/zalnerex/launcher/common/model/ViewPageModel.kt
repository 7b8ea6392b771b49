/*
 * Declares what the home screen needs from its model without fixing how: plain getters for pages
 * and theme, flows that may yield null results, suspend calls for launch checks and a dialog, and
 * a fragment that may be null.
 */
package com.zalnerex.launcher.common.model

import android.view.View
import androidx.fragment.app.Fragment
import com.zalnerex.launcher.common.constants.Desktop
import com.zalnerex.launcher.common.data.entity.DesktopConfig
import com.zalnerex.launcher.common.data.entity.HomePage
import com.zalnerex.launcher.common.data.entity.PageTheme
import com.zalnerex.launcher.db.room.entities.ControlMode
import kotlinx.coroutines.flow.Flow

/**
 * The home's pages and themes for the signed-in account.
 */
interface ViewPageModel {
    fun getHomePage(controlMode: ControlMode = ControlMode()): List<HomePage>

    fun getPageTheme(): PageTheme

    fun requestDesktopConfig(desktop: Desktop): Flow<DesktopConfig?>

    fun requestStudyDeskBg(): Flow<String?>

    /**
     * Suspends and also returns a Flow, so a caller must call it from a coroutine and then collect
     * the result.
     */
    suspend fun checkAppLaunch(packageName: String, appName: String): Flow<Boolean>

    suspend fun showTrafficDialog(message: CharSequence, onClickListener: View.OnClickListener)

    fun getSecondFloor(): Fragment?

    fun isNeedSecondFloorSlideGuide(): Boolean

    fun updateSecondFloorSlideGuideStatus(isNeed: Boolean)
}
