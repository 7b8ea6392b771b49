package com.zalnerex.launcher.data

/**
 * An exam count-down: shown from countDownDay days before examDate (yyyy-MM-dd) when enabled by the
 * school and switched on by the student.
 */
data class CountDown(
    val examType: Int = 0,
    val examName: String = "",
    val examDate: String? = null,
    val countDownDay: Int? = null,
    val isEnabled: Boolean = false,
    /** The student's own switch (the count-down page sets it). */
    var isPersonalSwitchEnabled: Boolean = true
)
