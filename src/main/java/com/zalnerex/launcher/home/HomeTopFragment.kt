/*
 * Fills the top bar from HomeTopViewModel's flows and routes its buttons: user info to the user
 * center, the network icon to Wi-Fi selection, logout to HomeViewModel.logout. Each flow is
 * collected in the view's lifecycle scope, so the collectors stop when the view is destroyed and
 * start again with a new view. topViewModel.load runs once per created view, and each resume is
 * passed on to the view model.
 */
package com.zalnerex.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.config.Permission
import com.zalnerex.launcher.common.network.NetworkType
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.visible
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.platform.databinding.HomeTopFragBinding
import com.zalnerex.launcher.router.ZRouter
import com.zaze.utils.date.DateUtil
import kotlinx.coroutines.launch

/**
 * The top bar of the default pages: logo, school and name (opens the user center), unread dot,
 * clock and date, network, battery, debug button (debug mode) and logout.
 */
class HomeTopFragment : AbsFragment() {
    private val viewModel: HomeViewModel by myActivityViewModels()
    private val topViewModel: HomeTopViewModel by myViewModels()
    /**
     * Set in onCreateView; touching it before then throws.
     */
    private lateinit var binding: HomeTopFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeTopFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeUserInfoTv.onClick { ZRouter.build("/user/center").navigate(activity) }
        binding.homeNetStatusIv.onClick { topViewModel.selectWifi() }
        binding.homeLogoutIv.onClick { viewModel.logout() }
        // Outside debug mode the button keeps its layout visibility and gets no click handler.
        if (Permission.isDebugMode()) {
            binding.homeDebugBtn.visible()
            binding.homeDebugBtn.onClick { ZRouter.build("app/debug").navigate(requireActivity()) }
        }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            topViewModel.userInfo.collect {
                // Null parts are dropped: school A with no name shows only A, and both present
                // show A · name.
                binding.homeUserInfoTv.text = listOfNotNull(it.uiSchoolName, it.userName).joinToString(" · ")
            }
        }
        // A null logo keeps whatever image the view already shows.
        scope.launch { topViewModel.logo.collect { bitmap -> bitmap?.let { binding.homeLogoIv.setImageBitmap(it) } } }
        scope.launch {
            topViewModel.messageCount.collect { binding.ivRedPoint.visibility = if (it > 0) View.VISIBLE else View.GONE }
        }
        scope.launch {
            topViewModel.clockTime.collect {
                // 24-hour time; the date line adds month, day and the short Chinese weekday.
                binding.homeClockTv.text = DateUtil.timeMillisToString(it.timeMillis, "HH:mm")
                binding.homeDateTimeTv.text = DateUtil.timeMillisToString(it.timeMillis, "MM月dd日") + " " +
                        DateUtil.getWeek(it.timeMillis).cn_s
            }
        }
        scope.launch {
            topViewModel.networkState.collect {
                // Disabled beats type: with no connection the break icon shows even for Wi-Fi, and
                // any enabled type other than Wi-Fi shows the phone icon.
                binding.homeNetStatusIv.setImageResource(
                    when {
                        !it.enabled -> R.drawable.ic_network_break
                        it.networkType is NetworkType.Wifi -> R.drawable.ic_network_wifi
                        else -> R.drawable.ic_network_phone
                    }
                )
            }
        }
        scope.launch {
            topViewModel.batteryStatus.collect {
                binding.homeBatteryTv.text = "${it.percent}%"
                binding.homeBatteryStatusIv.visibility = if (it.showBatteryIcon) View.VISIBLE else View.GONE
                // Charging wins over level; otherwise above 50 shows more, 21 to 50 normal and 20
                // or less the low icon, e.g. 50 gives normal and 20 gives low.
                binding.homeBatteryStatusIv.setImageResource(
                    when {
                        it.charging -> R.drawable.ic_battery_charging_zhizi
                        it.percent > 50 -> R.drawable.ic_battery_more_zhizi
                        it.percent > 20 -> R.drawable.ic_battery_normal_zhizi
                        else -> R.drawable.ic_battery_less_zhizi
                    }
                )
            }
        }
        // Runs on each view creation, so a recreated view loads its data again.
        topViewModel.load()
    }

    override fun onResume() {
        super.onResume()
        topViewModel.onResume()
    }
}
