/*
 * Runs the launcher's full-screen home screen, with a tabbed pager fed by HomeViewModel and
 * HomeAdvertViewModel. init inflates the binding first, then wires observers and collectors, binds
 * the assist and log services, registers with EventBus and only then starts loading data, so early
 * results already have observers. EventBus handlers turn broadcast events into view-model reloads,
 * while onPause/onResume keep SessionData.isHomeActivityTop true only while this screen is in
 * front. onDestroy undoes the registration, dialogs and service bindings that init set up.
 */
package com.zalnerex.launcher.home

import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.zalnerex.launcher.application.storage.AutoLogReportManager
import com.zalnerex.launcher.application.util.AppUpdateManager
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.common.event.LicenseEvent
import com.zalnerex.launcher.common.event.LogoutEvent
import com.zalnerex.launcher.common.event.TokenRefreshEvent
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.widget.dialog.CustomDialog
import com.zalnerex.launcher.component.receiver.ScreenReceiver
import com.zalnerex.launcher.control.ControlAppManager
import com.zalnerex.launcher.data.PlatformUpdateEvent
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.DialogUtil
import com.zalnerex.launcher.data.util.LauncherUtil
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.log.LogService
import com.zalnerex.launcher.platform.databinding.HomeActBinding
import com.zalnerex.launcher.reminder.CheckUpdateReminderCenter
import com.zalnerex.launcher.widget.AppOperateWindow
import com.zalnerex.launcher.widget.UpdateDescriptionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : AbsActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Internal rather than private, so other classes in this module can reach it.
     */
    internal val viewModel: HomeViewModel by myViewModels()
    private val adViewModel: HomeAdvertViewModel by myViewModels()

    /**
     * Assigned as the first step of init; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeActBinding

    /**
     * Held so onDestroy unbinds only a connection that was bound, then cleared so it is never
     * unbound twice.
     */
    private var logServiceConnection: ServiceConnection? = null

    /**
     * Public and nullable; onDestroy dismisses it if set, so a showing dialog is not left attached
     * to a destroyed window.
     */
    var storageFullDialog: CustomDialog? = null
    private var tipPasswordDialog: CustomDialog? = null

    var tabLayoutMediator: MyTabLayoutMediator? = null

    override fun init(savedInstanceState: Bundle?) {
        binding = HomeActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The pager's first child, if present, gets its overscroll glow turned off.
        binding.homeViewPager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        binding.homeViewPager.offscreenPageLimit = 3
        // With no indicator, the selected tab is shown only by onTabSelected toggling its custom
        // view's children.
        binding.homeTabLayout.setSelectedTabIndicator(null)
        binding.homeTabLayout.isClickable = false
        binding.homeTabLayout.addOnTabSelectedListener(this)
        initViewModel()
        initService()
        EventBus.getDefault().register(this)
        viewModel.loadData()
        adViewModel.loadAd()
        refreshCountDown()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isLayoutFullScreen(): Boolean {
        return true
    }

    // Swallows every key press
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return true
    }

    fun openXueZhiLu() {
        val intent =
            packageManager.getLaunchIntentForPackage("com.xh.lkrdnewstu")
        intent?.let { startActivity(intent) }
    }

    private fun refreshCountDown() {
        // Collection runs on the IO dispatcher and is cancelled with lifecycleScope when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            ScreenReceiver.screenState.collect(ScreenStateCollector(this@HomeActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        SessionData.isHomeActivityTop = false
    }

    override fun onResume() {
        super.onResume()
        SessionData.isHomeActivityTop = true
        viewModel.onResume()

        // Runs on every resume, not only the first.
        CheckUpdateReminderCenter.checkSystemUpdate(this)
    }

    private fun initViewModel() {
        viewModel.themeData.observe(this) { themeId ->
            themeId?.let { setTheme(it) }
        }
        adViewModel.advertMessage.observe(this) { advertEntity ->
            advertEntity?.let {
                val callBack = AdvertCallBack(this, advertEntity)
                DialogUtil.showCancelDialog(this, advertEntity.title, callBack)
            }
        }
        adViewModel.updateExplain.observe(this) { info ->
            info?.let {
                UpdateDescriptionDialog(this, it).show()
            }
        }
        // A builder that arrives while the previous password dialog is still showing is dropped;
        // otherwise the old reference is replaced, and a null builder leaves no dialog.
        viewModel.tipModifyPasswordDialog.observe(this) { dialogBuilder ->
            tipPasswordDialog?.also {
                if (it.isShowing) {
                    return@observe
                }
            }
            tipPasswordDialog = dialogBuilder?.buildCustomDialog(this)
            tipPasswordDialog?.show()
        }
        viewModel.messageShow.observe(this) { message ->
            ModelFactory.getMessageModel().showMessage(this@HomeActivity, message)
        }
        // Each flow is collected in its own coroutine because collect suspends, so one collector
        // can't hold up the others.
        lifecycleScope.launch {
            viewModel.homePageData.collect(HomePagesCollector(this@HomeActivity))
        }
        lifecycleScope.launch {
            viewModel.homePageItemsData.collect(TabVisibilityCollector(this@HomeActivity))
        }
        viewModel.showAppOperateWindowAction.observe(this) { data ->
            AppOperateWindow(this, data).show(window.decorView)
        }
        lifecycleScope.launch {
            viewModel.dayWords.collect(DayWordsCollector(this@HomeActivity))
        }
        lifecycleScope.launch {
            viewModel.apps.collect(AppListCollector(this@HomeActivity))
        }
        lifecycleScope.launch {
            // Here `this` is the launched coroutine's scope, handed to the collector together with
            // the activity.
            BaseApplication.instance.topState.collect(StorageFullCollector(this@HomeActivity, this))
        }
    }

    private fun initService() {
        ModelFactory.getAssistModel().bindAssistService(applicationContext)
        val connection = HomeServiceConnection()
        val intent = Intent(this, LogService::class.java)
        // BIND_AUTO_CREATE starts LogService if it is not already running.
        bindService(intent, connection, BIND_AUTO_CREATE)
        logServiceConnection = connection
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        storageFullDialog?.dismiss()
        tipPasswordDialog?.dismiss()
        ModelFactory.getAssistModel().unBindAssistService(applicationContext)
        logServiceConnection?.also {
            unbindService(it)
            logServiceConnection = null
        }
        // Runs last, after both service bindings are released.
        LauncherUtil.closeOtherProcess(this)
    }

    /**
     * 证书校验结果
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLicenseEvent(event: LicenseEvent) {
        viewModel.onLicenseEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun tokenRefresh(event: TokenRefreshEvent) {
        viewModel.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LogoutEvent) {
        // Runs on the main thread; finish leads to onDestroy, which does the unregistering and
        // unbinding.
        ControlAppManager.reset()
        AppUpdateManager.stopAllDownloadTasks()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlatformUpdate(event: PlatformUpdateEvent) {
        // runCatching discards any exception thrown while clearing, so one bad event cannot crash
        // the home screen.
        runCatching {
            viewModel.clearBlackApp()
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onThemeEvent(event: EventObject.RefreshTheme) {
        viewModel.loadTheme()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCountDownUpdate(event: EventObject.CountDownUpdateEvent) {
        runCatching {
            viewModel.requestCountDown()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDownStatusUpdate(event: EventObject.CountDownSwitchEvent) {
        runCatching {
            viewModel.switchCountdownStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun dealTimeControlEvent(event: EventObject.RefreshTimeControl) {
        viewModel.loadControlApps()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun dealSceneControlEvent(event: EventObject.RefreshSceneControl) {
        viewModel.loadControlApps()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onAutoLogReportingEvent(event: EventObject.AutoLogReportingEvent) {
        AutoLogReportManager.dealWithAutoLogReportAsync()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiConnectedEvent(event: EventObject.WifiConnectedEvent) {
        viewModel.onAppUpdateByWifiConnected()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab maps to -1, which matches no index, so every tab's children are hidden. For
        // example, selecting tab 1 of 3 shows tab 1's children and hides those of tabs 0 and 2.
        val selectedPos = tab?.position ?: -1
        for (i in 0 until binding.homeTabLayout.tabCount) {
            val item = binding.homeTabLayout.getTabAt(i)
            (item?.customView as ViewGroup?)?.children?.forEach {
                // INVISIBLE rather than GONE keeps each child's space, so tab sizes stay the same
                // when the selection changes.
                it.visibility = if (i == selectedPos) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
