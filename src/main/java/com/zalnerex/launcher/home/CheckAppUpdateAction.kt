/*
 * Starts a bulk update of all apps, wiring the progress, success and failure callbacks to the
 * model.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.util.TraceHelper
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.service.ServiceStatus

/**
 * desc   : 检查应用更新状态
 */
suspend fun checkAppUpdateAll(model: HomeViewModel, status: ServiceStatus) {
    MyLog.i("[Lc]::", "正在检查应用更新状态...")
    // Both the done and error callbacks end this section, so its name must match theirs exactly.
    TraceHelper.beginSection("检查应用更新状态")
    ModelFactory.getAppUpdateModel().updateAllApps(
        ShowProgressCallback(model),
        AppUpdateDoneCallback(model),
        AppUpdateErrorCallback(model, status)
    )
}
