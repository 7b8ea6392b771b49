/*
 * Rebuilds the home pager when a new home page list arrives: it installs a fresh adapter, replaces
 * the tab mediator, and then reloads app pages.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.data.entity.HomePage
import kotlinx.coroutines.flow.FlowCollector

class HomePagesCollector(private val activity: HomeActivity) : FlowCollector<List<HomePage>> {
    override suspend fun emit(value: List<HomePage>) {
        val adapter = HomePagerAdapterStudent(activity.supportFragmentManager, activity.lifecycle, value)
        activity.binding.homeViewPager.adapter = adapter
        activity.run {
            // The previous mediator is detached before the new one is created.
            tabLayoutMediator?.detach()
            tabLayoutMediator = MyTabLayoutMediator(binding.homeTabLayout, binding.homeViewPager) { tab, position ->
                viewModel.getHomePage(position)?.let {
                    // A position with no home page keeps the tab's default view.
                    tab.customView = it.indicator.invoke(this)
                }
            }
        }
        activity.run {
            tabLayoutMediator?.attach(false)
        }
        // App pages reload only after the pager and tabs reflect the new page list.
        activity.viewModel.loadAppPages()
    }
}
