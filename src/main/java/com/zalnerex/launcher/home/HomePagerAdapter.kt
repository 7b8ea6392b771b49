/*
 * Gives a pager one HomePageFragment per position, passing only the index. The fragment looks up
 * the HomePage in the view model by that index. The page supplies the background, top and pager
 * fragments, which the fragment places into three containers of its layout.
 */
package com.zalnerex.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zalnerex.launcher.common.adapter.BaseFragmentAdapter
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.data.entity.HomePage
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.platform.R

/**
 * One fragment per home page, which stacks the page's background, top bar and app pager.
 */
open class HomePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    list: Collection<HomePage>?
) : BaseFragmentAdapter<HomePage>(fm, lifecycle, list) {

    /**
     * Only the index travels in the arguments, so the page must still be in the view model when
     * the fragment's view is created.
     */
    override fun createFragment(position: Int): Fragment = HomePageFragment.newInstance(position)
}

/**
 * A home page: its fragments come from the HomePage at its index in the home view model.
 */
class HomePageFragment : AbsFragment() {
    private val viewModel: HomeViewModel by myActivityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_page_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val index = requireArguments().getInt(PAGE_INDEX)
        // A missing page leaves the three containers empty.
        val page = viewModel.getHomePage(index) ?: return
        // On restore the child fragment manager brings back its own fragments; replacing them
        // again would build them a second time.
        if (savedInstanceState == null) {
            // commitNow attaches the children before onViewCreated returns rather than on a later
            // frame.
            childFragmentManager.beginTransaction()
                .replace(R.id.homePageBackground, page.getHomeBackgroundFragment(index))
                .replace(R.id.homePageTop, page.topFragmentProvider())
                .replace(R.id.homePagePager, page.getHomePagerFragment(index))
                .commitNow()
        }
    }

    companion object {
        private const val PAGE_INDEX = "pageIndex"

        fun newInstance(pageIndex: Int) = HomePageFragment().apply {
            arguments = Bundle().apply { putInt(PAGE_INDEX, pageIndex) }
        }
    }
}
