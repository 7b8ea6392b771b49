/*
 * Builds the state for the user-center screen: a list of clickable rows published through
 * contentItemsData, plus header text, theme and one-shot dialog and navigation events that the
 * view observes. loadData first builds the list from the reloaded account so the screen fills at
 * once. It then requests the server config, stores its note, archive and countdown values, and
 * rebuilds the list so the rows that depend on them can appear. Most row click lambdas set
 * postcard for routing or post to a LiveData event. The unbind flows call AccountRepository, and a
 * successful unbind or a matching activity result rebuilds the list.
 */
package com.zalnerex.launcher.user.center

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.data.entity.UserCenterConfig
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.common.model.AppLockModel
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.CountDown
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.bury.BuryDetail
import com.zalnerex.launcher.data.util.ext.action
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.rx.MyLogoutObserver
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.center.qrcode.MyQrcodeActivity
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.utils.UserCenterItem
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class UserCenterViewModel(application: Application) : AbsAndroidViewModel(application) {


    /**
     * onActivityResult matches the two request codes to decide whether to rebuild rows, and each
     * spacer row is built with EMPTY_ITEM_HEIGHT.
     */
    companion object {
        // 空白设置项高度
        private const val EMPTY_ITEM_HEIGHT = 16

        // 跳转到微信绑定页面的请求码
        private const val WE_CHAT_BIND_CODE = 1002

        // 跳转到更换手机页面的请求码
        private const val CHANGE_PHONE_CODE = 1003

    }

    private val accountRepository = AccountRepository()

    /**
     * Null until the server config arrives in loadData, and while it is null userNotice() returns
     * no row.
     */
    var userNoticeContent: UserCenterConfig.NoteBean? = null

    /**
     * Null until the server config arrives, and while it is null, or when its isShow is false, no
     * growth-record row is added.
     */
    var userGrowthRecord: UserCenterConfig.ArchiveBean? = null

    /**
     * Adapted from the message model with asLiveData, so the upstream is collected only while an
     * observer is active.
     */
    val messageRedCount: LiveData<Int> = ModelFactory.getMessageModel().getMessageRedCount().asLiveData()

    /**
     * Each rebuild sets a freshly built list, so observers always receive a new list rather than a
     * changed one.
     */
    val contentItemsData = MutableLiveData<List<UserCenterItem>>()

    /**
     * Carries the bound phone number for the unbind confirmation, posted from the bind-phone row
     * click.
     */
    val showUnBindPhone = MutableLiveData<String>()

    /**
     * Carries the bound nickname, or an empty string when it is null, for the unbind confirmation.
     */
    val showUnBindWeChat = MutableLiveData<String>()

    /**
     * Set with an empty string, so only the arrival of a value matters, not its content.
     */
    val dismissDialogEvent = MutableLiveData<String>()

    /**
     * Receives the error message from a failed unbind request so the open dialog can show it.
     */
    val showErrorToDialogEvent = MutableLiveData<String>()

    val userNicknameAndRole = MutableLiveData<String>()

    val themeData = MutableLiveData<Int?>()

    //显示更新内容Dialog的事件
    val showUpdateContentDialogEvent = MutableLiveData<Any>()

    //倒计时
    var countDowns: List<CountDown> = arrayListOf()


    /**
     * 加载数据
     */
    fun loadData() {
        // Rows that need server data are missing in this first pass; the rebuild in onNext adds
        // them.
        loadContentItem()

        userNicknameAndRole.set("${SessionData.getUsername()} · ${SessionData.getUserTypeName()}")
        themeData.set(ModelFactory.getViewPageModel().getPageTheme().userCenter)


        // The progress indicator is hidden in both onNext and onError.
        showProgress("")
        ModelFactory.getSystemModel()
            .reqUserCenterConfig(SessionData.getUserId(), SessionData.getSchoolId())
            .subscribe(object : MyObserver<UserCenterConfig>(compositeDisposable) {

                override fun onNext(result: UserCenterConfig) {
                    super.onNext(result)
                    userNoticeContent = result.note

                    userGrowthRecord = result.archive

                    // Assigned before loadContentItem() because examCountDown() reads this field
                    // while building the list.
                    countDowns = result.countDown

                    loadContentItem()

                    //倒计时有变化则保存并发送通知
                    if (CountDownConfig.getInstance().isChanged(result.countDown)) {
                        CountDownConfig.getInstance().saveCountDowns(countDowns)
                        EventBus.getDefault().post(EventObject.CountDownSwitchEvent)
                    }
                    hideProgress()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideProgress()
                    // The exception message is appended to the fixed text, so a null message shows
                    // as the word null.
                    showMessage.set("获取用户信息配置失败${e.message}")
                }
            })
    }

    private fun loadContentItem() {
        // The account is reloaded on every rebuild, so changes made by bind, unbind or returning
        // pages show up in the rows.
        loadStudentItems(SessionData.reloadAccountInfo())
    }

    /**
     * Rows are added in display order, and add() drops nulls. For an OAuth account the order is QR
     * code, OAuth password, optional countdown and growth record, spacer, day work, remote assist,
     * spacer, application list, optional system update, spacer, optional notice, about, update
     * content. A non-OAuth account gets security question and password instead of the OAuth row,
     * plus an optional app lock before day work.
     */
    private fun loadStudentItems(account: Account) {
        val list = ArrayList<UserCenterItem>()

        //我的二维码
        add(list, myQrcode())

        // OAuth accounts get only the web password row, and the check below also leaves out the
        // app lock.
        if (account.isOauthUserCenter()) {
            add(list, oauthModifyPassword())
        } else {
            add(list, replenishMessage(account))
            add(list, modifyPassword())
        }
        add(list, examCountDown())
        add(list, userGrowthRecord())


        add(list, UserCenterItem.EmptyItem(EMPTY_ITEM_HEIGHT))

        if (!account.isOauthUserCenter()) {
            add(list, appLock(account))
        }
        //日工作量
        add(list, dayWorkItem())
        //远程协助
        add(list, remoteAssist())

        add(list, UserCenterItem.EmptyItem(EMPTY_ITEM_HEIGHT))

        add(list, applicationList())


        add(list, systemUpdate())

        add(list, UserCenterItem.EmptyItem(EMPTY_ITEM_HEIGHT))

        add(list, userNotice())

        add(list, aboutUs())
        add(list, updateContent())
        contentItemsData.set(list)
    }

    private fun myQrcode(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_my_qrcode,
            R.drawable.ic_32_cq, click = {
                BuryDetail.onClick("10018")
                postcard.set(ZRouter.build(MyQrcodeActivity::class.java))
            }
        )
    }

    /**
     * OAuth账号修改密码
     */
    private fun oauthModifyPassword(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_oauth_modify_pwd,
            R.mipmap.ic_password,
            click = {
                ZRouter.build("/ty/webview").apply {
                    // Navigates directly instead of setting postcard, passing source 2 to the web
                    // view route.
                    extras = Bundle().apply { putInt("source", 2) }
                }.navigate()
            })
    }

    private fun replenishMessage(account: Account): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_security_question,
            R.mipmap.ic_replenish
        ).apply {
            // A completed account shows a status text without an arrow, and no click is assigned
            // in this branch.
            if (account.checkCompleted()) {
                arrowEnable = false
                statusStr = "信息已完善"
            } else {
                click = {
                    BuryDetail.userCenterClickComplementedUserInfo(false)
                    postcard.set(
                        ZRouter.build("/user/info/security").apply {
                            extras = Bundle().apply {
                                putBoolean("modifyPassword", false)
                                putBoolean("statusIsLogin", true)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * If the account is complete, the row shows the phone and asks the view to confirm unbinding,
     * which leads to unBindPhone. Otherwise it opens the replenish page.
     */
    private fun bindPhone(account: Account): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            name = R.string.user_bind_phone,
            iconDrawId = R.mipmap.phone_icon
        ).apply {
            if (account.checkCompleted()) {
                arrowEnable = true
                statusStr = account.phone
                click = {
                    showUnBindPhone.postValue(account.phone)
                }
            } else {
                click = {
                    postcard.set(
                        ZRouter.build("/library/user/info/replenish").apply {
                            extras = Bundle().apply { putBoolean("statusIsLogin", true) }
                        }
                    )
                }
            }
        }
    }

    /**
     * If verified, the row shows the nickname and asks the view to confirm unbinding, which leads
     * to unBindWeChat. Otherwise it opens the bind page with WE_CHAT_BIND_CODE, so the result
     * triggers a rebuild.
     */
    private fun bindWeChat(account: Account): UserCenterItem.DataItem {
        //绑定微信
        return UserCenterItem.DataItem(
            name = R.string.user_bind_wechat,
            iconDrawId = R.mipmap.wechat_icon
        ).apply {
            if (account.weChatVerified == true) {
                this.statusStr = account.weChatNickname ?: ""
                arrowEnable = true
                click = {
                    showUnBindWeChat.postValue(account.weChatNickname ?: "")
                }
            } else {
                click = {
                    //请求跳转到微信页面
                    postcard.set(
                        ZRouter.build("/user/center/bind/WeChat").apply {
                            requestCode = WE_CHAT_BIND_CODE
                        }
                    )
                }
            }
        }
    }

    private fun bindEduCloud(account: Account): UserCenterItem.DataItem {
        //绑定教育云
        return UserCenterItem.DataItem(
            name = R.string.user_bind_edu_cloud,
            iconDrawId = R.mipmap.ic_user_zjh
        ).apply {
            if (account.weChatVerified == true) {
                this.statusStr = account.weChatNickname ?: ""
                arrowEnable = true
                click = {
                    showUnBindWeChat.postValue(account.weChatNickname ?: "")
                }
            } else {
                click = {
                    //请求跳转到微信页面
                    postcard.set(
                        ZRouter.build("/user/center/bind/WeChat").apply {
                            requestCode = WE_CHAT_BIND_CODE
                        }
                    )
                }
            }
        }
    }

    private fun modifyPassword(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_modify_pwd,
            R.mipmap.ic_password,
            click = {
                BuryDetail.onClick("10018")
                postcard.set(ZRouter.build("/user/password/modify"))
            }
        )
    }

    /*考试倒计时*/
    private fun examCountDown(): UserCenterItem.DataItem? {
        // Hidden unless at least one countdown is enabled, so an empty list, as before the config
        // arrives, gives no row.
        if (countDowns.filter { it.isEnabled }.isEmpty()) {
            return null
        }
        return UserCenterItem.DataItem(
            name = R.string.title_count_down,
            iconDrawId = R.mipmap.ic_32_countdown,
            click = {
                postcard.set(ZRouter.build("/user/count/down"))
            }
        )
    }

    /**
     * 成长档案
     */
    private fun userGrowthRecord(): UserCenterItem? {
        // Copied into a local so the null check applies and the click lambda captures this exact
        // value even if a later loadData replaces the field.
        val growthRecord = userGrowthRecord
        if (growthRecord == null || !growthRecord.isShow) return null
        return UserCenterItem.DataItem(
            R.string.user_growth_record, R.mipmap.ic_file,
            click = {
                if(null != growthRecord.archivesUrl){
                    postcard.set(
                        ZRouter.build("/user/center/growthRecord").apply {
                            extras = Bundle().apply { putString("url", growthRecord.archivesUrl) }
                        }
                    )
                }else{
                    showMessage.set("成长档案信息有误")
                }

            })
    }

    private fun appLock(account: Account): UserCenterItem? {
        // The row depends on the system authority flag; when it is off, the row is omitted and the
        // reason is logged.
        if (!ModelFactory.getSystemModel().sysAuthority.isAppLockEnable) {
            MyLog.i("[Lc]::", "当前版本不支持应用锁!!!")
            return null
        }
        return UserCenterItem.DataItem(
            R.string.title_app_lock,
            R.mipmap.app_lock_icon,
            click = {
                if(!account.checkCompleted()) {
                    BuryDetail.isNeedComplementedUserInfo(1)
                    showMessage.set("请先补全信息")
                    return@DataItem
                }
                BuryDetail.isNeedComplementedUserInfo(0)

                val appLockModel: AppLockModel = ModelFactory.getAppLockModel()
                if (appLockModel.isHadAppLock()) {
                    // The threshold is three consecutive failures. With 3 the user goes to
                    // verifyUser with verify_type 1; with 2 the user goes to the password page
                    // with type 2.
                    if (appLockModel.getVerifyContinuousFailNum() >= 3) {
                        val bundle = Bundle().apply {
                            putInt("verify_type", 1)
                        }
                        postcard.set(ZRouter.build("/application/applock/verifyUser").apply { extras = bundle })
                    } else {
                        BuryDetail.onClick("10051")
                        val bundle = Bundle().apply {
                            putInt("type", 2)
                        }
                        postcard.set(ZRouter.build("/application/applock/password").apply { extras = bundle })
                    }
                } else {
                    // With no lock set yet, verifyUser opens without extras.
                    BuryDetail.onClick("10055")
                    //尚未设置应用锁
                    postcard.set(ZRouter.build("/application/applock/verifyUser"))
                }
            })
    }

    /*用户须知*/
    private fun userNotice(): UserCenterItem? {
        // No row when the server sent no notice or when ClientConfig.is2C() is true.
        val userNotice = userNoticeContent ?: return null
        if (ClientConfig.is2C()) return null
        return UserCenterItem.DataItem(
            R.string.title_user_need_know, R.mipmap.ic_notice,
            click = {
                val noticeContent = userNotice.getContent()
                if (noticeContent.isNullOrEmpty()) {
                    showMessage.set("用户须知内容错误")
                } else {
                    postcard.set(
                        ZRouter.build("/user/direction").apply {
                            extras = Bundle().apply { putString("content", noticeContent) }
                        }
                    )
                }
            })
    }

    /**
     * 日工作量
     */
    private fun dayWorkItem(): UserCenterItem {
        return UserCenterItem.DataItem(
            R.string.title_day_work,
            R.mipmap.ic_32_day_work,
            click = {
                BuryDetail.onClick("10025")
                postcard.set(ZRouter.build("/user/center/dayWordsHistory"))
            }
        )
    }

    /**
     * 远程协助
     */
    private fun remoteAssist(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_remote_assist,
            R.mipmap.remote_assist_icon,
            click = {
                BuryDetail.onClick("10022")
                postcard.set(ZRouter.build("/app/assist"))
            }
        )
    }

    //应用列表
    private fun applicationList(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_application, R.mipmap.ic_application,
            click = {
                BuryDetail.onClick("10019")
                postcard.set(ZRouter.build("/user/app"))
            }
        )
    }
    //系统更新
    private fun systemUpdate(): UserCenterItem.DataItem? {
        // The row is shown only when either device check passes.
        if (!DeviceSupportCompat.isHuaWeiSupportDevice() && !DeviceSupportCompat.isHuaWeiHEMSupportDevice()) {
            return null
        }
        return UserCenterItem.DataItem(
            R.string.title_system_update, R.mipmap.ic_system_update,
            click = {
                try {
                    // The activity is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is set. If the target cannot be started,
                    // the exception is only logged and the user sees no message.
                    getApplication<Application>().let { application ->
                        Intent().run {

                            setClassName("com.huawei.android.hwouc",
                                    "com.huawei.android.hwouc.ui.activities.MainEntranceActivity")
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            application.startActivity(this)
                        }
                    }
                } catch (e: Exception) {
                    MyLog.w("[Lc]::Debug", "跳转系统更新错误，原因:\n$e")
                }
            })
    }

    private fun aboutUs(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_about_us, R.mipmap.ic_about,
            click = {
                BuryDetail.onClick("10020")
                postcard.set(ZRouter.build(AboutActivity::class.java))
            })
    }

    private fun updateContent(): UserCenterItem.DataItem {
        return UserCenterItem.DataItem(
            R.string.title_update_content, R.mipmap.ic_update_icon,
            click = {
                BuryDetail.onClick("10062")
                showUpdateContentDialogEvent.postValue(1)
            }
        )
    }

    // 跳过不显示的项
    private fun add(list: ArrayList<UserCenterItem>, userCenterItem: UserCenterItem?) {
        // A null item stands for a row hidden under the current conditions.
        if (userCenterItem == null) return
        list.add(userCenterItem)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // resultCode is not checked, so the list is rebuilt for either request code whether or not
        // the page reported success.
        if (requestCode == WE_CHAT_BIND_CODE || requestCode == CHANGE_PHONE_CODE) {
            loadContentItem()
        }
    }

    fun logout() {
        // On completion the progress is hidden and the screen finishes; doFinally hides it again
        // so that an error also clears it.
        showProgress("登出中...")
        accountRepository.userLogout(notifyServer = false)
            .doOnComplete {
                hideProgress()
                finish.action()
            }
            .doFinally {
                hideProgress()
            }
            .subscribe(MyLogoutObserver(compositeDisposable))
    }

    fun unBindPhone(password: String) {
        showProgress("密码验证中...")
        // The password is exchanged for a code; on success the dialog closes and the replenish
        // page opens with that code and CHANGE_PHONE_CODE, so its result rebuilds the rows.
        accountRepository.getPhoneBindCode(password)
            .doFinally { hideProgress() }
            .subscribe(object : MyObserver<String>(compositeDisposable) {

                override fun onNext(t: String) {
                    super.onNext(t)
                    dismissDialogEvent.set("")

                    postcard.set(
                        ZRouter.build("/library/user/info/replenish").apply {
                            extras = Bundle().apply {
                                putBoolean("statusIsLogin", true)
                                putString("authCode", t)
                            }
                            requestCode = CHANGE_PHONE_CODE
                        }
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error goes to the dialog event rather than showMessage, so the user sees
                    // it inside the dialog.
                    showErrorToDialogEvent.set(e.message)
                }
            })
    }

    fun unBindWeChat(password: String) {
        showProgress("解绑中...")
        // Passes the password with type 1 to the repository call.
        accountRepository.unBindAccountInfo(password, 1)
            .doFinally {
                hideProgress()
            }
            .subscribe(object : MyObserver<Boolean>(compositeDisposable) {

                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    dismissDialogEvent.set("")
                    showMessage.set("解绑成功")
                    // The stored account's bound-account fields are cleared and saved before the
                    // rebuild; if getLatelyAccount() returns null, nothing is saved and no rebuild
                    // happens.
                    accountRepository.getLatelyAccount()?.run {
                        setWechatMediaPlatformVerified(false)
                        weChatVerified = false
                        weChatNickname = ""
                        weChatHeadImgUrl = ""
                        accountRepository.saveLatelyAccount(this)
                        loadContentItem()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showErrorToDialogEvent.set(e.message)
                }
            })
    }

}
