/*
 * Shows one home page whose layout is inflated under the personal style, paints its root view's
 * background from the shared view model's theme, and shows an empty-state image and text when that
 * page has no real items. The page index comes from saved state or arguments and selects the page
 * from HomeViewModel. Each emission of the items flow then re-reads that page's items. Both the
 * theme observer and the collecting coroutine are tied to the view lifecycle.
 */
package com.zalnerex.launcher.home.zhizi

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.component.ext.gone
import com.zalnerex.launcher.component.ext.visible
import com.zalnerex.launcher.data.util.ext.createMyViewModelLazy
import com.zalnerex.launcher.data.util.ext.obtainViewModelFactory
import com.zalnerex.launcher.home.HomeItem
import com.zalnerex.launcher.home.HomeViewModel
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.platform.databinding.ZhiziPersonalBackgroundFragBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZhiZiPersonalBackgroundFragment: AbsFragment() {

    companion object {
        private const val PAGE_INDEX = "pageIndex"
        fun newInstance(pageIndex: Int): ZhiZiPersonalBackgroundFragment {
            return ZhiZiPersonalBackgroundFragment().apply {
                // getPageIndex reads this key back from the arguments when saved state lacks it.
                arguments = Bundle().apply {
                    putInt(PAGE_INDEX, pageIndex)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var dataBinding: ZhiziPersonalBackgroundFragBinding
    // Shared with the hosting activity
    private val viewModel: HomeViewModel by createMyViewModelLazy(
        { activity as ComponentActivity },
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { obtainViewModelFactory() }
    )

    /**
     * Saved state takes precedence over arguments when it holds the key; missing arguments yield 0.
     */
    fun getPageIndex(savedInstanceState: Bundle?): Int {
        return if (savedInstanceState?.containsKey(PAGE_INDEX) == true) {
            savedInstanceState.getInt(PAGE_INDEX)
        } else {
            arguments?.getInt(PAGE_INDEX)?:0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cloned inflater resolves the layout's theme attributes against the personal style
        // rather than the activity's theme.
        dataBinding = ZhiziPersonalBackgroundFragBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    requireActivity(),
                    R.style.CustomTheme_ZhiZi_Personal
                )
            )
        )
        return dataBinding.root
    }

    private var homePageItemsJob: Job? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is resolved once per view creation, and the collector below reuses it.
        val homePage = viewModel.getHomePage(getPageIndex(savedInstanceState))
        viewModel.themeData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The default theme uses the personal theme's background
            val array = if (it == R.style.CustomTheme_ZhiZi_Default) {
                context?.obtainStyledAttributes(
                    R.style.CustomTheme_ZhiZi_Personal,
                    intArrayOf(R.attr.mainBackground)
                )
            } else {
                context?.obtainStyledAttributes(
                    it,
                    intArrayOf(R.attr.mainBackground)
                )
            }
            // A null context, or a theme that leaves mainBackground unset, keeps the current
            // background.
            view.background = array?.getDrawable(0) ?: view.background
            // The styled attribute array is recycled after its drawable is read.
            array?.recycle()
        }

        // Cancelling first means a recreated view never leaves a second collector running.
        homePageItemsJob?.cancel()
        homePageItemsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value itself is ignored; only this page's items are fetched again.
            viewModel.homePageItemsData.collect {
                val homePageItems = viewModel.getHomePageItems(homePage)
                if (homePageItems.isNullOrEmpty()) {
                    dataBinding.emptyIv.visible()
                    dataBinding.emptyTv.visible()
                } else if (homePageItems.size == 1 && homePageItems[0].size == 1 && homePageItems[0][0] is HomeItem.EmptyView) {
                    dataBinding.emptyIv.visible()
                    dataBinding.emptyTv.visible()
                } else {
                    dataBinding.emptyIv.gone()
                    dataBinding.emptyTv.gone()
                }
            }
        }
    }
}
