/*
 * Drives a launcher home screen: it loads the configured home pages and groups installed apps into
 * per-layout grids of cards, split into pages by the device's row and column count. At start-up it
 * runs a chain of server checks, and the progress indicator hides only once both the update check
 * and the forbidden-status load report done. The app and logout click flags, reset on resume and
 * cleared on pause, gate card taps. The file also handles blacklist cleanup by SDK policy or root,
 * firewall rules, the password-change prompt, the theme, day words, and the set of controlled
 * packages. Results reach the UI through LiveData, single events and flows.
 */
package com.zalnerex.launcher.home

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.constants.AppLayoutType
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.data.entity.AppInfo
import com.zalnerex.launcher.common.data.entity.DayWords
import com.zalnerex.launcher.common.data.entity.HomePage
import com.zalnerex.launcher.common.data.entity.MessageEntity
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.download.DownloadManager
import com.zalnerex.launcher.common.event.ForceCheckSceneControlEvent
import com.zalnerex.launcher.common.event.LicenseEvent
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.common.model.AppUpdateModel
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.process.RootSysProcess
import com.zalnerex.launcher.common.sdk.proxy.PolicyManager
import com.zalnerex.launcher.common.util.CameraUtils
import com.zalnerex.launcher.common.util.GalleryUtils
import com.zalnerex.launcher.common.util.TraceHelper
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.component.box.BoxManager
import com.zalnerex.launcher.component.location.LocationHelper
import com.zalnerex.launcher.control.ControlAppManager
import com.zalnerex.launcher.control.ControlsHelper
import com.zalnerex.launcher.control.manager.ForbiddenLoadStatusManager
import com.zalnerex.launcher.control.manager.OnLoadCompleteListener
import com.zalnerex.launcher.data.CheckDataEntity
import com.zalnerex.launcher.data.CountDown
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.entity.AppShortcut
import com.zalnerex.launcher.data.util.LauncherSPUtil
import com.zalnerex.launcher.data.util.LauncherUtil
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.ProviderUtil
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.data.util.app.SpecialApp
import com.zalnerex.launcher.data.util.bury.BuryDetail
import com.zalnerex.launcher.data.util.ext.SingleLiveEvent
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.ext.doRequest
import com.zalnerex.launcher.message.notification.NotificationUtil
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.router.Postcard
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.service.ServiceStatus
import com.zaze.utils.JsonUtil
import com.zaze.utils.ZCallback
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Page-level data (home pages, grids, theme, day words, controlled packages) lives in fields
 * shared across coroutines, RxJava chains and a worker Runnable; the click flags are plain vars
 * read by card callbacks.
 */
class HomeViewModel(application: Application) : BaseHomeViewModel(application) {
    private val TAG = "HomeViewModel"

    /**
     * Built lazily, so MessageShowSource is created only when something first reads it.
     */
    val messageShow: LiveData<MessageEntity> by lazy { MessageShowSource() }

    /**
     * A single-shot event, so an observer that re-subscribes does not get the same password prompt
     * again.
     */
    private val _tipModifyPasswordDialog = SingleLiveEvent<DialogProvider.Builder>()
    val tipModifyPasswordDialog: SingleLiveEvent<DialogProvider.Builder> = _tipModifyPasswordDialog

    private val _themeData = MutableLiveData<Int>()
    val themeData: MutableLiveData<Int> = _themeData

    //< editor-fold desc="云手机相关">
    internal val appUpdateModel: AppUpdateModel = ModelFactory.getAppUpdateModel()
    /**
     * Set only by startRestoreUpdateSelfMonitor through compareAndSet, so at most one network
     * monitor is started until stopRestoreUpdateSelfMonitor clears the flag again.
     */
    private var needRestoreAppUpdate = AtomicBoolean(false)
    private var restoreAppUpdateJob: Job? = null
    //</editor-fold desc="云手机相关">

    //< editor-fold desc="应用详情窗口">
    private val _showAppOperateWindowAction = SingleLiveEvent<AppShortcut>()
    val showAppOperateWindowAction: SingleLiveEvent<AppShortcut> = _showAppOperateWindowAction
    //</editor-fold desc="应用详情窗口">

    // 管控
    val controlApps: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    //<editor-fold desc="应用流控">
    // 不止应用需要控制，注销按钮点击也需要控制
    private var isAppClickable = true
    /**
     * Both flags are reset to true by loadData and onResume and set to false by onPause; the
     * logout card clears both while a logout is running.
     */
    private var isLogoutClickable = true
    fun isAppClickable(): Boolean {
        return isAppClickable
    }

    fun setAppClickable(isClickable: Boolean) {
        isAppClickable = isClickable
    }

    fun isLogoutClickable(): Boolean {
        return isLogoutClickable
    }

    fun setLogoutClickable(isClickable: Boolean) {
        isLogoutClickable = isClickable
    }
    //</editor-fold desc="应用流控">

