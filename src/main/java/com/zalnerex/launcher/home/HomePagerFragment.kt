/*
 * Shows one home page. onCreateView looks up the page by index in the activity-scoped
 * HomeViewModel, adds its app-list and background child fragments once, and builds an
 * AppPagerAdapter. onViewCreated then relies on the adapter and page stored there. It wires the
 * ViewPager2, attaches tab indicators from a TabLayout found by tag in the activity window, and
 * refreshes the app lists whenever the view model's page items flow emits. The fields carry state
 * from onCreateView to onViewCreated, so that order of calls is required.
 */
package com.zalnerex.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.HomePage
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.widget.NestedScrollableHost
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.data.util.ext.transact
import com.zalnerex.launcher.platform.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

open class HomePagerFragment : AbsFragment() {

    private val viewModel: HomeViewModel by myActivityViewModels()

    private var adapter: AppPagerAdapter? = null

    private var homePage: HomePage? = null

    private var homePageItemsJob: Job? = null

    fun getPageType(savedInstanceState: Bundle?): Int {
        // Saved state wins when it holds the key; else the arguments, else 0.
        val argument = arguments?.getInt(PAGE_TYPE) ?: 0
        // newInstance never stores a page type, so without a saved value this returns 0.
        return savedInstanceState?.getInt(PAGE_TYPE, argument) ?: argument
    }

    /**
     * Resolves the index the same way as the page type. It is the value newInstance puts in the
     * arguments.
     */
    fun getPageIndex(savedInstanceState: Bundle?): Int {
        val argument = arguments?.getInt(PAGE_INDEX) ?: 0
        return savedInstanceState?.getInt(PAGE_INDEX, argument) ?: argument
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // 数据准备
        val homePageIndex = getPageIndex(savedInstanceState)
        // A null page skips the child fragments and leaves adapter as it was, null on first
        // creation. The pager then gets no adapter, and the tab tag becomes "tabLayout_null".
        val currentHomePage = viewModel.getHomePage(homePageIndex)
        if (currentHomePage != null) {
            // The child fragments outlive this fragment's view, so a rebuilt view finds them added.
            if (childFragmentManager.findFragmentByTag("bgPage") == null) {
                // The app list and background fragments go in separate transactions. The "bgPage"
                // tag checked above guards both.
                childFragmentManager.transact {
                    // onViewCreated finds this fragment with the same "appPage_" tag pattern, but
                    // builds the suffix there from the page's page number.
                    add(HomeAppListFragment.newInstance(currentHomePage, homePageIndex), "appPage_${homePageIndex}")
                }
                childFragmentManager.transact {
                    val backFragment =
                        BackGroundFragment.newInstance(currentHomePage.backGroundUrl, currentHomePage.mainPage)
                    add(backFragment, "bgPage")
                }
            }
            // Pages are hosted by the child fragment manager and this fragment's lifecycle, so
            // they live and die with this fragment.
            adapter = AppPagerAdapter(childFragmentManager, lifecycle, currentHomePage.appLayoutType, null)

        }
        // Kept for the collector and the tab tag in onViewCreated.
        this.homePage = currentHomePage

        return inflater.inflate(R.layout.home_pager_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听首页数据变化，刷新应用列表
        homePageItemsJob?.cancel()
        // lifecycleScope belongs to the fragment, not its view, so the job survives a view
        // rebuild. Cancelling it first keeps only one collector running.
        homePageItemsJob = lifecycleScope.launch {
            viewModel.homePageItemsData.collect {
                // Gives other coroutines a turn before each refresh is handled.
                yield()
                // childFragmentManager is used below, so refreshes are skipped while the fragment
                // is detached.
                if (isAdded) {
                    val page = homePage
                    if (page != null) {
                        // The emitted value is not read. A main page refreshes the list fragment
                        // of every entry in its apps, while any other page refreshes only its own.
                        if (page.mainPage) {
                            page.apps.forEach { hPage ->
                                val fragment = childFragmentManager.findFragmentByTag("appPage_${hPage.page}")
                                if (fragment is HomeAppListFragment) {
                                    fragment.requestUpdateApps()
                                }
                            }
                        } else {
                            val fragment = childFragmentManager.findFragmentByTag("appPage_${page.page}")
                            if (fragment is HomeAppListFragment) {
                                fragment.requestUpdateApps()
                            }
                        }
                    }
                }
            }
        }

        // Gives the scroll host the inner pager so it can follow that pager's page changes.
        view.findViewById<NestedScrollableHost>(R.id.nestedScrollHost)
            .registerChildViewPagerOnPageChangeCallback(view.findViewById(R.id.homeAppPager))

        // A ViewPager2's first child is its internal RecyclerView. Turning off its overscroll
        // removes the edge glow.
        val recyclerView = requireView().findViewById<ViewPager2>(R.id.homeAppPager).getChildAt(0)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps three pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.homeAppPager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.homeAppPager).adapter = adapter
        val tabLayoutTag = "tabLayout_" + homePage?.appLayoutType?.type
        // The TabLayout lives in the activity's view tree, not this fragment's. A failed lookup is
        // printed and treated as no tab layout.
        val tabLayout = try {
            requireActivity().window?.decorView?.findViewWithTag<TabLayout>(tabLayoutTag)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        MyLog.i("[Lc]::", "get $tabLayoutTag,  $tabLayout")
        // Without a matching TabLayout, no tab indicators are attached.
        tabLayout?.let {
            // Each tab gets a custom indicator view. When ClientConfig.is2C() is true, position 0
            // uses the main-page indicator layout.
            MyTabLayoutMediator(
                it,
                requireView().findViewById(R.id.homeAppPager)
            ) { tab, position ->

                val indicatorView =
                    layoutInflater.inflate(if (ClientConfig.is2C() && position == 0) R.layout.home_page_main_indicator_layout else R.layout.home_page_indicator_layout, null)
                // Every indicator gets the same fixed width and height from dimension resources.
                val layoutParams = ViewGroup.LayoutParams(
                    getDimen(R.dimen.home_indicator_width),
                    getDimen(R.dimen.home_indicator_height)
                )
                indicatorView.layoutParams = layoutParams

                tab.customView = indicatorView
            }.attach(true)
        }
    }

    companion object {
        private const val PAGE_TYPE = "pageType"
        private const val PAGE_INDEX = "pageIndex"

        /**
         * @param pageIndex 当前页在列表中位置
         * */
        fun newInstance(pageIndex: Int): HomePagerFragment {
            // Only the page index goes into the arguments.
            return HomePagerFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_INDEX, pageIndex)
                }
            }
        }
    }
}
