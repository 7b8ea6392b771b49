/*
 * Flow collector that stores each emitted check result on the model, closes the checkUpdate trace
 * section and then runs the model's follow-up step.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.util.TraceHelper
import com.zalnerex.launcher.data.CheckDataEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * desc   : 检查数据收集器
 */
class CheckDataCollector(private val model: HomeViewModel) : FlowCollector<CheckDataEntity> {
    override suspend fun emit(value: CheckDataEntity) {
        model.checkDataEntity = value
        TraceHelper.endSection("checkUpdate")
        // This runs after the field is set, so afterCheckData sees the new value.
        model.afterCheckData()
    }
}