    //<editor-fold desc="倒计时相关">
    private val _countDown = MutableLiveData<List<CountDown>>()
    /**
     * Exposes the same mutable object as the private field, so callers can write to it directly.
     */
    val countDown = _countDown
    //</editor-fold desc="倒计时相关">

    // 应用配置
    val apps: StateFlow<List<AppInfo>> by lazy { appsInitializer() }

    //<editor-fold desc="Day Word">
    private val _dayWords = MutableStateFlow<DayWords?>(null)
    /**
     * Filters repeats using dayWordsComparator, so collectors see a new value only when the
     * comparator says it changed.
     */
    val dayWords: Flow<DayWords?> by lazy { _dayWords.distinctUntilChanged(dayWordsComparator) }
    //</editor-fold desc="Day Word">

    //<editor-fold desc="页面填充应用数据">
    private val _homePageItemsData = MutableSharedFlow<Map<Int, List<List<HomeItem>>>>(1)
    val homePageItemsData: Flow<Map<Int, List<List<HomeItem>>>> = _homePageItemsData
    private val _homePageData = MutableStateFlow<List<HomePage>>(emptyList())
    val homePageData: Flow<List<HomePage>> by lazy { _homePageData }
    /**
     * Returns null for an empty page list or an index outside 0 until size, for example index 3
     * with 3 pages.
     */
    fun getHomePage(pageIndex: Int): HomePage? {
        val pages = _homePageData.value
        if (pages.isEmpty()) {
            return null
        }
        return if (pageIndex >= 0 && pageIndex < pages.size) {
            pages[pageIndex]
        } else {
            null
        }
    }
    //</editor-fold desc="页面填充应用数据">

    //<editor-fold desc="开始外部加载，ui加载，缓存策略相关">
    fun loadData() {
        // Both click flags are reset before loading. The forbidden-status listener is registered
        // before the server checks start, so its completion can take part in hiding the progress
        // indicator.
        DownloadManager.start()
        isAppClickable = true
        isLogoutClickable = true
        ForbiddenLoadStatusManager.getInstance().registerLoadComplete(forbiddenLoadStatusListenerImpl)
        showProgress("加载中...")
        viewModelScope.launch(Dispatchers.Default) {
            // Home pages are stored first; loadAppPages builds grids only for layout types found
            // in this list, so grids built before it is set are empty.
            _homePageData.value = ModelFactory.getViewPageModel().getHomePage()
            requestDayWords()
            TraceHelper.beginSection("loadData")
            ModelFactory.getMdmModel().initMdmRules()
            // 使能和管控
            PolicyManager.getApplicationPolicyProxy().setEnableApplication("com.google.android.webview")
            ControlAppManager.enableApps()
            LauncherUtil.initInputMethod()
            // Starts the chain micro service, then checkUpdate, then the collector; it runs on
            // this background coroutine after the local policy steps above.
            checkMicroServer()
            SpecialApp.wakeUpResponse(getApplication<Application>())
            TraceHelper.endSection("loadData")
        }
    }

    /**
     * Kept so that a new loadAppPages call cancels a build still in progress.
     */
    private var loadAppPagesJob: Job? = null
    /**
     * Looks up the grid by the page's layout type. It returns null when the page is null, when
     * nothing has been emitted yet, or when no grid exists for that type.
     */
    fun getHomePageItems(homePage: HomePage?): List<List<HomeItem>>? {
        if (homePage == null) {
            return null
        }
        return getHomePageItems()?.get(homePage.appLayoutType.type)?.also {
            MyLog.i("[Lc]::", "getHomePageItems type:${homePage.appLayoutType.type}; ${it.size}")
        }
    }

    /**
     * Returns null until loadAppPages has emitted at least once.
     */
    private fun getHomePageItems(): Map<Int, List<List<HomeItem>>>? {
        val itemsData = _homePageItemsData.replayCache
        return if (itemsData.isEmpty()) {
            null
        } else itemsData[0]
    }

    /**
     * Returns null when there is no grid for the type or the page index is out of range.
     */
    fun getContentItems(type: Int, page: Int): List<HomeItem>? {
        val pages = getHomePageItems()?.get(type) ?: return null
        val items = if (page >= 0 && page < pages.size) pages[page] else null
        return items?.also {
            MyLog.i("[Lc]::", "getContentItems type:$type; page:$page; ${it.size}")
        }
    }

