package com.zalnerex.launcher.common.sdk;

import android.content.ComponentName;
import android.os.Build;
import android.view.KeyEvent;

import com.zalnerex.launcher.common.base.BaseApplication;
import com.zalnerex.launcher.common.config.ClientConfig;
import com.zalnerex.launcher.common.config.Permission;
import com.zalnerex.launcher.common.device.DeviceSupportCompat;
import com.zalnerex.launcher.common.model.ModelFactory;
import com.zalnerex.launcher.common.sdk.proxy.ApplicationPolicyProxy;
import com.zalnerex.launcher.common.sdk.proxy.DevicePolicyProxy;
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager;
import com.zalnerex.launcher.common.sdk.proxy.RestrictionPolicyProxy;
import com.zalnerex.launcher.common.sdk.proxy.SettingPolicyProxy;
import com.zalnerex.launcher.common.sdk.proxy.SettingsTopLevelMenu;
import com.zalnerex.launcher.common.util.DeviceModelUtil;
import com.zalnerex.launcher.common.util.TraceHelper;
import com.zalnerex.launcher.component.MyLog;
import com.zalnerex.launcher.data.cache.SessionData;
import com.zalnerex.launcher.data.util.ApplicationUtil;
import com.zalnerex.launcher.manager.ApplicationComponentNameListManager;
import com.zalnerex.launcher.mdm.status.DeviceControlManager;
import com.zalnerex.mdm.config.StatusBarButton;
import com.zalnerex.provider.core.db.CPVDRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * the middle tool of MDM(such as Knox/HEM) and Launcher
 */
public class SystemSDK {
  private static final String MDM_TAG = "[Lc]::MDM";

  private final String APP_SETTINGS = "com.android.settings";

  /**
   * Uses the holder idiom: the JVM creates INSTANCE once, lazily and thread-safely, when
   * getInstance first touches InstanceHolder.
   */
  public static SystemSDK getInstance() {
    return SystemSDK.InstanceHolder.INSTANCE;
  }

  private SystemSDK() {
  }

