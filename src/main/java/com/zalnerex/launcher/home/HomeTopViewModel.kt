/*
 * Supplies the home top bar with flows of user info, logo, unread message count, battery, network
 * state and a minute clock. The mutable shared flows have no replay, so a value emitted while
 * nothing collects is lost, and screens must collect before load or onResume. load fetches account
 * data and message counts on the IO dispatcher, while a config request reruns MDM rules and then
 * loads the logo. onResume registers the clock task, and onCleared removes it.
 */
package com.zalnerex.launcher.home

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.receiver.BatteryReceiver
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.app.SpecialApp
import com.zalnerex.launcher.data.util.plugins.LooperTask
import com.zalnerex.launcher.data.util.plugins.TaskPlugins
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.user.utils.LogoWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeTopViewModel(application: Application) : AbsAndroidViewModel(application) {
    /**
     * No replay buffer: an emission with no collector is dropped.
     */
    val userInfo: MutableSharedFlow<HomeViewData.UserInfo> = MutableSharedFlow()

    val logo: MutableSharedFlow<Bitmap?> = MutableSharedFlow()

    val messageCount = MutableSharedFlow<Int>()

    /**
     * Maps receiver battery updates into view data on each collection.
     */
    val batteryStatus: Flow<HomeViewData.Battery> =
        BatteryReceiver.batteryStatus.map {
            HomeViewData.Battery(it.percent, it.charging, it.showBatteryIcon)
        }

    /**
     * The second Network argument is the type's isEnable flag.
     */
    val networkState: Flow<HomeViewData.Network> = NetworkUtil.networkType.map {
        HomeViewData.Network(it, it.isEnable)
    }

    val clockTime: MutableSharedFlow<HomeViewData.ClockTime> = MutableSharedFlow()

    private val dateTimeTask = object : LooperTask() {
        override fun calculateNextDelay(): Long {
            // Waits until the next whole minute: at 45,000 ms past a minute, this gives 15,000 ms.
            return 60_000 - (System.currentTimeMillis() % 60_000)
        }

        override fun initialDelay(): Long {
            // The first tick runs immediately, so the clock shows a value at once.
            return 0
        }

        override fun run() {
            // 每分钟更新一次， 对齐到分割点
            viewModelScope.launch {
                clockTime.emit(HomeViewData.ClockTime(System.currentTimeMillis()))
            }
        }
    }

    /**
     * The coroutine stays suspended in collect for as long as the message count flow runs,
     * forwarding each count to messageCount.
     */
    fun load() {
        viewModelScope.launch(ThreadPlugins.ioDispatcher) {
            val userInfo = SessionData.reloadAccountInfo()
            this@HomeTopViewModel.userInfo.emit(
                HomeViewData.UserInfo(
                    userInfo.userName, userInfo.userType, userInfo.uiSchoolName, userInfo.platformEdition
                )
            )
            // 同步消息红点数量
            ModelFactory.getMessageModel().getMessageRedCount().collect(messageCount)
        }

        // 重新加载MDM规则
        ModelFactory.getResourceUpdateModel().reqConfig(SessionData.getSchoolId()).doOnNext {
            // Each config emission reruns the configurable MDM rules.
            MyLog.d("[Lc]::MDM", "智通云配置变更，重新远程配置MDM规则")
            ModelFactory.getMdmModel().runConfigurableMdmRules()
        }
            .doFinally {
                // doFinally runs on completion, error or disposal, so the logo is loaded whichever
                // way the config request ends.
                loadLogo()
            }.subscribe(MyObserver(compositeDisposable))
    }

    private fun loadLogo() {
        // The map step launches a coroutine that emits the bitmap from it.get() to logo.
        LogoWidget.loadLogo(getApplication(), R.drawable.zty_logo).map {
            viewModelScope.launch {
                logo.emit(it.get())
            }
        }.subscribe(MyObserver(compositeDisposable))
    }

    /**
     * The clock task starts ticking only after the screen resumes.
     */
    fun onResume() {
        // 启动时间更新
        TaskPlugins.addLooperTask(dateTimeTask)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the task stops clock emissions once the view model is gone.
        TaskPlugins.removeLooperTask(dateTimeTask)
    }

    /**
     * 选择Wifi
     */
    fun selectWifi() {
        val networkType = SessionData.getNetworkType()
        // Wi-Fi turned off, or connected and authenticated, both open the Wi-Fi screen. Only a
        // connection still needing authentication goes to the authentication page.
        if (networkType.isDisable) {
            openWifi()
        } else if (networkType.isEnable && networkType.authState) {
            // 已经Wi-Fi连接的，如果认证成功，跳转Wi-Fi连接页面
            openWifi()
        } else {
            // 已经Wi-Fi连接的，如果需要认证，跳转认证页面
            SpecialApp.authenticationNetwork(getApplication())
        }
    }

    private fun openWifi() {
        // Progress is shown and hidden through the callbacks passed to startConnectWifi.
        SpecialApp.startConnectWifi(getApplication(), { showProgress(it) }, { hideProgress() })
    }
}
