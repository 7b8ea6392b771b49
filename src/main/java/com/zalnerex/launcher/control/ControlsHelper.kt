/*
 * Starts the time-control reporting task from the control model's flow and forwards report
 * requests to it. start collects controlModeDetail on the control dispatcher and, on the first
 * emission, builds one ReportDataTask from its lastSyncTime and adds it as a looper task; report
 * does nothing until that has happened.
 */
package com.zalnerex.launcher.control

import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.LongTimeAndNightForbid
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.receiver.ScreenReceiver
import com.zalnerex.launcher.component.receiver.ScreenState
import com.zalnerex.launcher.control.task.ReportDataTask
import com.zalnerex.launcher.data.util.plugins.TaskPlugins
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.db.room.entities.ControlMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

object ControlsHelper {

    //时间控制上报数据的任务
    internal var reportDataTask: ReportDataTask? = null

    suspend fun report(
        appInfo: AppInfo? = null,
        sampling: Boolean = true,
        doSuccess: ((ControlMode) -> Unit)? = null,
        doFinally: ((ControlMode) -> Unit)? = null
    ) {
        // While reportDataTask is null the call is a no-op and neither callback runs.
        reportDataTask?.report(appInfo, sampling, doSuccess, doFinally)
    }

    /**
     * 获取统一的时间控制信息
     */
    private val controlModeDetail: Flow<LongTimeAndNightForbid> by lazy {
        // Built once on first access, so every start call collects the same flow object.
        ModelFactory.getControlModel().controlModeDetail()
    }

    /**
     * 启动时间管控
     */
    @JvmStatic
    fun start() {
        ThreadPlugins.myScope.launch(ThreadPlugins.controlExecutorStub.coroutineDispatcher) {
            MyLog.d("[Lc]::Control", "开始stu2b管控数据变化的监听")
            controlModeDetail.collect { forbid ->
                MyLog.d("[Lc]::Control", "stu2b管控数据变化 :$forbid")
                // Later emissions are only logged; the task keeps the lastSyncTime of the first
                // one.
                if (reportDataTask == null) {
                    val task = ReportDataTask(forbid.lastSyncTime)
                    MyLog.d("[Lc]::Control", "开始stu2b应用时长上报任务")
                    reportDataTask = task
                    TaskPlugins.addLooperTask(task)
                }
            }
        }
    }

    fun screenOn(): Boolean {
        ScreenReceiver.screenState.value.let {
            // Any state other than ScreenOff counts as on.
            return it != ScreenState.ScreenOff
        }
    }
}
