/*
 * Each emitted day-words value, including null, only makes the view model reload app pages,
 * without reading the value.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.data.entity.DayWords
import kotlinx.coroutines.flow.FlowCollector

class DayWordsCollector(private val activity: HomeActivity) : FlowCollector<DayWords?> {
    override suspend fun emit(value: DayWords?) {
        activity.viewModel.loadAppPages()
    }
}
