/*
 * Builds the home screen's top bar from a data-binding layout, with network and battery icons, a
 * message red dot, a logout button and an optional debug button. Its own ZhiZiHomeTopViewModel,
 * kept in the fragment's store, supplies the status icons and message count. HomeViewModel, shared
 * with the activity, supplies the theme and handles logout. onCreateView must run before
 * onViewCreated, which reads the binding it inflates, attaches every observer and the battery
 * collector, then calls load.
 */
package com.zalnerex.launcher.home.zhizi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.config.Permission
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.visible
import com.zalnerex.launcher.data.util.ext.createMyViewModelLazy
import com.zalnerex.launcher.data.util.ext.obtainViewModelFactory
import com.zalnerex.launcher.home.HomeViewModel
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.platform.databinding.ZhiziHomeTopFragBinding
import com.zalnerex.launcher.router.ZRouter
import com.zaze.utils.ZOnClickHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZhiZiTopFragment : AbsFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var dataBinding: ZhiziHomeTopFragBinding

    // Shared with the hosting activity
    private val viewModel by createMyViewModelLazy(
        { activity },
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { obtainViewModelFactory() }
    )
    /**
     * Holds the battery collector so the next onViewCreated can cancel the previous one.
     */
    private var batteryStatusJob: Job? = null
    private val topViewModel by createMyViewModelLazy(
        { activity },
        ZhiZiHomeTopViewModel::class,
        { viewModelStore },
        { obtainViewModelFactory() }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dataBinding = ZhiziHomeTopFragBinding.inflate(inflater, container, false)
        // Ties the layout's bound LiveData to the view's lifecycle, so it stops updating once the
        // view is destroyed.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = topViewModel
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val homeUserInfoGroup = dataBinding.homeUserInfoGroup
        // Every view listed in the group gets the same listener, so tapping any part of the user
        // info opens the user center.
        homeUserInfoGroup.referencedIds.let {
            for (id in it) {
                ZOnClickHelper.setOnClickListener(view.findViewById(id)) { // 基本资料
                    ZRouter.build("/user/center").navigate(activity)
                }
            }
        }
        topViewModel.netStatusRes.observe(viewLifecycleOwner) { imgRes ->
            dataBinding.homeNetStatusIv.setImageResource(imgRes)
        }
        // lifecycleScope belongs to the fragment, not its view, so a collector outlives a
        // destroyed view; cancelling first keeps a single collector when the view is rebuilt.
        batteryStatusJob?.cancel()
        batteryStatusJob = lifecycleScope.launch {
            topViewModel.batteryStatus.collect {
                // The second value of the pair is the drawable resource shown as the battery icon.
                val drawableRes = it.second
                dataBinding.homeBatteryStatusIv.setImageResource(drawableRes)
            }
        }
        // 显示theme
        viewModel.themeData.observe(viewLifecycleOwner) {
            // Only the dark custom theme picks the dark tint; any other theme id falls back to the
            // light tint.
            val tint = when (it) {
                R.style.CustomTheme_Dark -> {
                    R.color.zhizi_home_small_icon_bg_dark
                }

                else -> {
                    R.color.zhizi_home_small_icon_bg_light
                }
            }
            dataBinding.homeBatteryStatusIv.setBackgroundTintList(tint)
            dataBinding.homeNetStatusIv.setBackgroundTintList(tint)
            dataBinding.homeLogoutIv.setBackgroundTintList(tint)
            dataBinding.homeDebugBtn.setBackgroundTintList(tint)
            dataBinding.homePlatformEditionTv.setBackgroundTintList(tint)
        }
        topViewModel.messageRedCount.observe(viewLifecycleOwner) { count ->
            if (count != null && count > 0) {
                dataBinding.ivRedPoint.visibility = View.VISIBLE
            } else {
                dataBinding.ivRedPoint.visibility = View.GONE
            }
        }

        // The button is shown and given a click listener only in debug mode; otherwise it keeps
        // the visibility set in the layout.
        if (Permission.isDebugMode()) {
            dataBinding.homeDebugBtn.visible()
            dataBinding.homeDebugBtn.setOnClickListener {
                ZRouter.build("app/debug").navigate(requireActivity())
            }
        }
        dataBinding.homeLogoutIv.onClick {
            viewModel.logout()
        }

        topViewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the top view model can refresh its state
        // each time.
        topViewModel.onResume()
    }
}
