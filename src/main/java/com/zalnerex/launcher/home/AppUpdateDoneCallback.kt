/*
 * Success callback for the bulk app update: it marks the update check done and closes its trace
 * section.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.util.TraceHelper

/**
 * desc   : 应用更新完成 成功的回调
 */
class AppUpdateDoneCallback(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        model.stopRestoreUpdateSelfMonitor()
        model.checkUpdateRequestDone = true
        // Progress hides only once the forbidden request has also finished; otherwise it stays
        // shown.
        if (model.forbiddenRequestDone) {
            model.hideProgress()
        }
        TraceHelper.endSection("检查应用更新状态")
    }
}