    /**
     * Guarded by its own lock because loadAppPages writes it on a Default coroutine while
     * checkControlApp reads it on a worker thread.
     */
    private val appListData = arrayListOf<AppInfo>()
    /**
     * Builds the per-type page grids and emits them only when they differ from the last emitted
     * grids.
     */
    fun loadAppPages() {
        loadAppPagesJob?.cancel()
        loadAppPagesJob = viewModelScope.launch(Dispatchers.Default) {
            TraceHelper.beginSection("loadAppPages")
            val list = withContext(ThreadPlugins.getIoDispatcher()) {
                loadAppListForPages()
            }
            val filterList = list.filter {
                // The two packages compared here are left out of every grid; a log line is written
                // when either is found.
                val pass = it.packageName == CameraUtils.xhCamera || it.packageName == GalleryUtils.xhGallery
                if (pass) {
                    MyLog.i("[Lc]::Debug", "应用列表中包含相机或相册")
                }
                !pass
            }
            MyLog.i("[Lc]::Debug", "loadAppPages appList: ${filterList.size}")
            synchronized(appListData) {
                appListData.clear()
                appListData.addAll(filterList)
            }
            val layoutTypes = filterList.groupBy {
                it.layoutAppType
            }.toMutableMap()

            // The Default type is replaced by the whole filtered list, so the Default layout shows
            // every app while other types show only their own group.
            layoutTypes[AppLayoutType.Default.type] = filterList

            val homeItemsData = hashMapOf<Int, MutableList<HomeItem>>()
            _homePageData.value.forEach {
                val appLayoutType = it.appLayoutType.type
                val homeItems = mutableListOf<HomeItem>()
                val layoutList = layoutTypes[appLayoutType]
                layoutList?.forEach { appInfo ->
                    homeItems.add(createAppCard(appInfo, it.appLayoutType))
                }
                addSpecialItems(homeItems, it.appLayoutType)
                homeItemsData[appLayoutType] = homeItems
            }
            // 按页填充数据
            val pageSpanSize = ApplicationManager.invariantDeviceProfile.numRows *
                    ApplicationManager.invariantDeviceProfile.numColumns
            // 按类型分页
            val allHomeItems = homeItemsData.mapValues {
                // Each type's items are paged with the same span budget, numRows times numColumns;
                // for example 4 rows by 5 columns gives 20 spans per page.
                buildPages(it.value.toList(), pageSpanSize)
            }
            val oldDataContent = getHomePageItems()

            // 与已有数据逐类型比较，决定是否需要刷新
            var pass = true
            // A refresh is skipped only when the type count matches and every old type's pages
            // equal the new ones. A type missing from the new map compares null to a list and
            // forces a refresh. If both maps are empty, the loop does not run and nothing is
            // emitted.
            if (oldDataContent != null && oldDataContent.size == allHomeItems.size) {
                for ((key, value) in oldDataContent) {
                    pass = allHomeItems[key] == value
                    if (!pass) {
                        MyLog.i("[Lc]::Debug", "loadAppPages appList content not matched($key)!!!")
                        break
                    }
                }
            } else {
                pass = false
                MyLog.i("[Lc]::Debug", "loadAppPages appList size not matched!!!")
            }
            if (!pass) {
                _homePageItemsData.emit(allHomeItems)
            } else {
                MyLog.i("[Lc]::Debug", "loadAppPages appList 内容没有发生变化，不必刷新")
            }

            TraceHelper.endSection("loadAppPages")
        }
    }

    /**
     * Fills pages greedily in list order; an item that would overflow the current page starts a
     * new one.
     */
    private fun buildPages(homeItemList: List<HomeItem>?, pageSpanSize: Int): List<List<HomeItem>> {
        if (homeItemList.isNullOrEmpty()) {
            return emptyList()
        }
        val pages = mutableListOf<List<HomeItem>>()
        val curItems = mutableListOf<HomeItem>()
        var curSpanSize = 0

        MyLog.i("[Lc]::Debug", "loadAppPages pageSpanSize: $pageSpanSize; homeItemList: ${homeItemList.size}")
        homeItemList.forEachIndexed { index, item ->
            val spanSize = item.spanSize.coerceAtMost(ApplicationManager.invariantDeviceProfile.numColumns).coerceAtMost(pageSpanSize)
            curSpanSize += spanSize
            if (curSpanSize > pageSpanSize) {
                MyLog.i("[Lc]::Debug", "loadAppPages curItems: ${curItems.size}; curSpanSize = ${curSpanSize - spanSize}, 超出单页限制，放入下一页")
                pages.add(ArrayList(curItems))
                curItems.clear()
                curSpanSize = spanSize
            }
            curItems.add(item)
            // The last page is added only here. Without this the final partial page would be lost.
            if (index == homeItemList.size - 1) {
                pages.add(ArrayList(curItems))
            }

        }
        MyLog.i("[Lc]::Debug", "loadAppPages pages: ${pages.size}")
        return pages
    }

    /**
     * Runs the download-resource check with its progress message, then rebuilds the grids.
     */
    fun loadAppPagesAndUpdateAll() {
        MyLog.i("[Lc]::", "正在加载应用列表, 请稍后!")
        checkAppUpdate()
        loadAppPages()
    }
    //</editor-fold desc="开始外部加载，ui加载，缓存策略相关">

    override fun onCleared() {
        // Removes the same Runnable instance posted by loadControlApps and drops the listener
        // registered in loadData.
        ThreadPlugins.removeWorkCallbacks(checkControlApp)
        ForbiddenLoadStatusManager.getInstance().unregisterLoadComplete(forbiddenLoadStatusListenerImpl)
        super.onCleared()
    }

