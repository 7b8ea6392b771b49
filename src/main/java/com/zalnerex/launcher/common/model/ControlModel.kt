package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.data.cache.SessionData

/** The device's control mode. */
class ControlModel {
    fun isUnderSchoolControl(): Boolean = SessionData.isUnderSchoolControl()
}