  public void initPermission() {
    TraceHelper.beginSection("Policy initPermission");
    // Nothing is applied when the SDK is unsupported. Teacher clients get only the whitelist steps
    // and the SM-P620 step below; the locking policies apply to student clients only.
    if (DeviceSupportCompat.INSTANCE.isSDKSupport()) {
      RestrictionPolicyProxy restrictionPolicyProxy = PolicyManager.getRestrictionPolicyProxy();
      // 禁止复制粘贴
      if (Permission.checkPermission(32768L) || (SessionData.isStudent() && SessionData.isUnderSchoolControl())) {
        // The current state is read first so the policy is written only when it differs. Clipboard
        // is blocked when the permission flag is set or a student is under school control, and
        // enabled again otherwise, so repeated calls follow the current session.
        if (restrictionPolicyProxy.isClipboardAllowed()) {
          restrictionPolicyProxy.setClipboardEnabled(false);
        }
      } else if (!restrictionPolicyProxy.isClipboardAllowed()) {
        restrictionPolicyProxy.setClipboardEnabled(true);
      }

      ApplicationPolicyProxy applicationPolicyProxy = PolicyManager.getApplicationPolicyProxy();
      SettingPolicyProxy settingPolicyProxy = PolicyManager.getSettingPolicyProxy();
      //将需要加白的应用放在List<String>中。
      List<String> packageNameList = new ArrayList<>();
      packageNameList.add(ClientConfig.INSTANCE.getPackageName());
      packageNameList.add(ClientConfig.INSTANCE.getMdmPackageName());
      packageNameList.add("com.xh.arespunc");
      // Each package is added to the battery whitelist one by one, then the whole list goes to
      // autorun. The same list feeds the notification whitelist further down, so anything added
      // here affects all three policies.
      for (String itPackageName : packageNameList) {
        applicationPolicyProxy.addPackageToBatteryOptimizationWhiteList(itPackageName);
      }
      applicationPolicyProxy.addAppAutoRunningList(packageNameList);

      if (ClientConfig.INSTANCE.isTeacherClient() && Build.MODEL.equals("SM-P620")) {
        applicationPolicyProxy.setDisableApplication("com.samsung.android.sm_cn");
      }

      if (ClientConfig.INSTANCE.isStudentClient()) {
        // 学生端
        if (Permission.checkPermission(65536L)) {
          // This branch and the locking branch are exclusive: with this flag set, none of the
          // restrictions below are applied on this call.
          permissionCloseDeviceControl();
        } else {
          applicationPolicyProxy.setDefaultHome
              (ClientConfig.INSTANCE.getMdmPackageName(), "com.zalnerex.launcher.MainActivity");
          applicationPolicyProxy.addPackagesToNotificationWhiteList(packageNameList);
          // In debug mode, recovery, factory reset, USB debugging, MTP and SD card are allowed.
          // Developer options are hidden only in release mode, which is why the flag is inverted
          // there.
          boolean debugMode = Permission.isDebugMode();

          if (debugMode) {
            MyLog.i(MDM_TAG, "调试版本， 开启双清和刷机！！");

            applicationPolicyProxy.setApplicationUninstallationEnabled(BaseApplication.Companion.getInstance()
                .getPackageName());
          } else {
            MyLog.i(MDM_TAG, "正式版本，开启禁用策略！！");

            applicationPolicyProxy.setApplicationUninstallationDisabled(BaseApplication.Companion.getInstance()
                .getPackageName());
          }

          restrictionPolicyProxy.allowFirmwareRecovery(debugMode);

          restrictionPolicyProxy.allowFactoryReset(debugMode);

          restrictionPolicyProxy.setUsbDebuggingEnabled(debugMode);

          restrictionPolicyProxy.setMTPEnabled(debugMode);

          restrictionPolicyProxy.setSdCardState(debugMode);

          restrictionPolicyProxy.allowMultiWindowMode(false);

          settingPolicyProxy.setDevelopHiddenState(!debugMode);

          MyLog.i(MDM_TAG, "设置管控，使用定制API禁用设置项或入口");
          restrictionPolicyProxy.setLockScreenItems(false);

          restrictionPolicyProxy.setKanbanEnabled(false);

          restrictionPolicyProxy.setCameraShortcutEnabled(false);

          restrictionPolicyProxy.setBixbyShortcutEnabled(false);

          restrictionPolicyProxy.setSwitchInputMethodEnabled(false);

          restrictionPolicyProxy.setTaskBarEnabled(false);

          settingPolicyProxy.setSettingsHiddenState(true);

          if (DeviceSupportCompat.INSTANCE.isSamSungV3SupportDevice()) {
            applicationPolicyProxy.setDisableApplication("com.samsung.knox.securefolder");
          }

          // On SMP200 and SMP615C the settings app is enabled as an application instead of going
          // through setSettingEnabled or setSettingDisabled.
          if (DeviceModelUtil.isSMP200() || DeviceModelUtil.isSMP615C()) {
            applicationPolicyProxy.setEnableApplication(APP_SETTINGS);
          } else {
            if (DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
              settingPolicyProxy.setSettingEnabled();
            } else {
              settingPolicyProxy.setSettingDisabled();
            }
          }

          settingPolicyProxy.controlSettingsTopLevelMenu(
              SettingsTopLevelMenu.INSTANCE.getTopLevelKeyList());

          settingPolicyProxy.allowSoftUpdate(false);
          applicationPolicyProxy.controlChangeHome(false);

          // 锁定设置中的日期和时间
          PolicyManager.getDateTimePolicyProxy().setDateTimeChangeEnabled(false);
          // 禁用华为系统桌面等应用
          if (DeviceSupportCompat.INSTANCE.isHuaWeiSupportDevice()) {
            applicationPolicyProxy.setDisableApplication("com.huawei.android.launcher");
            applicationPolicyProxy.setDisableApplication("com.android.documentsui");
            applicationPolicyProxy.setDisableApplication("com.android.browser");
          }

          applicationPolicyProxy.setDisableApplication("com.google.android.as");
          //华为热机应用踢出后台策略
          if (DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
            // Both launcher package names are listed so that either installed variant is kept from
            // being removed as a frequently relaunched app.
            List<String> list = new ArrayList<>();
            list.add("com.zalnerex.launcher");
            list.add("com.xh.zhitongyunstu");
            applicationPolicyProxy.addIgnoreFrequentRelaunchAppList(list);
            //禁止平板分享
            restrictionPolicyProxy.setFileShareDisabled(true);
            //禁用华为的MAC地址随机化
            if (!PolicyManager.getWifiPolicyProxy().isRandomMacDisabled()) {
              PolicyManager.getWifiPolicyProxy().setRandomMacDisabled(true);
            }
            applicationPolicyProxy.setApplicationUninstallationDisabled("com.zalnerex.settings");
          }

          //禁用下拉栏
          settingPolicyProxy.setDropMenuHiddenState(true);
          // A copy is made so the two calls below can change values without altering the map held
          // by StatusBarButton. Order matters: PowerMode is forced, then SmartView is set, and
          // only then is the map pushed at setStatusBarButtonState.
          HashMap<String, Boolean> statusButtonMap = new HashMap(StatusBarButton.INSTANCE.getStatusBarButton());
          setStatusButtonNewValues(statusButtonMap);
          //  MDM屏幕采集策略及SmartView
          runScreenCaptureRuleAndSmartView(restrictionPolicyProxy, statusButtonMap);
          settingPolicyProxy.setStatusBarButtonState(statusButtonMap);
          //打开定位
          PolicyManager.getLocationPolicyProxy().startGPS(true);

          // 禁止多用户登陆
          restrictionPolicyProxy.allowMultipleUsers(false);
          // 禁止安全模式
          restrictionPolicyProxy.allowSafeMode(false);
          // permissionCloseDeviceControl re-enables exactly this list, so both sides stay
          // symmetric only while they read the same source.
          for (ComponentName componentName : ApplicationComponentNameListManager.INSTANCE.getMdmForbiddenComponentNames()) {
            applicationPolicyProxy.setApplicationComponentState(componentName, false);
          }

          //如果是华为热机模式下关闭华为系统组件
          if (DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
            ApplicationComponentNameListManager.INSTANCE.setHuaweiHemSystemComponentState(false);
          }

          // Automatic time sync is forced on only in release mode. In debug mode the time setting
          // is left as it is.
          if (!Permission.isDebugMode()) {
            //默认开启时间同步
            PolicyManager.getDateTimePolicyProxy().setAutomaticTime(true);
          }
          //仅允许紧急呼叫
          PolicyManager.getDevicePolicyProxy().setEmergencyCallOnly(true);

          //权限更新
          updateConfigurablePermission();

          DeviceControlManager.INSTANCE.checkDeviceControlStatus(BaseApplication.Companion.getInstance());
        }
      }
    }
    // No return sits between beginSection and here, so the trace section closes on every normal
    // exit.
    TraceHelper.endSection("Policy initPermission");
  }

