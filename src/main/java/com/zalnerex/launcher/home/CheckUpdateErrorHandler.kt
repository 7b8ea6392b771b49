/*
 * Error path for the update check: it hides progress and reposts the countdowns from the config
 * singleton, ignoring the collector and the throwable.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.data.CheckDataEntity
import com.zalnerex.launcher.data.CountDownConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * desc   : 检查更新后隐藏进度，刷新倒计时
 */
suspend fun onCheckUpdateError(
    model: HomeViewModel,
    collector: FlowCollector<in CheckDataEntity>,
    e: Throwable
) {
    model.hideProgress()
    model.countDown.postValue(CountDownConfig.getInstance().getCountDowns())
}
