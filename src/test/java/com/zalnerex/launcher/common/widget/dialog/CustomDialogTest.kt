/*
 * Checks the custom dialog a DialogProvider builder produces. A button click runs the caller's
 * action and closes the dialog, and parts that were never set are hidden.
 */
package com.zalnerex.launcher.common.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalnerex.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {

    @Test
    fun aButtonClickClosesTheDialogThenRunsItsAction() {
        // A plain Activity is enough to host the dialog.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var navigated = false
        // As the home screen builds it: the factory's texts stay, the caller adds the action.
        val dialog = DialogFactory.createStorageFullDialog()
            .positive { navigated = true }
            .buildCustomDialog(activity)
        dialog.show()
        val positive = dialog.findViewById<Button>(R.id.commonDialogPositive)
        assertEquals("存储空间不足", dialog.findViewById<TextView>(R.id.commonDialogTitle).text.toString())
        assertEquals("去清理", positive.text.toString())

        // performClick runs the listener at once, so both effects can be asserted right after it.
        positive.performClick()

        assertTrue(navigated)
        assertFalse(dialog.isShowing)
        // A builder with only a positive button and no title shows just that, with the default text.
        val plain = DialogProvider.Builder().message("重置网络").positive().buildCustomDialog(activity)
        // No title and no negative button were set, so both views are GONE and the positive button
        // falls back to its default text.
        assertEquals(View.GONE, plain.findViewById<TextView>(R.id.commonDialogTitle).visibility)
        assertEquals(View.GONE, plain.findViewById<Button>(R.id.commonDialogNegative).visibility)
        assertEquals("确定", plain.findViewById<Button>(R.id.commonDialogPositive).text.toString())
    }
}