  /**
   * Only an existing "PowerMode" key is set to false; the loop stops at the first match because
   * map keys are unique. On SMP200, PowerMode=false is added only when the map is empty. A
   * non-empty map without the key gets no entry.
   */
  private void setStatusButtonNewValues(HashMap<String, Boolean> statusButtonMap) {
    Iterator keyIterator = statusButtonMap.keySet().iterator();

    while (keyIterator.hasNext()) {
      String itKey = (String) keyIterator.next();
      if ("PowerMode".equals(itKey)) {
        statusButtonMap.put(itKey, false);
        break;
      }
    }
    //SMP200 电源管理按钮加到接口返回值中
    if (ApplicationUtil.isSMP200()) {
      if (statusButtonMap.isEmpty()) {
        statusButtonMap.put("PowerMode", false);
      }
    }
  }

  /**
   * 用户登录成功后更新管控策略
   */
  public void updateUserPermission() {
    TraceHelper.beginSection("Policy updateUserPermission");
    // Unlike initPermission, the clipboard here depends only on school control, not on the
    // permission flag. The status bar steps repeat initPermission's order.
    if (DeviceSupportCompat.INSTANCE.isSDKSupport() && ClientConfig.INSTANCE.isStudentClient()) {
      // 禁止复制粘贴
      RestrictionPolicyProxy restrictionPolicyProxy = PolicyManager.getRestrictionPolicyProxy();
      if (SessionData.isUnderSchoolControl()) {
        if (restrictionPolicyProxy.isClipboardAllowed()) {
          restrictionPolicyProxy.setClipboardEnabled(false);
        }
      } else if (!restrictionPolicyProxy.isClipboardAllowed()) {
        restrictionPolicyProxy.setClipboardEnabled(true);
      }

      HashMap<String, Boolean> statusButtonMap = new HashMap(StatusBarButton.INSTANCE.getStatusBarButton());
      setStatusButtonNewValues(statusButtonMap);
      runScreenCaptureRuleAndSmartView(restrictionPolicyProxy, statusButtonMap);
      SettingPolicyProxy settingPolicyProxy = PolicyManager.getSettingPolicyProxy();
      settingPolicyProxy.setStatusBarButtonState(statusButtonMap);
    }
    TraceHelper.endSection("Policy updateUserPermission");
  }