    //<editor-fold desc="配置服务获取数据">
    private var tipPasswordJob: Job? = null   // 修改密码 弹窗
    /**
     * Each job field holds the last launch of its task, so a new call cancels the one still
     * running.
     */
    private var requestDayWordsJob: Job? = null // Day Word
    private var resumeInstallJob: Job? = null   // 继续安装
    private var loadThemeJob: Job? = null // 主题

    //<editor-fold desc="主题">
    fun loadTheme() {
        // Works out the theme resource on the IO dispatcher and publishes it only on the first
        // load or when it differs from the last value.
        loadThemeJob?.cancel()
        loadThemeJob = viewModelScope.launch(Dispatchers.Default) {
            val pageTheme = ModelFactory.getViewPageModel().getPageTheme()
            val themeValue = withContext(ThreadPlugins.getIoDispatcher()) {
                nightOrMainTheme(pageTheme)
            }
            val lastData = _themeData.value
            if (lastData == null || lastData != themeValue) {
                MyLog.i("[Lc]::", "主题发生变化:" +
                        if (themeValue == R.style.CustomTheme_Dark) "加载夜禁模式"
                        else "显示默认主题")
                _themeData.set(themeValue)
            }
            delay(1000)
        }
    }

    //</editor-fold desc="主题">

    //<editor-fold desc="Day Word">
    private fun requestDayWords() {
        // Waits one second, then copies each value from the message model's flow into _dayWords
        // until that flow ends or the job is cancelled.
        requestDayWordsJob?.cancel()
        requestDayWordsJob = viewModelScope.launch(Dispatchers.Default) {
            delay(1000)
            ModelFactory.getMessageModel().reqDayWords()
                .collect {
                    _dayWords.value = it
                }
        }
    }

    //</editor-fold desc="Day Word">

    //<editor-fold desc="修改密码 弹窗">
    private fun tipPassword() {
        // Shows at most one prompt per session check. An account that is missing or from an
        // outside user centre gets none. Incomplete account info takes priority over a
        // non-compliant password when choosing the dialog.
        tipPasswordJob?.cancel()
        tipPasswordJob = viewModelScope.launch(Dispatchers.Default) {
            if (!SessionData.firstTipModifyPassword()) {
                return@launch
            }
            // The switch request runs in parallel with the account lookup; the account is awaited
            // first, then the switch.
            val switchCommand = async(ThreadPlugins.getRequestDispatcher()) { // 密码是否可改
                tipPasswordSwitchAsync()
            }
            val account = async(ThreadPlugins.getIoDispatcher()) { // 账户属性是否可改
                tipPasswordAccountAsync()
            }.await()
            val passwordSwitch = switchCommand.await()
            if (account == null)
                return@launch
            if (account.isOauthUserCenter) {
                // 三方用户
                return@launch
            }
            val needModifyPassword = passwordSwitch.needModifyPassword()
            val dialog = when {
                !account.checkCompleted() -> { // 信息不完整
                    replenishMessageDialog(needModifyPassword)
                }
                needModifyPassword -> { // 密码不合规
                    resetPasswordDialog(account)
                }
                else -> null
            }
            dialog?.let {
                // When the change is not forced, a skip button is added and the prompt time is
                // recorded; a forced dialog records nothing here.
                if (!passwordSwitch.forceChangePassword()) { // 可跳过
                    it.negative("下次再说")
                    SessionData.updateModifyPasswordTipTime()
                }
                _tipModifyPasswordDialog.set(it)
            }
        }
    }

    /**
     * The positive action routes to the password page with the current account name as an extra.
     */
    private fun resetPasswordDialog(account: Account): DialogProvider.Builder {
        return DialogProvider.Builder().message("为保障你的账号安全,请完善用户信息并重置密码!")
                .positive("立即操作") {
                    val card = ZRouter.build("/user/password/modifyByQuestion")
                    card.extras = Bundle().also { bundle ->
                        bundle.putString("account", SessionData.getAccountName())
                    }
                    postcard.set(card)
                    hideProgress(1000)
                }
    }

    /**
     * The tip counter goes up when the dialog is built, not when the user acts on it.
     */
    private fun replenishMessageDialog(needModifyPassword: Boolean): DialogProvider.Builder {
        ModelFactory.getAccountModel().increaseTipReplenishCount()
        return DialogProvider.Builder().message("为保障你的账号安全,请完善用户信息并重置密码!")
                .positive("立即操作") {
                    postcard.set(Postcard("/library/user/info/replenish").apply {
                        extras = Bundle().also { bundle ->
                            bundle.putBoolean("modifyPassword", needModifyPassword)
                            bundle.putBoolean("statusIsLogin", true)
                        }
                    })
                    hideProgress(1000)
                }
    }
    //</editor-fold desc="修改密码 弹窗">

    //</editor-fold desc="配置服务获取数据">

