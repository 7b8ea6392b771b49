package com.zalnerex.launcher.component.receiver

/** The screen's state as the system broadcasts it. */
enum class ScreenState {
    ScreenOn,
    ScreenOff,

    /** The user unlocked the device. */
    UserPresent
}
