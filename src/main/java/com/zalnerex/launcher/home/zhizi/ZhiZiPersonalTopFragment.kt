/*
 * Shows the personal-info top bar of a home screen: avatar, network and battery status icons, a
 * logout button and views that open the user center. Two view models feed it. The activity-scoped
 * HomeViewModel supplies the theme and logout, and the fragment-scoped ZhiZiHomeTopViewModel
 * supplies status icons and the avatar. Theme changes recolor the small icons, and status updates
 * arrive through LiveData and a coroutine flow. Loading starts once the view exists, and the
 * avatar is reloaded on every resume.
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
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.setImageTintRes
import com.zalnerex.launcher.data.util.ext.createMyViewModelLazy
import com.zalnerex.launcher.data.util.ext.obtainViewModelFactory
import com.zalnerex.launcher.home.HomeViewModel
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.platform.databinding.ZhiziHomeTopPersonFragBinding
import com.zalnerex.launcher.router.ZRouter
import com.zaze.utils.ZOnClickHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZhiZiPersonalTopFragment : AbsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with this wrapped context makes the layout resolve its theme
        // attributes from the ZhiZi personal style instead of the host activity's theme.
        val context = ContextThemeWrapper(requireActivity(), R.style.CustomTheme_ZhiZi_Personal)
        dataBinding = ZhiziHomeTopPersonFragBinding.inflate(inflater.cloneInContext(context), container, false)
        // Using the view's lifecycle stops layout LiveData updates once the view is destroyed,
        // even while the fragment itself lives on.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = topViewModel
        return dataBinding.root
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: ZhiziHomeTopPersonFragBinding

    // Shared with the host activity
    private val viewModel: HomeViewModel by createMyViewModelLazy(
        { activity as ComponentActivity? },
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { obtainViewModelFactory() }
    )

    // Scoped to this fragment
    private val topViewModel: ZhiZiHomeTopViewModel by createMyViewModelLazy(
        { activity as ComponentActivity? },
        ZhiZiHomeTopViewModel::class,
        { viewModelStore },
        { obtainViewModelFactory() }
    )

    private var batteryStatusJob: Job? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view referenced by the homeUserInfoGroup constraint group gets the same handler,
        // so tapping any part of the user info opens the user center.
        for (id in dataBinding.homeUserInfoGroup.referencedIds) {
            ZOnClickHelper.setOnClickListener(view.findViewById<View>(id)) {
                ZRouter.build("/user/center").navigate(activity)
            }
        }

        viewModel.themeData.observe(viewLifecycleOwner) {
            val colorBgRes: Int
            val colorTintRes: Int
            when (it) {
                // Only the dark theme changes the background color; both branches use the same
                // icon tint.
                R.style.CustomTheme_Dark -> {
                    colorBgRes = R.color.zhizi_home_small_icon_bg_dark
                    colorTintRes = R.color.zhizi_home_small_icon_tint_personal
                }
                else -> {
                    colorBgRes = R.color.zhizi_home_small_icon_bg_personal
                    colorTintRes = R.color.zhizi_home_small_icon_tint_personal
                }
            }

            dataBinding.homeBatteryStatusIv.setBackgroundTintList(colorBgRes)
            dataBinding.homeNetStatusIv.setBackgroundTintList(colorBgRes)
            dataBinding.homeLogoutIv.setBackgroundTintList(colorBgRes)

            dataBinding.homeBatteryStatusIv.setImageTintRes(colorTintRes)
            dataBinding.homeNetStatusIv.setImageTintRes(colorTintRes)
            dataBinding.homeLogoutIv.setImageTintRes(colorTintRes)

            dataBinding.homePlatformEditionTv.setBackgroundTintList(colorBgRes)
        }

        // 监听状态
        topViewModel.netStatusRes.observe(viewLifecycleOwner) { imgRes ->
            dataBinding.homeNetStatusIv.setImageResource(imgRes)
        }
        // The job runs in the fragment's lifecycleScope, which outlives a destroyed view, so the
        // earlier collector is cancelled before launching to keep a recreated view from having
        // two.
        batteryStatusJob?.cancel()
        batteryStatusJob = lifecycleScope.launch {
            // Only the second element of each pair, an image resource, is used.
            topViewModel.batteryStatus.collect { pair ->
                dataBinding.homeBatteryStatusIv.setImageResource(pair.second)
            }
        }

        // 退出登录
        dataBinding.homeLogoutIv.onClick {
            viewModel.logout()
        }

        // Called after the observers are attached, so the first values reach the views.
        topViewModel.load()
    }

    override fun onResume() {
        super.onResume()
        topViewModel.onResume()

        // Runs on every resume; a null result leaves the current avatar image untouched.
        topViewModel.loadAvatar()?.into(dataBinding.homeUserAvatarIv)
    }
}