    //<editor-fold desc="处理抓取数据">
    private fun addSpecialItems(homeItems: MutableList<HomeItem>, type: AppLayoutType) {
        // For Default and General pages the latest day word, if any, goes at index 0, ahead of the
        // app cards.
        if (type is AppLayoutType.Default || type is AppLayoutType.General) {
            val dayWord = ModelFactory.getMessageModel().getLatelyDayWord()
            dayWord?.let {
                homeItems.add(0, HomeItem.DayWord(it))
            }
        }
        // Default pages get the optional settings card and then the logout card, both after the
        // app cards.
        if (type == AppLayoutType.Default) {
            // 设置
            if (SpecialApp.isUseXhSettings()) {
                val settingApp = HomeItemCreator.settingsAppCard { _, _, _ ->
                    MyLog.i(TAG, "AppCardHolder， isClickable=false")
                    BuryDetail.onClick("10063")
                    // Opens the settings app or installs it; the two callbacks only log success or
                    // failure.
                    SpecialApp.startXhSettingsOrInstall(getApplication<Application>(), {
                        MyLog.i(TAG, "startXhSettingsSuccess")
                    }, {
                        MyLog.i(TAG, "startXhSettingsFailure")
                    })
                }
                homeItems.add(settingApp)
            }
            // 登出
            val logoutAppCard = HomeItemCreator.logoutAppCard { _, _, _ ->
                MyLog.i(TAG, "AppCardHolder， isClickable=false")
                // Repeated logout taps are ignored while the flag is off. App and logout taps are
                // turned off during logout. The failure callback turns logout taps back on and shows a toast.
                if (!isLogoutClickable()) {
                    // The flag is checked first, so a second tap during a logout does nothing.
                    return@logoutAppCard
                }
                setAppClickable(false)
                setLogoutClickable(false)
                BuryDetail.onClick("10016")
                logout {
                    EnableLogoutCallback(this@HomeViewModel)()
                    Toast.makeText(getApplication<Application>(), "注销失败", Toast.LENGTH_LONG).show()
                }
            }
            homeItems.add(logoutAppCard)
        } else if (type == AppLayoutType.General) {
            // 公用
            if (homeItems.isEmpty()) {
                // The empty view is added only when there are no apps and no day word, since a day
                // word for General was added above.
                homeItems.add(HomeItemCreator.emptyView(1))
            }
        } else if (type == AppLayoutType.Personal) {
            // 个人
            if (homeItems.isEmpty()) {
                homeItems.add(HomeItemCreator.emptyView(1))
            }
        }
    }
    //</editor-fold desc="处理抓取数据">

    //<editor-fold desc="服务器请求相关，检查更新... 等行为">
    private val forbiddenLoadStatusListenerImpl = object : OnLoadCompleteListener {
        // One half of the start-up sync. It sets its own flag before reading the other, matching
        // the order used in checkUpdate.
        override fun onLoadComplete() {
            forbiddenRequestDone = true
            if (checkUpdateRequestDone) {
                hideProgress()
            }
        }
    }
    //</editor-fold desc="服务器请求相关，检查更新... 等行为">

    //<editor-fold desc="APP 详情显示 + 启动">
    private fun createAppCard(appInfo: AppInfo, appLayoutType: AppLayoutType): HomeItem.AppCard =
        HomeItemCreator.createAppCard(appInfo, appLayoutType, { view, appCard, updateDetail ->
            onAppClick(view, appCard, updateDetail)
        }, {
            // Clicks go through onAppClick, which checks the click flag; long clicks open the
            // operate window.
            onAppLongClick(it)
        })

    /**
     * Fills a shortcut for the operate window. Name and version come from the card only when the
     * app is not installed, while icon and icon URL always come from the card. postValue lets this
     * run on any thread.
     */
    private fun onAppLongClick(appCard: HomeItem.AppCard) {
        val appShortcut: AppShortcut = ApplicationManager.getAppShortcut(appCard.packageName)
        if (!appShortcut.isInstalled) {
            appShortcut.appName = appCard.appName
            appShortcut.versionName = appCard.versionName
        }
        appShortcut.appIcon = appCard.appIcon
        appShortcut.iconUrl = appCard.iconUrl
        _showAppOperateWindowAction.postValue(appShortcut)
    }

    /**
     * Taps are dropped while app clicks are off, for example after onPause or during a logout;
     * otherwise the click is handled on a Default coroutine.
     */
    private fun onAppClick(view: View, appInfo: HomeItem.AppCard, updateDetail: AppProgressHandler.UpdateDetail) {
        if (!isAppClickable) {
            MyLog.i(TAG, "AppCardHolder， isClickable = return")
            return
        }
        MyLog.i(TAG, "AppCardHolder， isClickable = true , skip app")
        viewModelScope.launch(Dispatchers.Default) {
            handleAppClick(this@HomeViewModel, updateDetail, appInfo, view)
        }
    }

