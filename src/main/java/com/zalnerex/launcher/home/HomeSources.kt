package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.DayWords
import com.zalnerex.launcher.common.data.entity.PwdChangeSwitch
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.network.NetworkType
import com.zalnerex.launcher.data.cache.SessionData
import kotlinx.coroutines.flow.StateFlow

/** The student's apps, as the app model last loaded them. */
fun appsInitializer(): StateFlow<List<AppInfo>> = ModelFactory.getAppModel().homeAppList

/** The apps to place on the home pages. */
fun loadAppListForPages(): List<AppInfo> = ModelFactory.getAppModel().loadHomeApps()

/** Two day words are the same when their content is. */
val dayWordsComparator: (DayWords?, DayWords?) -> Boolean = { old, new -> old?.content == new?.content }

/** Once the network is back, checks the platform updates again. */
fun restoreUpdateOnNetwork(model: HomeViewModel, networkType: NetworkType) {
    if (networkType.isEnable) {
        model.stopRestoreUpdateSelfMonitor()
        model.onAppUpdateByWifiConnected()
    }
}

fun tipPasswordAccountAsync(): Account? = SessionData.account

fun tipPasswordSwitchAsync(): PwdChangeSwitch = ModelFactory.getAccountModel().getPwdChangeSwitch()