  /**
   * 通过配置更新权限
   */
  public void updateConfigurablePermission() {
    if (ClientConfig.INSTANCE.isStudentClient()) {
      boolean enable = true;//默认允许多任务按键
      // The multitask key is allowed by default. It is disabled only when the remote config asks
      // for it and the device is Samsung V3 or HRA capable.
      if (isRemoteAppSwitchDisable() && (DeviceSupportCompat.INSTANCE.isSamSungV3SupportDevice() || DeviceSupportCompat.INSTANCE.isHraSupport())) {
        enable = false;
      }
      //控制多任务键
      RestrictionPolicyProxy restrictionPolicyProxy = PolicyManager.getRestrictionPolicyProxy();
      restrictionPolicyProxy.allowHardwareKey(KeyEvent.KEYCODE_APP_SWITCH, enable);
    }
  }

  /**
   * Returns true only when the "navigationBar" config holds "disableAppSwitch" as Boolean TRUE. A
   * missing config or key, a non-Boolean value such as the string "true", or any exception while
   * reading all give false.
   */
  private boolean isRemoteAppSwitchDisable() {
    boolean needDisableAppSwitch = false;
    try {
      HashMap hashMap = CPVDRemoteConfig.getConfig(
          "navigationBar", HashMap.class);
      if (hashMap != null) {
        Object disableAppSwitchObj = hashMap.get("disableAppSwitch");
        if (disableAppSwitchObj instanceof Boolean && Boolean.TRUE == disableAppSwitchObj) {
          needDisableAppSwitch = true;
        }
      }
    } catch (Exception e) {
    }
    MyLog.i(MDM_TAG, "服务端配置导航栏多任务按钮禁用状态: " + needDisableAppSwitch);
    return needDisableAppSwitch;
  }

  /**
   * 屏幕采集策略,是否显示 SmartView 按钮
   */
  private void runScreenCaptureRuleAndSmartView(RestrictionPolicyProxy restrictionPolicyProxy,
                                                HashMap<String, Boolean> statusButtonMap) {
    // 2c家长管控模式下，需要开屏幕采集，并且支持smartView功能
    if (ClientConfig.is2C()
        && !ModelFactory.getControlModel().isUnderSchoolControl()) {
      restrictionPolicyProxy.setScreenCapture(true);
      statusButtonMap.put("SmartView", true);
      if (!DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
        PolicyManager.getApplicationPolicyProxy()
            .setEnableApplication("com.samsung.android.smartmirroring");
      }
    } else {
      boolean isMirActEnabled = SessionData.isConfigEnabled("IS_MIRACAST_ENABLED");
      restrictionPolicyProxy.setScreenCapture(isMirActEnabled);
      if (isMirActEnabled) {
        statusButtonMap.put("SmartView", true);

        if (!DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
          PolicyManager.getApplicationPolicyProxy()
              .setEnableApplication("com.samsung.android.smartmirroring");
        }
      } else {
        statusButtonMap.put("SmartView", false);

        if (!DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
          PolicyManager.getApplicationPolicyProxy()
              .setDisableApplication("com.samsung.android.smartmirroring");
        }
      }
    }
  }