    /**
     * Returns false when needControl, which runs on the main thread, blocks the app. Otherwise it
     * clears the new-app mark, marks its messages read and starts it, and reports only when the
     * start succeeded.
     */
    internal suspend fun startAppSuccess(context: Context, appCard: HomeItem.AppCard): Boolean {
        return if (withContext(Dispatchers.Main) {
                    needControl(context, appCard)
                }) {
            false
        } else {
            LauncherSPUtil.updateNewAppStatus(appCard.packageName, false)
            ProviderUtil.readAllMessage(context, appCard.packageName)
            val startZalneRexApp = ApplicationManager.startZalneRexApp(context, appCard.appInfo)
            if (startZalneRexApp) {
                ControlsHelper.report(appCard.appInfo)
            }
            startZalneRexApp
        }
    }
    //</editor-fold desc="APP 详情显示 + 启动">

    //<editor-fold desc="云手机相关">
    internal fun startRestoreUpdateSelfMonitor() {
        // Only the caller that flips the flag from false to true starts a monitor; later calls
        // return until the monitor is stopped.
        if (!needRestoreAppUpdate.compareAndSet(false, true)) {
            return
        }
        MyLog.i("[Lc]::App", "下次联网时，自动检查更新平台")
        restoreAppUpdateJob?.cancel()
        restoreAppUpdateJob = viewModelScope.launch(ThreadPlugins.getIoDispatcher()) {
            // collectLatest cancels a restore step still running when the network type changes
            // again.
            NetworkUtil.getNetworkType().collectLatest {
                restoreUpdateOnNetwork(this@HomeViewModel, it)
            }
        }
    }

    /**
     * Clears the flag so a later start call can set up the monitor again.
     */
    internal fun stopRestoreUpdateSelfMonitor() {
        needRestoreAppUpdate.compareAndSet(true, false)
        restoreAppUpdateJob?.cancel()
        restoreAppUpdateJob = null
    }
    //</editor-fold desc="云手机相关">

    //<editor-fold desc="请求服务器相关～检查升级～重启设备">
    @Volatile
    internal var checkUpdateRequestDone = false
    /**
     * The update check runs only after the micro service request completes. On error it is skipped
     * and the update half of the progress sync is marked done.
     */
    private fun checkMicroServer() {
        showProgress("正在请求微服务...")
        RequestHelper.reqMicroService(object : ZCallback<String>() {
            override fun onCompleted() {
                checkUpdate()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                super.onError(errorCode, errorMsg)
                showMessage.set("获取微服务失败: $errorMsg($errorCode)")
                // The update check is skipped, so its half of the start-up sync ends here.
                checkUpdateRequestDone = true
                if (forbiddenRequestDone) {
                    hideProgress()
                }
            }

            override fun onNext(data: String?) {}
        })
    }

    /**
     * Restarts control mode, then collects the post-login request, which is built from the
     * security version, into CheckDataCollector. Errors are shown as a message, and completion
     * finishes the update half of the progress sync.
     */
    private fun checkUpdate() {
        viewModelScope.launch(Dispatchers.Default) {
            showProgress("正在检查数据更新...")
            TraceHelper.beginSection("checkUpdate")
            // 重新启动管控命令检测
            ModelFactory.getControlModel().startControlMode()
            ModelFactory.getAccountModel()
                .requestAfterLogin(ModelFactory.getVersionModel().getAppSecurityVersion())
                .catch {
                    onCheckUpdateError(this@HomeViewModel, this, it)
                    showMessage.set("检查更新失败：${it.message}")
                }.onCompletion {
                    // checkUpdateRequestDone is set before the forbidden flag is read, as the
                    // listener sets its own flag before reading this one, so whichever finishes
                    // last sees both. This runs after errors too, because onCompletion follows catch.
                    checkUpdateRequestDone = true
                    if (forbiddenRequestDone) {
                        hideProgress()
                    }
                }
                .collect(CheckDataCollector(this@HomeViewModel))
        }
    }

    @Volatile
    internal var forbiddenRequestDone = false
    /**
     * Read by afterCheckData for the assist message and by onLicenseEvent for SDK licenses; null
     * means no data has arrived yet.
     */
    internal var checkDataEntity: CheckDataEntity? = null
    /**
     * Runs the follow-up steps in order: the download check, firewall and blacklist rules, then
     * the assist message if check data exists. After those come fonts, location, push, scene
     * control details, the special key, the app lists and the notification check.
     */
    internal fun afterCheckData() {
        TraceHelper.beginSection("afterCheckData")
        checkAppUpdate()
        doRules()

        checkDataEntity?.let {
            ModelFactory.getAssistModel().sendAssistMessage(JsonUtil.objToJson(it.assist))
        }

        checkFontConfig()
        LocationHelper.start()
        ModelFactory.getMessageModel().initializePushMessage(true)
        // 请求管控详情 | 管控包名
        ModelFactory.getControlModel().reqSceneControlDetail(SessionData.getUserId()).subscribe(
            MyObserver(compositeDisposable)
        )
        // 专有密钥
        ModelFactory.getMdmModel().reqSecretKeyLocalSpecial().subscribe(MyObserver(compositeDisposable))
        ModelFactory.getAppModel().let {
            it.unShelveAppList().subscribe(MyObserver(compositeDisposable))
            it.reqPatchInfos().subscribe(MyObserver(compositeDisposable))
        }
        if (!NotificationUtil.areNotificationsEnabled(getApplication<Application>())) {
            BuryDetail.onClick("10199")
        }
        TraceHelper.endSection("afterCheckData")
    }

