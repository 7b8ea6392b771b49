/*
 * Disables or enables managed apps through the policy proxy, doing the work on one dedicated
 * handler thread. A logout event calls disableApps; disableApps and enableApps collect package
 * names with allApps on a coroutine, and controlApps posts them to the handler, where
 * updateAppState applies each one and records successes in historyOperatedApps. That map is only
 * touched inside posted runnables, including reset, so it stays on the handler thread.
 */
package com.zalnerex.launcher.control

import android.os.Handler
import android.os.HandlerThread

import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.event.LogoutEvent
import com.zalnerex.launcher.common.event.PrepareLogoutEvent
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.data.util.app.SpecialApp
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 负责禁用或启用所有应用
 */
@Suppress("MemberVisibilityCanBePrivate")
object ControlAppManager {

    @Volatile
    private var controlAppThread: HandlerThread
    @Volatile
    private var controlAppHandler: Handler

    init {
        // The thread must be started before its looper is read, since a HandlerThread only has a
        // looper once it runs.
        controlAppThread = HandlerThread("control_app_thread").apply {
            start()
        }
        controlAppHandler = Handler(controlAppThread.looper)
        EventBus.getDefault().register(this)
    }

    /**
     * Last state each package was successfully set to, keyed by the mapped package name, so a
     * non-forced request for the same state can be skipped.
     */
    private val historyOperatedApps = HashMap<String, ControlAppState>()

    /**
     * 应用状态信息
     * @param force 强制执行一次禁用或启用，不管当前/历史记录中的状态
     */
    private data class ControlAppState(var packageName: String, val enable: Boolean, val force: Boolean = false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPrepareLogout(event: PrepareLogoutEvent) {
        MyLog.d("[Lc]::Http", "用户登出-准备")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(event: LogoutEvent) {
        MyLog.d("[Lc]::Http", "用户登出-完成")
        // The apps returned by allApps are disabled once logout completes.
        disableApps()
    }

    fun disableApps() {
        ThreadPlugins.myScope.launchInMulti {
            MyLog.i("[Lc]::Control_app_state", "禁用所有应用")
            ControlAppManager.controlApps(ControlAppManager.allApps(), false)
        }
    }

    fun enableApps() {
        ThreadPlugins.myScope.launchInMulti {
            MyLog.i("[Lc]::Control_app_state", "启用所有应用")
            ControlAppManager.controlApps(ControlAppManager.allApps(), true)
        }
    }

    /**
     * 当前所有应用，除了本地声明的白名单、平台级应用和 com.xh.ime 以外的应用
     */
    internal fun allApps(): Set<String> {
        // 本地声明的白名单
        val localWhiteList = ModelFactory.getMdmModel().fixAppWhiteList
        // A package is kept only if it is in neither the local whitelist nor the platform-level
        // list and is not com.xh.ime; duplicates collapse in the set.
        return ModelFactory.getAppModel().appList.filter {
            !localWhiteList.contains(it.packageName) && !ClientConfig.platformLevelApps.contains(it.packageName) && it.packageName != "com.xh.ime"
        }.map { it.packageName }.toSet()
    }

    // === 单个应用状态控制部分 ===

    /**
     * 控制特定应用集合启用或禁用
     * @param force 是否每次调用都要执行一遍
     */
    private fun controlApps(packageNames: Collection<String>, enable: Boolean, force: Boolean = true) {
        if (packageNames.isNotEmpty()) {
            // disableApps and enableApps keep the default force of true, so each of their requests
            // is applied regardless of history.
            val states = packageNames.map { ControlAppState(it, enable, force) }
            controlAppHandler.post {
                updateAppState(states)
            }
        }
    }

    private fun updateAppState(expectAppStates: Collection<ControlAppState>) {
        expectAppStates.forEach {
            // 不论新旧状态如何，尝试将应用名称从系统名称映射为 Launcher 使用的名称
            val mappedPackageName = SpecialApp.mapSystemPackageName(it.packageName)
            if (mappedPackageName != null) {
                // The state object itself is renamed, so the history entry stored below uses the
                // mapped name.
                it.packageName = mappedPackageName
            }
            val packageName = it.packageName
            // 除非强制修改，否则当前状态和上一次状态相同则不进行状态修改
            val previousState = historyOperatedApps[packageName]
            // Example: with history holding enable=false, a non-forced enable=false request is
            // skipped, while enable=true goes ahead.
            val isSameState = previousState != null && previousState.enable == it.enable
            if (it.force || !isSameState) {
                val appInfo = ApplicationManager.getAppShortcut(packageName)
                if (!appInfo.isInstalled()) {
                    // Uninstalled packages leave history, so a later install is treated as never
                    // handled.
                    historyOperatedApps.remove(packageName)
                    return@forEach
                }
                val result = if (it.enable) {
                    PolicyManager.getApplicationPolicyProxy().setEnableApplication(packageName)
                } else {
                    // A disable request for this package is sent as an enable call instead.
                    if (packageName == "com.google.android.webview") {
                        // webview 不能禁用
                        PolicyManager.getApplicationPolicyProxy().setEnableApplication(packageName)
                    } else {
                        PolicyManager.getApplicationPolicyProxy().setDisableApplication(packageName)
                    }
                }
                if (result) {
                    // Only successful calls are recorded, so a failed one is tried again next time
                    // even without force.
                    historyOperatedApps[packageName] = it
                }
            }
        }
    }

    fun reset() {
        // Posting keeps the clear ordered after updates already queued.
        controlAppHandler.post { historyOperatedApps.clear() }
    }
}
