/*
 * Sets up a full-screen login screen and connects its views to LoginViewModel actions. It observes
 * the view model's LiveData and its network-type flow to update views, open dialogs and start MDM
 * views, and it hosts LoginModeFragment in the input container. A float-window permission request
 * can start when init runs or when the view model asks for it, and the launcher result reports
 * grant or denial back to CheckSpecialPermissionViewModel. The lifecycle callbacks share
 * canDeleteSecretFile so that the secret file is deleted on resume only when the flag allows it.
 */
package com.zalnerex.launcher.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.xh.xhcore.common.util.XhSecretKeyUtils
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.config.Configuration
import com.zalnerex.launcher.common.config.Permission
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.ext.hasFloatWindowPermission
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.ext.gone
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.visible
import com.zalnerex.launcher.component.utils.SafeCheckUtils
import com.zalnerex.launcher.component.widget.verify.ActivationCodeDialog
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.ApplicationUtil
import com.zalnerex.launcher.data.util.app.SpecialApp
import com.zalnerex.launcher.data.util.bury.BuryDetail
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.data.util.ext.replaceFragmentInActivity
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.manager.CheckSpecialPermissionViewModel
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserLoginActBinding
import com.zalnerex.launcher.user.device.DeviceInfoActivity
import com.zalnerex.launcher.user.utils.LogoWidget
import com.zalnerex.system.mdm.MdmRouter
import com.zalnerex.system.mdm.ZTYLoginStatus
import kotlinx.coroutines.launch

class LoginActivity : AbsActivity() {

    private val viewModel: LoginViewModel by myViewModels()

    /**
     * Starts true, so the first onResume deletes the secret file. onStop resets it to whether the
     * home activity is on top, and onActivityResult clears it. Returning from an activity started
     * for a result therefore skips the deletion.
     */
    private var canDeleteSecretFile = true

    private val specialPermissionViewModel: CheckSpecialPermissionViewModel by myViewModels()

    override fun isLayoutFullScreen(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        ModelFactory.getMdmModel().initMdmRules()
        val binding = DataBindingUtil.setContentView<UserLoginActBinding>(this,
                R.layout.user_login_act)
        // The logo's clear listener is enabled only when an app config exists for this package and
        // its clearDataEnable() is true; a null config passes false.
        ModelFactory.getAppUpdateModel().getAppConfig(XhApplication.sPackageName)
            ?.apply { LogoWidget.addClearListener(binding.loginLogoIv, this.clearDataEnable()) }
                ?: LogoWidget.addClearListener(binding.loginLogoIv, false)
        // The debug and line-switch buttons appear only in debug mode. The debug button opens the
        // config route and finishes this activity, but the line-switch button leaves it open.
        if (Permission.isDebugMode()) {
            binding.loginDebugBtn.visibility = View.VISIBLE
            binding.loginDebugBtn.text = Configuration.getEnvironmentDesc()
            binding.loginDebugBtn.onClick {
                ZRouter.build("/app/config").navigate(this@LoginActivity)
                finish()
            }
            binding.loginSwitchLineBtn.visibility = View.VISIBLE
            binding.loginSwitchLineBtn.onClick {
                ZRouter.build("/app/network/lines").navigate(this@LoginActivity)
            }
        }
        binding.loginVersionTv.let {
            // Uses the second text as the version when package info or its versionName is null.
            it.text = String.format("智通云：${ApplicationUtil.getPackageInfo("com.zalnerex.launcher")?.versionName
                    ?: "未安装"}，智通平台: ${ClientConfig.getAppVersion()}")
            it.onClick {
                BuryDetail.onClick("10014")
                startActivity(Intent(this@LoginActivity, DeviceInfoActivity::class.java))
            }
        }
        if (SpecialApp.isUseXhSettings()) {
            binding.loginDivider4.visible()
            binding.loginSettingsTv.visible()
            binding.loginSettingsTv.onClick { viewModel.startSettings() }
        } else {
            binding.loginSettingsTv.gone()
            binding.loginDivider4.gone()
        }
        binding.loginNetCheckTv.onClick { viewModel.startNetCheck() }
        // Returning true consumes the long press, so the plain click handler set below does not
        // also fire.
        binding.loginWifiTv.setOnLongClickListener {
            DialogProvider.Builder().message("重置网络")
                    .positive {
                        PolicyManager.getWifiPolicyProxy()
                            .resetNetworkSetting()
                    }
                    .negative { }
                    .cancelable(true)
                    .buildCustomDialog(this)
                    .show()
            return@setOnLongClickListener true
        }
        binding.loginWifiTv.onClick { viewModel.selectWifi() }
        binding.loginAView.setOnClickListener {
            viewModel.switchInputModeA()
        }
        binding.loginBView.setOnClickListener {
            viewModel.switchInputModeB()
        }
        replaceFragmentInActivity(R.id.loginInputLayout, LoginModeFragment())
        // Each emission creates and shows a new dialog instance.
        viewModel.showVerifyDeviceDialog.observe(this) {
            val dialog = ActivationCodeDialog()
            dialog.show(supportFragmentManager)
        }
        viewModel.showSpecialPermission.observe(this) {
            checkFloatWindowPermission()
        }
        viewModel.userAgreementVisible.observe(this) {
            // The comparison with true treats a null value as hidden. The listener is removed when
            // hidden because an INVISIBLE view can still take clicks.
            if (it == true) {
                binding.loginUserAgreementTv.visibility = View.VISIBLE
                binding.loginUserAgreementTv.onClick { viewModel.showUserAgreement() }
            } else {
                binding.loginUserAgreementTv.setOnClickListener(null)
                binding.loginUserAgreementTv.visibility = View.INVISIBLE
            }
        }
        viewModel.activeAdmin.observe(this) {
            MdmRouter().initGuideView(this)
        }
        viewModel.skipToMdmVerify.observe(this) {
            MdmRouter().initSafeView(this)
        }
        lifecycleScope.launch {
            // The Wi-Fi text turns red when the network is disabled or not authenticated, and uses
            // the light color otherwise. The collection is tied to lifecycleScope.
            viewModel.networkType.collect {
                if (it.isDisable() || !it.getAuthState()) {
                    binding.loginWifiTv.setTextColor(ContextCompat.getColor(this@LoginActivity,
                        R.color.text_red))
                } else {
                    binding.loginWifiTv.setTextColor(ContextCompat.getColor(this@LoginActivity,
                        R.color.text_light))
                }
            }
        }
        viewModel.loadLocalCache()
        viewModel.clearBlackApp()
        SafeCheckUtils.check()
        // Asks for the permission right away only when the static check reports it missing. Later
        // requests come from the showSpecialPermission observer.
        if (!CheckSpecialPermissionViewModel.checkFloatWindowPermission(this)) {
            checkFloatWindowPermission()
        }
    }