    /**
     * The font request result is handled by FontConfigObserver, tied to the shared
     * compositeDisposable.
     */
    private fun checkFontConfig() {
        ModelFactory.getSystemModel()
            .reqFontConfig()
            .subscribe(FontConfigObserver(compositeDisposable))
    }

    /**
     * Launches the box check on the request dispatcher; its status callback starts
     * checkAppUpdateAll on the IO dispatcher.
     */
    private fun checkAppUpdate(showLoading: Boolean = true) {
        MyLog.i("[Lc]::", "正在检查下载资源...")
        if (showLoading) {
            showProgress("正在检查下载资源...")
        }
        viewModelScope.launch(ThreadPlugins.getRequestDispatcher()) {
            BoxManager.checkBox({ status: ServiceStatus ->
                viewModelScope.launch(ThreadPlugins.getIoDispatcher()) {
                    checkAppUpdateAll(this@HomeViewModel, status)
                }
            }, true)
        }
    }

    /**
     * Skips the first progress message; the update check still shows its own until it is done.
     */
    fun onAppUpdateByWifiConnected() {
        MyLog.i("[Lc]::", "网络连接上后检查下载资源...")
        checkAppUpdate(false)
    }

    /**
     * Only a successful event acts. It looks for the first license of type 0 and activates it if
     * its status is 0, then re-initialises the input method.
     */
    fun onLicenseEvent(event: LicenseEvent) {
        if (event.isSuccess()) {
            val context = getApplication<Application>()
            val license = checkDataEntity?.sdkLicenses?.find {
                it.type == 0
            }
            license?.let {
                if (it.status == 0) {
                    ModelFactory.getSystemModel()
                        .activeLicense(it.id, null)
                }
            }
            LauncherUtil.initInputMethod()
        }
    }

    /**
     * Reads the rules version on the IO scheduler, fetches the rules, then reads the config
     * version and fetches the configs. The map discards the rules result, so only the version
     * feeds the second request.
     */
    private fun doRules() {
        Observable.fromCallable {
            ModelFactory.getVersionModel().firewallRulesVersion
        }.subscribeOn(ThreadPlugins.ioScheduler())
            .concatMap {
            ModelFactory.getFirewallModel().reqFirewallRules(it)
        }
            .map {
            ModelFactory.getVersionModel().firewallConfigVersion
        }.concatMap {
            ModelFactory.getFirewallModel().reqFirewallConfigs(it)
        }
            .doFinally {
            // doFinally runs after success, error or disposal, so firewall rules are applied on
            // their own dispatcher even when a request fails.
            viewModelScope.launch(ThreadPlugins.getFirewallExecutorStub()
                .coroutineDispatcher) {
                ModelFactory.getFirewallModel().doFirewallRules()
            }
        }
            .subscribe(MyObserver(compositeDisposable))
        // Called right after subscribing, so blacklist cleanup does not wait for the firewall
        // chain.
        clearBlackApp()
    }
    //</editor-fold desc="请求服务器相关～检查升级～重启设备">

    //<editor-fold desc="黑白名单处理">
    fun clearBlackApp() {
        // The SDK path is taken when the device supports it; otherwise the root path is used.
        val mdmModel = ModelFactory.getMdmModel()
        val appBlackList = mdmModel.appBlackList
        if (DeviceSupportCompat.isSDKSupport()) {
            clearBlackAppBySdk(appBlackList)
        } else {
            clearBlackAppByRoot(appBlackList)
        }
    }

    //<editor-fold desc="清理黑名单">
    private fun clearBlackAppByRoot(observable: Observable<HashSet<String>>) {
        // Shows progress, splits the blacklist into single package names and handles each on a new
        // thread. The observer gets the OR of all results, so true means at least one deletion
        // reported success.
        showProgress("正在清理系统, 请稍后...")
        observable.subscribeOn(ThreadPlugins.ioScheduler())
            .flatMap { blackList: HashSet<String> ->
                Observable.fromIterable(
                    blackList
                )
            }
            .observeOn(Schedulers.newThread())
            .map { packageName: String -> // 黑名单
                val appInfo: AppShortcut = ApplicationManager.getAppShortcut(packageName)
                // Packages that are not installed are skipped and count as false.
                val installed = appInfo.isInstalled
                var deleteResult = false
                if (installed) {
                    // 删除应用
                    MyLog.i("[Lc]::App", "删除不保留应用 ：$packageName")
                    if (appInfo.isSystemApp) {
                        deleteResult = RootSysProcess.deleteSysFile(appInfo.sourceDir)
                    } else {
                        PolicyManager.getApplicationPolicyProxy().uninstallApplication(packageName)
                    }
                    if (deleteResult) {
                        MyLog.i("[Lc]::App",
                            "已删除 ：" + appInfo.appName + "(" + appInfo.packageName + ")")
                    }
                }
                deleteResult
            }
            .reduce { t1: Boolean, t2: Boolean ->
                // 叠加结果
                t1 or t2
            }
            .doFinally {
                // Runs after success, error or disposal: user MDM rules run and the progress
                // indicator is hidden.
                ModelFactory.getMdmModel().runUserMdmRules()
                hideProgress()
            }
            .subscribe(RebootAfterClearObserver())
    }

