/*
 * Tests ReportUsageDataState's change detection. hasChanged compares a period and an AppUsages
 * value with what updateUsages last stored, and reset in @Before empties that stored state so each
 * test starts with nothing reported.
 */
package com.zalnerex.launcher.control.state

import com.zalnerex.launcher.db.room.entities.AppUsages
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ReportUsageDataStateTest {

    @Before
    fun reset() = ReportUsageDataState.reset()

    @Test
    fun aUsageEqualToTheReportedOneIsNotReportedAgain() {
        val usage = AppUsages("com.example.reader", 60_000, 2)
        assertTrue(ReportUsageDataState.hasChanged(1000, usage))
        ReportUsageDataState.updateUsages(1000, usage)
        // A fresh copy() counts as unchanged, so the stored usage is compared by value, not by
        // object identity.
        assertFalse(ReportUsageDataState.hasChanged(1000, usage.copy()))
    }

    @Test
    fun aChangedUsageOrAnotherPeriodIsReported() {
        val usage = AppUsages("com.example.reader", 60_000, 2)
        ReportUsageDataState.updateUsages(1000, usage)
        assertTrue(ReportUsageDataState.hasChanged(1000, usage.copy(totalTimeInForeground = 90_000)))
        assertTrue(ReportUsageDataState.hasChanged(2000, usage))
        assertTrue(ReportUsageDataState.hasChanged(1000, AppUsages("com.example.maths")))
    }
}
