/*
 * Checks that TextBannerView.startCountDown shows only enabled exams that fall inside their own
 * countdown window, and hides the banner when no exam does.
 */
package com.zalnerex.launcher.home

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zalnerex.launcher.common.widget.TextBannerView
import com.zalnerex.launcher.data.CountDown
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Builds an enabled exam dated inDays from today; countDownDay is the window in days before
     * the exam.
     */
    private fun exam(name: String, inDays: Int, countDownDay: Int?) =
        CountDown(examName = name, examDate = LocalDate.now().plusDays(inDays).toString(), countDownDay = countDownDay,
            isEnabled = true)

    @Test
    fun countDownBannerShowsExamsOneToNDaysAhead() {
        val banner = TextBannerView(ApplicationProvider.getApplicationContext())
        // Only the 5-day exam inside its 10-day window qualifies: the exam dated today (0 days) is
        // left out, 20 days is past a 10-day window, and the exam with a null window is not shown.
        banner.startCountDown(listOf(exam("期中", 5, 10), exam("今天", 0, 10), exam("远期", 20, 10), exam("无期", 3, null)))
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(listOf("距离期中还有 5 天"), banner.textViews.map { it.text.toString() })

        // A later call with no exam in range sets the banner to GONE, so it does not keep the text
        // from the earlier call.
        banner.startCountDown(listOf(exam("远期", 20, 10)))
        assertEquals(View.GONE, banner.visibility)
    }
}