    /**
     * 黑名单中的已安装应用：系统应用禁用，其余卸载；
     * 不在黑名单且不在固定白名单中的应用重新启用
     *
     * @param observable
     */
    private fun clearBlackAppBySdk(observable: Observable<HashSet<String>>) {
        // Each blacklist emission is handled on the install scheduler, then a force-check event is
        // posted and user MDM rules run.
        observable
            .observeOn(ThreadPlugins.installScheduler())
            .map { blackList: HashSet<String> -> // 黑名单列表
                val whiteList = ModelFactory.getMdmModel().fixAppWhiteList
                val appShortcuts = ApplicationManager.getInstalledApps().values
                for (appShortcut in appShortcuts) {
                    val pkg = appShortcut.packageName
                    // 防止黑名单错误将webview杀掉
                    blackList.remove("com.google.android.webview")
                    if (blackList.contains(pkg)) {
                        if (appShortcut.isSystemApp) {
                            PolicyManager.getApplicationPolicyProxy()
                                .setDisableApplication(pkg)
                        } else {
                            PolicyManager.getApplicationPolicyProxy().uninstallApplication(pkg)
                        }
                    } else {
                        if (!whiteList.contains(pkg)) {
                            // 使能正常应用
                            PolicyManager.getApplicationPolicyProxy().setEnableApplication(pkg)
                        }
                    }
                }
            }
            .map {
                EventBus.getDefault().post(ForceCheckSceneControlEvent())
                ModelFactory.getMdmModel().runUserMdmRules()
            }.subscribe(MyObserver(compositeDisposable))
    }
    //</editor-fold desc="清理黑名单">
    //</editor-fold desc="黑白名单处理">

    //<editor-fold desc="版本更新状态管控相关">
    fun loadControlApps() {
        // The check runs on a worker thread because it calls the control model once per app.
        ThreadPlugins.runInWorkThread(checkControlApp)
    }

    /**
     * Stored in a field so onCleared can remove this exact instance from the worker queue.
     */
    private val checkControlApp = object : Runnable {
        override fun run() {
            val select = hashSetOf<String>()

            // Reads a copy, taken under the list's lock, because loadAppPages refills appListData
            // on another thread. The result is published from viewModelScope.
            synchronized(appListData) { ArrayList(appListData) }.forEach {
                // Collects the package names the control model reports as controlled, out of the
                // current app list.
                if (ModelFactory.getControlModel().checkInControl(it.packageName)) {
                    select.add(it.packageName)
                }
            }

            // The result is handed to emitControlApps from a viewModelScope coroutine, so nothing
            // is published after the model is cleared.
            viewModelScope.launch {
                emitControlApps(this@HomeViewModel, select)
            }
        }
    }
    ///</editor-fold desc="版本更新状态管控相关">

    //<editor-fold desc="公共处理">
    fun returnTop() {
        // Both tasks cancel their previous job, so repeated calls do not pile up.
        requestDayWords() // 刷新day word
        resumeInstall()
    }

    /**
     * Restores both click flags, then reruns the password prompt check and the theme load.
     */
    fun onResume() {
        DownloadManager.start()
        isAppClickable = true
        isLogoutClickable = true
        tipPassword()
        loadTheme()
    }

    /**
     * Turns off app and logout taps while the screen is paused; the prompt check and theme load
     * still run.
     */
    fun onPause() {
        isAppClickable = false
        isLogoutClickable = false
        tipPassword()
        loadTheme()
    }

    /**
     * Cancels any earlier resume job before starting resumeInstallTasks on Default.
     */
    private fun resumeInstall() {
        resumeInstallJob?.cancel()
        resumeInstallJob = viewModelScope.launch(Dispatchers.Default) {
            resumeInstallTasks()
        }
    }
    //</editor-fold desc="公共处理">

    //<editor-fold desc="定制发版开关">
    fun switchCountdownStatus() {
        // Reads the countdowns from the config singleton on the calling thread; postCountDowns
        // then runs in a viewModelScope coroutine.
        val countDowns = CountDownConfig.getInstance().countDowns
        viewModelScope.launch { postCountDowns(this@HomeViewModel, countDowns) }
    }

    /**
     * The countdown status request is handled by RequestCountDownBlock through doRequest.
     */
    fun requestCountDown() {
        viewModelScope.launch {
            ModelFactory.getUserModel().getCountdownStatus().doRequest(RequestCountDownBlock(this@HomeViewModel))
        }
    }
    //</editor-fold desc="定制发版开关">
}
