/*
 * Supplies a fragment pager with one AppFragment per page, each built from this adapter's layout
 * type and the page position as its index. The fragment then uses that type and index to load its
 * own page's items from the view model.
 */
package com.zalnerex.launcher.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zalnerex.launcher.common.adapter.BaseFragmentAdapter
import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.component.MyLog

class AppPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val pageType: AppLayoutType,
    list: Collection<List<HomeItem>>?
) : BaseFragmentAdapter<List<HomeItem>>(fm, lifecycle, list) {

    override fun createFragment(position: Int): Fragment {
        MyLog.i("[Lc]::", "AppPagerAdapter createFragment:$position")
        return AppFragment.newInstance(pageType.type, position)
    }
}
