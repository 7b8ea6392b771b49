/*
 * attach stores the pager's adapter, listens to its data and to page changes, and builds the tabs.
 * populateTabs rebuilds them from scratch on each data change, and detach removes both listeners.
 */
package com.zalnerex.launcher.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout's tabs in step with a ViewPager2: one tab per page, configured by [configure];
 * the tab follows the page (the tabs are not clickable).
 */
class MyTabLayoutMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val configure: (tab: TabLayout.Tab, position: Int) -> Unit
) {
    private var adapter: RecyclerView.Adapter<*>? = null
    private var smoothScroll = false
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The bounds check guards against a page that has no tab yet; the selection check
            // skips a redundant select.
            if (position < tabLayout.tabCount && tabLayout.selectedTabPosition != position) {
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        }
    }
    /**
     * Moves and item-range changes do not rebuild the tabs.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = populateTabs()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = populateTabs()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = populateTabs()
    }

    /** @param smoothScroll whether the pager scrolls smoothly when the tab changes. */
    fun attach(smoothScroll: Boolean) {
        this.smoothScroll = smoothScroll
        // The adapter is read once here; with none set, no observer is registered and no tabs are
        // built.
        adapter = viewPager.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        viewPager.registerOnPageChangeCallback(pageCallback)
        populateTabs()
    }

    fun detach() {
        adapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        adapter = null
    }

    private fun populateTabs() {
        tabLayout.removeAllTabs()
        val count = adapter?.itemCount ?: 0
        for (i in 0 until count) {
            val tab = tabLayout.newTab()
            configure(tab, i)
            // false keeps each added tab from being selected while the list is rebuilt.
            tabLayout.addTab(tab, false)
        }
        if (count > 0) {
            // The pager's page is clamped to the tabs: with 3 tabs and current item 5, tab 2 is
            // selected.
            tabLayout.selectTab(tabLayout.getTabAt(viewPager.currentItem.coerceIn(0, count - 1)))
        }
    }
}
