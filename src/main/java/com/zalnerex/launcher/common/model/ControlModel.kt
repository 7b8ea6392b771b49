package com.zalnerex.launcher.common.model

// TEMPORARY (device branch): the login branch owns ControlModel; this is only what SystemSDK reads.
class ControlModel {
    fun isUnderSchoolControl(): Boolean = true
}
