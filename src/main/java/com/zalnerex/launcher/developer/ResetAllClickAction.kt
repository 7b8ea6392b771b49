/*
 * Undoes the device-management restrictions when its view is clicked. It deletes downloaded
 * upgrade files, then works through the restriction, application, setting, firewall, device,
 * date-time, Wi-Fi and license proxies from PolicyManager, re-enabling features and apps and
 * logging each call's returned value. Some steps run only when DeviceSupportCompat or ClientConfig
 * report a matching device or client. Steps run one after another with no rollback, so a call that
 * throws skips every later step. The last step re-enables each package from the MDM model's app
 * black list, which happens only once that stream is subscribed.
 */
package com.zalnerex.launcher.developer

import android.os.Build
import android.view.KeyEvent
import android.view.View

import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.constants.FilePath
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.common.sdk.proxy.SettingsTopLevelMenu
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.manager.ApplicationComponentNameListManager
import com.zalnerex.mdm.config.StatusBarButton
import com.zaze.utils.FileUtil

/**
 * 一键还原：撤销所有设备管控设置
 */
internal object ResetAllClickAction : (View) -> Unit {
    override fun invoke(v: View) {
        MyLog.e("[Lc]::MDM", "执行一键还原")
        // 删除升级的相关文件
        FileUtil.deleteFile(FilePath.DOWNLOAD_DIR)
        // Both upgrade paths are removed before any policy change, so leftover upgrade files are
        // gone even if a later policy call throws.
        FileUtil.deleteFile(FilePath.BAK_LAUNCHER_PATH)

        // 相关数据信息清空
        val mRestrictionPolicy = PolicyManager.getRestrictionPolicyProxy()
        // These three proxies are fetched once and reused below; other proxies are requested
        // inline at each use.
        val mApplicationPolicy = PolicyManager.getApplicationPolicyProxy()
        val mSettingPolicy = PolicyManager.getSettingPolicyProxy()

        // Only a teacher client whose Build.MODEL equals the literal "SM-P620" re-enables this
        // extra package; all other builds skip it.
        if (ClientConfig.isTeacherClient() && Build.MODEL == "SM-P620") {
            mApplicationPolicy.setEnableApplication("com.samsung.android.sm_cn")
        }

        // Rules are cleaned before the firewall is switched off, and each of the three calls
        // fetches the firewall proxy again.
        MyLog.i("[Lc]::MDM", "清除应用防火墙规则 : ${PolicyManager.getFirewallPolicyProxy().cleanAppRules()}")
        MyLog.i("[Lc]::MDM", "清除域名防火墙规则 : ${PolicyManager.getFirewallPolicyProxy().cleanDomainRules()}")
        MyLog.i("[Lc]::MDM", "关闭防火墙 : ${PolicyManager.getFirewallPolicyProxy().setIptablesOption(false)}")

        // Each restriction call is passed true to allow the feature again, and its returned value
        // is written straight into the log text.
        MyLog.i("[Lc]::MDM", "开启刷机 ： ${mRestrictionPolicy.allowFirmwareRecovery(true)}")
        MyLog.i("[Lc]::MDM", "开启双清 ： ${mRestrictionPolicy.allowFactoryReset(true)}")
        MyLog.i("[Lc]::MDM", "开启安全模式 ： ${mRestrictionPolicy.allowSafeMode(true)}")
        MyLog.i("[Lc]::MDM", "开启OTA推送升级 ： ${mRestrictionPolicy.allowOTAUpgrade(true)}")
        MyLog.i("[Lc]::MDM", "允许使用sd卡 ： ${mRestrictionPolicy.setSdCardState(true)}")
        MyLog.i("[Lc]::MDM", "usb MTP可用 ： ${mRestrictionPolicy.setMTPEnabled(true)}")

        // Only when isHraSupport returns true is the single listed package taken off the
        // always-running list.
        if (DeviceSupportCompat.isHraSupport()) {
            // 禁用智桐云后台运行白名单
            PolicyManager.getApplicationPolicyProxy()
                .removeAppAlwaysRunningList(listOf("com.xh.zhitongyunstu"))
        }
        MyLog.i("[Lc]::MDM", "usb 调试可用 ： ${mRestrictionPolicy.setUsbDebuggingEnabled(true)}")
        MyLog.i(
            "[Lc]::MDM",
            "清除锁屏 ： ${PolicyManager.getDevicePolicyProxy().removeLockScreen()}"
        )

        MyLog.i("[Lc]::MDM", "开启截屏 ： ${mRestrictionPolicy.setScreenCapture(true)}")
        // Unlike the calls around it, setSettingEnabled takes no argument here; its result is
        // logged the same way.
        MyLog.i("[Lc]::MDM", "启用设置 ： ${mSettingPolicy.setSettingEnabled()}")

        // KEYCODE_APP_SWITCH is the recent-apps key named in the log.
        MyLog.i(
            "[Lc]::MDM",
            "启用切换应用按钮 ： ${mRestrictionPolicy.allowHardwareKey(KeyEvent.KEYCODE_APP_SWITCH, true)}"
        )

        MyLog.i(
            "[Lc]::MDM",
            "显示设置隐藏项 ： ${mSettingPolicy.setSettingsHiddenState(false)}"
        )

        // The map sets every key of StatusBarButton.statusBarButton to true, so each known
        // status-bar button is shown again. This call's result is not captured, so the log line
        // after it prints Unit; the uninstall steps below do the same.
        mSettingPolicy.setStatusBarButtonState(
            HashMap<String, Boolean>().apply {
                StatusBarButton.statusBarButton.forEach {
                    put(it.key, true)
                }
            }
        )
        MyLog.i("[Lc]::MDM", "显示状态栏按钮: ${Unit}")

        //显示下拉菜单项
        MyLog.i(
            "[Lc]::MDM",
            "显示下拉菜单隐藏项: ${mSettingPolicy.setDropMenuHiddenState(false)}"
        )
        //允许显示开发者模式
        MyLog.i(
            "[Lc]::MDM",
            "允许显示开发者模式: ${mSettingPolicy.setDevelopHiddenState(false)}"
        )
        //清空白名单
        MyLog.i(
            "[Lc]::MDM",
            "清空通知栏名单: ${mApplicationPolicy.clearPackagesFromNotificationList()}"
        )

        // 恢复平台为可卸载
        mApplicationPolicy.setApplicationUninstallationEnabled(BaseApplication.getInstance().packageName)
        MyLog.i("[Lc]::MDM", "恢复平台为可卸载 ： ${Unit}")

        // 恢复大厅为可卸载
        mApplicationPolicy.setApplicationUninstallationEnabled(ClientConfig.getLauncherShell())
        MyLog.i("[Lc]::MDM", "恢复大厅为可卸载 ： ${Unit}")

        // 移除默认的桌面（恢复桌面）
        MyLog.i(
            "[Lc]::MDM",
            "移除默认桌面 ： ${
                mApplicationPolicy.removeDefaultLauncher(
                    ClientConfig.getMdmPackageName(),
                    "com.zalnerex.launcher.MainActivity"
                )
            }"
        )
        // This second home reset passes an empty second argument. It runs only when
        // isHuaWeiHEMSupportDevice is false, the same flag the later HEM branch tests, so exactly
        // one of the two paths applies.
        if (DeviceSupportCompat.isHuaWeiHEMSupportDevice().not()) {
            //移除默认的桌面（恢复三星桌面）
            MyLog.i(
                "[Lc]::MDM",
                "移除默认桌面[New] ： ${
                    mApplicationPolicy.setDefaultHome(
                        "com.sec.android.app.launcher",
                        ""
                    )
                }"
            )
        }

        //设置设置界面顶级菜单
        MyLog.i(
            "[Lc]::MDM",
            "设置界面顶级菜单： ${
                mSettingPolicy.controlSettingsTopLevelMenu(
                    SettingsTopLevelMenu.enableAllKeys
                )
            }"
        )
        //允许修改主界面
        MyLog.i("[Lc]::MDM", "允许修改桌面： ${mApplicationPolicy.controlChangeHome(true)}")

        // This check is a separate call from the HEM check further down, so a device for which
        // both return true takes both branches. Here three packages are re-enabled and the
        // settings package is made uninstallable again.
        if (DeviceSupportCompat.isHuaWeiSupportDevice()) {
            //启用桌面
            MyLog.i(
                "[Lc]::MDM",
                "启用华为桌面：${
                    mApplicationPolicy.setEnableApplication(
                        "com.huawei.android.launcher"
                    )
                }"
            )

            //启用华为文档管理器
            MyLog.i(
                "[Lc]::MDM",
                "启用华为文档管理器：${
                    mApplicationPolicy.setEnableApplication(
                        "com.android.documentsui"
                    )
                }"
            )
            //启用华为浏览器
            MyLog.i(
                "[Lc]::MDM",
                "启用华为浏览器：${mApplicationPolicy.setEnableApplication("com.android.browser")}"
            )

            //学海设置APP的卸载状态默认为允许卸载
            mApplicationPolicy.setApplicationUninstallationEnabled("com.zalnerex.settings")
            MyLog.i("[Lc]::MDM", "学海设置APP允许卸载：${Unit}")
        }

        // On HEM devices the required system components are switched back on first. The current
        // always-running list is then read back and removed as a whole; an empty list skips the
        // removal call. The else branch re-enables one MTP package instead.
        if (DeviceSupportCompat.isHuaWeiHEMSupportDevice()) {
            // 启用华为必要系统组件
            ApplicationComponentNameListManager.setHuaweiHemSystemComponentState(true)

            // 移除所有后台常驻应用
            val allowApps = mApplicationPolicy.appAlwaysRunningList
            if (allowApps.isNotEmpty()) {
                mApplicationPolicy.removeAppAlwaysRunningList(allowApps)
            }

            // 允许文件分享
            MyLog.i(
                "[Lc]::MDM",
                "启用文件分享功能：${PolicyManager.getRestrictionPolicyProxy().setFileShareDisabled(false)}"
            )
            // 允许随机mac地址
            MyLog.i(
                "[Lc]::MDM",
                "启用随机mac地址功能：${PolicyManager.getWifiPolicyProxy().setRandomMacDisabled(false)}"
            )
        } else {
            //启用三星MTP
            MyLog.i(
                "[Lc]::MDM", "启用三星MTP： ${
                    PolicyManager.getApplicationPolicyProxy()
                        .setEnableApplication("com.samsung.android.MtpApplication")
                }"
            )
        }

        //启用谷歌实时字幕
        MyLog.i(
            "[Lc]::MDM", "启用谷歌实时字幕： ${
                PolicyManager.getApplicationPolicyProxy()
                    .setEnableApplication("com.google.android.as")
            }"
        )

        //允许修改系统时间管理
        MyLog.i(
            "[Lc]::MDM",
            "允许修改时间： ${PolicyManager.getDateTimePolicyProxy().setDateTimeChangeEnabled(true)}"
        )

        //启用显示锁屏界面功能
        MyLog.i(
            "[Lc]::MDM",
            "启用显示锁屏界面功能: ${mRestrictionPolicy.setLockScreenItems(true)}"
        )
        //启用每日看板功能
        MyLog.i("[Lc]::MDM", "启用每日看板功能: ${mRestrictionPolicy.setKanbanEnabled(true)}")
        //启用连按两次关机键打开相机
        MyLog.i(
            "[Lc]::MDM",
            "启用连按两次关机键打开相机: ${mRestrictionPolicy.setCameraShortcutEnabled(true)}"
        )
        //长按关机键默认为bixby
        MyLog.i(
            "[Lc]::MDM",
            "长按关机键默认为bixby: ${mRestrictionPolicy.setBixbyShortcutEnabled(true)}"
        )
        //启用底部导航栏输入法切换按钮
        MyLog.i(
            "[Lc]::MDM",
            "启用底部导航栏输入法切换按钮: ${mRestrictionPolicy.setSwitchInputMethodEnabled(true)}"
        )

        //启用导航栏上的推荐应用/窗口
        MyLog.i("[Lc]::MDM", "启用导航栏上的推荐应用/窗口: ${mRestrictionPolicy.setTaskBarEnabled(true)}")
        //重置本地保存的激活状态
        MyLog.i(
            "[Lc]::MDM",
            "重置本地保存的激活状态: ${PolicyManager.getLicensePolicyProxy().resetLocalActivateState()}"
        )

        //启用所有组件
        for (componentName in ApplicationComponentNameListManager.allConfigComponentNameList) {
            // 恢复组件
            mApplicationPolicy.setApplicationComponentState(componentName, true)
        }
        // This runs after every configured component has been restored. map turns each emitted
        // package collection into Unit while enabling and logging every package in it. The bare
        // subscribe() starts the stream and keeps no handle to it.
        ModelFactory.getMdmModel().appBlackList.map { result ->
            //启用所有应用
            for (pkg in result) {
                MyLog.i("[Lc]::MDM", "恢复应用 ： $pkg")
                mApplicationPolicy.setEnableApplication(pkg)
            }
        }.subscribe()

    }
}
