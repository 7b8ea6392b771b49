/*
 * Sets the home tab layout's visibility from the grouped home items, where each map value is a
 * group's list of pages.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.component.ext.gone
import com.zalnerex.launcher.component.ext.invisible
import com.zalnerex.launcher.component.ext.visible
import kotlinx.coroutines.flow.FlowCollector

class TabVisibilityCollector(private val activity: HomeActivity) : FlowCollector<Map<Int, List<List<HomeItem>>>> {
    override suspend fun emit(value: Map<Int, List<List<HomeItem>>>) {
        if (value.keys.isEmpty()) {
            activity.binding.homeTabLayout.gone()
        } else if (value.keys.size > 1) {
            activity.binding.homeTabLayout.visible()
        } else {
            // Single group: show tabs only when it spans more than one page
            val pagesSize = value.values.first().size
            // For example, {0: [p1, p2]} shows the tabs, but {0: [p1]} makes them invisible rather
            // than gone.
            if (pagesSize > 1) {
                activity.binding.homeTabLayout.visible()
            } else {
                activity.binding.homeTabLayout.invisible()
            }
        }
    }
}
