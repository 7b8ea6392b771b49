package com.zalnerex.launcher.component.receiver;

/**
 * The battery as last broadcast. Java so that both {@code charging} and {@code isCharging} read the
 * same state from Kotlin.
 */
public final class BatteryStatus {
    /** Level, 0 to 100. */
    public final int percent;
    public final boolean charging;
    /** Whether the device has a battery to show. */
    public final boolean showBatteryIcon;

    public BatteryStatus(int percent, boolean charging, boolean showBatteryIcon) {
        this.percent = percent;
        this.charging = charging;
        this.showBatteryIcon = showBatteryIcon;
    }

    public boolean isCharging() {
        return charging;
    }
}
