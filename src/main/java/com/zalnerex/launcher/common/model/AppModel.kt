package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.data.entity.AppShortcut

interface AppModel {
    /** The apps on the device the launcher controls. */
    val appList: List<AppShortcut>
}
