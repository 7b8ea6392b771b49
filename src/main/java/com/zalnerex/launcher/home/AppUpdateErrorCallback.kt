/*
 * Failure callback for the bulk app update: it closes the trace section, passes the failure to the
 * model, marks the check done and hides progress if the forbidden request has also finished.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.AppUpdateTask
import com.zalnerex.launcher.common.util.TraceHelper
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.service.ServiceStatus

/**
 * desc   : 应用更新完成 失败的回调
 */
class AppUpdateErrorCallback(private val model: HomeViewModel,private val status :ServiceStatus) :
    (AppUpdateTask?, String, String) -> Unit {
    override fun invoke(
        task: AppUpdateTask?,
        errorMsg: String,
        packageName: String
    ) {
        TraceHelper.endSection("检查应用更新状态")
        model.onZTYOrMDMUpdateError(task, errorMsg, packageName)
        model.checkUpdateRequestDone = true
        if (model.forbiddenRequestDone) {
            model.hideProgress()
        }
        // A failed update of the launcher itself or its MDM package restarts the self-update
        // monitor and logs the status given at construction.
        if (ClientConfig.getPackageName() == packageName || ClientConfig.getMdmPackageName() == packageName) {
            MyLog.i("[Lc]::App","平台更新失败: $packageName -> $status")
            model.startRestoreUpdateSelfMonitor()
        }
    }
}
