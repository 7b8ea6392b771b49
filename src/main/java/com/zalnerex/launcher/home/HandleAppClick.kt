/*
 * Handles a tap on an app card: while the app can't start, the tap pauses or restarts its
 * download; otherwise it checks the install and download info before launching.
 */
package com.zalnerex.launcher.home

import android.view.View
import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.util.StartSpecialPackageNameUtils
import com.zalnerex.launcher.common.widget.CustomToast
import com.zalnerex.launcher.data.util.ApplicationUtil

/**
 * desc   : 启动应用
 */
suspend fun handleAppClick(
    model: HomeViewModel,
    detail: AppProgressHandler.UpdateDetail,
    appInfo: HomeItem.AppCard,
    view: View
) {
    // If neither pausing nor re-updating applies, the tap does nothing.
    if (!detail.canStartApp()) {
        if (detail.canPause()) {
            model.appUpdateModel.stopDownloadApp(AppUpdateTask(appInfo.getAppInfo()))
        } else if (detail.needReUpdate()) {
            model.appUpdateModel.downloadApp(AppUpdateTask(appInfo.getAppInfo()), true)
        }
        return
    }
    // An uninstalled app with no download URL is blocked with a toast, unless its package is on
    // the special list.
    if (!ApplicationUtil.isAppInstalled(appInfo.getPackageName())) {
        if (appInfo.getDownloadUrl()
                .isNullOrEmpty() && !StartSpecialPackageNameUtils.isXhSpecialPackageName(
                appInfo.getPackageName()
            )
        ) {
            CustomToast.showToast("未获取到" + appInfo.getAppName() + "下载信息!")
            return
        }
    }
    val startActivitySuccess = model.startAppSuccess(view.context, appInfo)
    // Logout is disabled after a successful launch and left clickable when the launch fails.
    model.setLogoutClickable(!startActivitySuccess)
}