    /**
     * The view model hands back an Intent through the callback. It is launched on the UI thread,
     * and runCatching drops any launch failure, such as no activity handling the intent.
     */
    private fun checkFloatWindowPermission() {
        lifecycleScope.launch {
            specialPermissionViewModel.supportCheckFloatWindowPermission(this@LoginActivity) {
                ThreadPlugins.runInUIThread {
                    runCatching { appSettingsPermissionLauncher.launch(it) }
                }
            }
        }
    }

    /**
     * Registered in a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires. On return it checks the real permission state,
     * not the result code.
     */
    internal val appSettingsPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (hasFloatWindowPermission()) {
            specialPermissionViewModel.onGrantComplete()
            showToast("悬浮窗权限已授权成功")
        } else {
            specialPermissionViewModel.onDenied()
            showToast("未授予悬浮窗权限！")
        }
    }

    override fun onResume() {
        super.onResume()
        MyLog.i("LoginActivity", "isStudent=${SessionData.isStudent()}," +
                "isStudentLauncher=${SessionData.isStudentLauncher()}," +
                "is2B=${ClientConfig.is2B()}," +
                "isZtyLogin=${ZTYLoginStatus.isZTYLogin()}")
        // Wipes recent tasks only on a device outside both support checks that is running the
        // student launcher in 2B mode.
        val isSupportDevice =
            DeviceSupportCompat.isLenovoSupportDevice() || DeviceSupportCompat.isHraSupport()
        if (!isSupportDevice && SessionData.isStudentLauncher() && ClientConfig.is2B()) {
            //进去删除activity
            MyLog.w("LoginActivity", "wipeRecentTasks")
            ModelFactory.getMdmModel().wipeRecentTasks()
        }
        // The secret file is deleted at most once per flag reset, and the flag is cleared right
        // after.
        if (canDeleteSecretFile) {
            XhSecretKeyUtils.deleteSecretFile()
            canDeleteSecretFile = false
        }
        // The application is disabled through the policy proxy on each resume unless the device
        // passes the HEM support check.
        if (!DeviceSupportCompat.isHuaWeiHEMSupportDevice()) {
            PolicyManager.getApplicationPolicyProxy().setDisableApplication("com.samsung.android.MtpApplication")
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs before onActivityResult and onResume when the user comes back, so onActivityResult
        // can still override this value.
        canDeleteSecretFile = SessionData.isHomeActivityTop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the permission view model's work when the activity is destroyed.
        specialPermissionViewModel.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clears the flag after onStop has set it and before onResume reads it.
        canDeleteSecretFile = false
        MyLog.i("[Lc]::", "LoginActivity onActivityResult: $requestCode $resultCode")
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true for every key, Back included, so no key event reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return true
    }
}
