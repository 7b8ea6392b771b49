package com.zalnerex.launcher.common.event

/**
 * EventBus events without data, posted as the objects themselves, e.g.
 * `EventBus.getDefault().post(EventObject.RefreshTheme)`.
 */
sealed class EventObject {
    /** The theme changed. */
    data object RefreshTheme : EventObject()

    /** The count-downs changed and must be requested again. */
    data object CountDownUpdateEvent : EventObject()

    /** The count-down display was switched on or off. */
    data object CountDownSwitchEvent : EventObject()

    /** The app time-control rules changed. */
    data object RefreshTimeControl : EventObject()

    /** The scene-control rules changed. */
    data object RefreshSceneControl : EventObject()

    /** The home pages' data changed. */
    data object RefreshPageData : EventObject()

    /** Logs are due to be reported. */
    data object AutoLogReportingEvent : EventObject()

    /** Wi-Fi got connected. */
    data object WifiConnectedEvent : EventObject()
}