  /**
   * This undoes the student lock. Every known status bar key is set to true, and PowerMode=true is
   * added on SMP200 only when the source map is empty, mirroring setStatusButtonNewValues.
   */
  private void permissionCloseDeviceControl() {
    // 关管控
    RestrictionPolicyProxy restrictionPolicyProxy = PolicyManager.getRestrictionPolicyProxy();
    ApplicationPolicyProxy applicationPolicyProxy = PolicyManager.getApplicationPolicyProxy();
    SettingPolicyProxy settingPolicyProxy = PolicyManager.getSettingPolicyProxy();
    DevicePolicyProxy devicePolicyProxy = PolicyManager.getDevicePolicyProxy();
    MyLog.i(MDM_TAG, "关闭禁用策略！！");
    applicationPolicyProxy.setApplicationUninstallationEnabled(BaseApplication.Companion.getInstance()
        .getPackageName());
    restrictionPolicyProxy.allowFirmwareRecovery(true);
    restrictionPolicyProxy.allowFactoryReset(true);
    restrictionPolicyProxy.allowSafeMode(true);
    restrictionPolicyProxy.allowOTAUpgrade(true);
    restrictionPolicyProxy.setSdCardState(true);
    restrictionPolicyProxy.setUsbDebuggingEnabled(true);
    restrictionPolicyProxy.setMTPEnabled(true);
    devicePolicyProxy.removeLockScreen();
    restrictionPolicyProxy.setScreenCapture(true);
    restrictionPolicyProxy.allowMultiWindowMode(true);
    settingPolicyProxy.setSettingsHiddenState(false);
    settingPolicyProxy.setSettingEnabled();
    settingPolicyProxy.controlSettingsTopLevelMenu(
        SettingsTopLevelMenu.INSTANCE.getEnableAllKeys());
    settingPolicyProxy.setDropMenuHiddenState(false);
    HashMap statusButtonMap = new HashMap<String, Boolean>();
    Map<String, Boolean> statusBarButtonList = StatusBarButton.INSTANCE.getStatusBarButton();
    Iterator keyIterator = statusBarButtonList.keySet().iterator();
    while (keyIterator.hasNext()) {
      String itKey = (String) keyIterator.next();
      statusButtonMap.put(itKey, true);
    }
    if (ApplicationUtil.isSMP200()) {
      if (statusBarButtonList.isEmpty()) {
        statusButtonMap.put("PowerMode", true);
      }
    }
    settingPolicyProxy.setStatusBarButtonState(statusButtonMap);
    settingPolicyProxy.setDevelopHiddenState(false);
    //开启之前关掉的组件
    for (ComponentName componentName : ApplicationComponentNameListManager.INSTANCE.getMdmForbiddenComponentNames()) {
      applicationPolicyProxy.setApplicationComponentState(componentName, true);
    }
    devicePolicyProxy.setEmergencyCallOnly(false);
    applicationPolicyProxy.controlChangeHome(true);
    if (!DeviceSupportCompat.INSTANCE.isHuaWeiHEMSupportDevice()) {
      applicationPolicyProxy.setEnableApplication("com.samsung.android.MtpApplication");
    }
    //允许修改日期和时间
    PolicyManager.getDateTimePolicyProxy().setDateTimeChangeEnabled(true);

    // These shortcut items stay disabled even with control off, using the same values as the
    // locked branch of initPermission.
    restrictionPolicyProxy.setLockScreenItems(false);
    restrictionPolicyProxy.setKanbanEnabled(false);
    restrictionPolicyProxy.setCameraShortcutEnabled(false);
    restrictionPolicyProxy.setBixbyShortcutEnabled(false);
    restrictionPolicyProxy.setSwitchInputMethodEnabled(false);
    restrictionPolicyProxy.setTaskBarEnabled(false);
  }

  private static final class InstanceHolder {
    static final SystemSDK INSTANCE = new SystemSDK();
  }
}
