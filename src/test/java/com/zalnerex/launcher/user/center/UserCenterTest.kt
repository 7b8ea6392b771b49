/*
 * Opens UserCenterActivity for accounts served by a local PlatformServer and checks its rows,
 * where each row leads, logout, the error shown in the WeChat unbind dialog and the countdown
 * switch. open() logs in through the API, stores the account in SessionData, switches the app-lock
 * preference on and waits for the late user-notice row, so each test starts from a complete list.
 * Rows are read from the adapter's DataItem entries, not from laid-out views.
 */
package com.zalnerex.launcher.user.center

import com.zalnerex.launcher.waitUntil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.data.entity.Account
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.SharePreferencesUtil
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.countdown.CountDownActivity
import com.zalnerex.launcher.user.utils.UserCenterItem
import com.zalnerex.platform.PlatformServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user center as the home screen opens it, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    private val server = PlatformServer.start(0)
    private val app = BaseApplication.getInstance()

    @After
    fun stop() = server.stop()


    /** Signs [name] in on the platform and opens the user center once the platform's config is shown. */
    private fun open(name: String, password: String): UserCenterActivity {
        SessionData.account = RequestHelper.call("/api/login",
            mapOf("accountName" to name, "password" to password, "loginType" to 5), Account::class.java)
        // Set before the activity is built, so the value is already in place when the rows are
        // created.
        SharePreferencesUtil.put("app_lock_enable", true)
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // Polling for one late row keeps the tests from asserting on a list that is only partly
        // built.
        waitUntil { activity.rows().any { it.name == R.string.title_user_need_know } }
        return activity
    }

    /**
     * Keeps only DataItem entries from the adapter, so list indexes refer to data rows.
     */
    private fun UserCenterActivity.rows() =
        (findViewById<RecyclerView>(R.id.userCenterRv).adapter as UserCenterAdapter).items.filterIsInstance<UserCenterItem.DataItem>()

    /**
     * Depth-first search, starting with the view itself, that returns the first view of the given
     * type, or null when the tree has none.
     */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    @Test
    fun itemsForACompleteAndAnIncompleteAccount() {
        // Each row becomes its title followed by its status text; for stu01 only the profile row
        // has a status.
        val complete = open("stu01", "Xh123456").rows().map { app.getString(it.name) + (it.statusStr ?: "") }
        assertEquals(listOf("我的二维码", "完善信息信息已完善", "修改密码", "考试倒计时", "成长档案", "应用锁", "每日一句",
            "远程协助", "应用列表", "用户须知", "关于我们", "更新内容"), complete)
        // For stu02, whose profile is incomplete, the second row is the security-question row,
        // with an arrow and no status.
        val replenish = open("stu02", "Xh654321").rows()[1]
        assertEquals(R.string.title_security_question, replenish.name)
        assertTrue(replenish.arrowEnable && replenish.statusStr == null)
    }

    @Test
    fun eachItemOpensItsPage() {
        val activity = open("stu02", "Xh654321")
        // Clicks each row in order and records the simple name of the activity it started. Failing
        // that, it records the latest toast, then resets it so the next row cannot reuse it.
        // Failing that too, it records "dialog" if a dialog is showing.
        val opened = activity.rows().map { row ->
            row.click?.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.component?.className?.substringAfterLast('.')
                ?: ShadowToast.getTextOfLatestToast()?.also { ShadowToast.reset() }
                ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "dialog" }
        }
        // For this account the app-lock row only toasts a prompt. The remote-assist row's route is
        // not registered, so the router toasts its path. The last row opens a dialog instead of a
        // page.
        assertEquals(listOf("MyQrcodeActivity", "SecurityQuestionActivity", "ModifyPasswordActivity", "CountDownActivity",
            "GrowthRecordActivity", "请先补全信息", "DayWordsHistoryActivity", "页面不存在: /app/assist", "ApplicationActivity",
            "DirectionActivity", "AboutActivity", "dialog"), opened)
    }

    @Test
    fun logoutReturnsToLogin() {
        // Auto login is switched on first, so the test can see logout clear it.
        SessionData.markAutoLogin(true)
        val activity = open("stu01", "Xh123456")
        activity.findViewById<View>(R.id.userCenterLogoutBtn).performClick()
        waitUntil { activity.isFinishing }
        // Logout finishes the center and starts the login activity.
        assertEquals("LoginActivity", shadowOf(app).nextStartedActivity.component?.className?.substringAfterLast('.'))
        assertFalse(SessionData.isAutoLogin())
    }

    @Test
    fun unbindingWithAWrongPasswordShowsThePlatformsErrorInTheDialog() {
        val activity = open("stu01", "Xh123456")
        // What the WeChat row does for a bound account.
        ViewModelProvider(activity)[UserCenterViewModel::class.java].showUnBindWeChat.postValue("小雨")
        // Posting a name to showUnBindWeChat opens the unbind dialog once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The password field is the first EditText anywhere in the dialog's view tree.
        val password = dialog.window!!.decorView.first(EditText::class.java)!!
        password.setText("wrong")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The platform's error is expected in the sibling at index 1 of the field's parent, and
        // the dialog stays open so the user can try again.
        waitUntil { ((password.parent as ViewGroup).getChildAt(1) as TextView).text == "密码错误(1002)" }
        assertTrue(dialog.isShowing)
    }

    /**
     * Subscriber on the default EventBus that counts each CountDownSwitchEvent it receives in
     * switched.
     */
    class Events {
        var switched = 0

        @Subscribe
        fun on(event: EventObject.CountDownSwitchEvent) {
            switched++
        }
    }

    @Test
    fun theCountDownSwitchSavesAndPostsItsEvent() {
        open("stu01", "Xh123456")
        val events = Events().also { EventBus.getDefault().register(it) }
        val page = Robolectric.buildActivity(CountDownActivity::class.java).setup().get()
        val list = page.findViewById<ListView>(R.id.countDownLv)
        // The single configured exam is listed as its name, two spaces, then its date.
        assertEquals("期中考试  2030-11-10", list.adapter.getItem(0))
        // Clicking the row turns the exam's personal switch off in CountDownConfig and posts
        // exactly one switch event.
        list.performItemClick(null, 0, 0)
        assertFalse(CountDownConfig.getInstance().countDowns.single().isPersonalSwitchEnabled)
        assertEquals(1, events.switched)
        // Unregistering keeps this subscriber from outliving the test on the shared default bus.
        EventBus.getDefault().unregister(events)
    }
}
