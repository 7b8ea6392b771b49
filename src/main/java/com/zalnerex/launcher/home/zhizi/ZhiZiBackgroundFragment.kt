/*
 * Shows the theme's mainBackground on a bare View and updates it each time themeData changes while
 * the view lives.
 */
package com.zalnerex.launcher.home.zhizi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.home.HomeViewModel
import com.zalnerex.launcher.platform.R

/**
 * The background of the ZhiZi shared page: the current theme's mainBackground.
 */
class ZhiZiBackgroundFragment : AbsFragment() {
    private val viewModel: HomeViewModel by myActivityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer goes away with the view.
        viewModel.themeData.observe(viewLifecycleOwner) { theme ->
            theme ?: return@observe
            // The theme value is read as a style resource for its mainBackground; if it has none,
            // the old background stays.
            val array = view.context.obtainStyledAttributes(theme, intArrayOf(R.attr.mainBackground))
            array.getDrawable(0)?.let { view.background = it }
            // The TypedArray must be recycled once the drawable has been read.
            array.recycle()
        }
    }
}
