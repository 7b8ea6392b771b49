/*
 * Each emitted app list makes the activity's view model reload app pages and update all, without
 * reading the list.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.data.entity.AppInfo
import kotlinx.coroutines.flow.FlowCollector

class AppListCollector(private val activity: HomeActivity) : FlowCollector<List<AppInfo>> {
    override suspend fun emit(value: List<AppInfo>) {
        activity.viewModel.loadAppPagesAndUpdateAll()
    }
}
