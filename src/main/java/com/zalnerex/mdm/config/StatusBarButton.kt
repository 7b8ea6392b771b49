package com.zalnerex.mdm.config

/**
 * The quick-setting buttons of the status bar a controlled student keeps (true) or loses (false).
 */
object StatusBarButton {
    val statusBarButton: Map<String, Boolean> = linkedMapOf(
        "Wifi" to true,
        "Bluetooth" to true,
        "Brightness" to true,
        "PowerMode" to true,
        "Hotspot" to false,
        "AirplaneMode" to false,
        "SmartView" to false
    )
}
