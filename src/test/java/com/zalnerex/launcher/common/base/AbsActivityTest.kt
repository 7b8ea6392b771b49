/*
 * Checks that an AbsActivity turns its view model's signals into UI: a progress dialog, a toast, a
 * tip dialog, opening a routed page and finishing. Each test sets values on the view model and
 * idles the main looper so the posted updates reach the activity. It then asserts through
 * Robolectric's shadows.
 */
package com.zalnerex.launcher.common.base

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.util.ext.action
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.router.Postcard
import com.zalnerex.launcher.router.ServiceLoader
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

/**
 * An empty subclass that gives the activity a concrete view model type.
 */
class ScreenViewModel : AbsViewModel()

class ScreenActivity : AbsActivity() {
    val viewModel: ScreenViewModel by myViewModels()

    override fun init(savedInstanceState: Bundle?) {
        // Reading the delegate forces the view model to be created during init.
        viewModel.hashCode()
    }
}

@RunWith(RobolectricTestRunner::class)
class AbsActivityTest {

    /**
     * A fresh activity per test, since JUnit builds a new test instance for each method.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
    private val viewModel = activity.viewModel

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun progressShowsUntilHiddenAndMessagesAndDialogsAreShown() {
        viewModel.showProgress("登录中")
        idle()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        viewModel.hideProgress()
        viewModel.showMessage.set("密码错误")
        viewModel.tipDialog.set(DialogProvider.Builder().message("设备未激活").positive())
        idle()
        assertFalse(progress.isShowing)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // The latest dialog must be a new one (the tip) and be showing, while the progress dialog
        // has closed.
        assertTrue(ShadowDialog.getLatestDialog() !== progress && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPostcardOpensItsPageAndFinishCloses() {
        // The route is registered first so the postcard resolves to a plain Activity.
        ServiceLoader.putPage("/test/next", Activity::class.java, 1)
        viewModel.postcard.set(Postcard("/test/next"))
        idle()
        assertEquals(Activity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        viewModel.finish.action()
        idle()
        assertTrue(activity.isFinishing)
    }
}
