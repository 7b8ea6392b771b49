package com.zalnerex.launcher.component.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Follows the battery broadcasts in [batteryStatus] once [register]ed; collectors get the latest
 * state first.
 */
object BatteryReceiver : BroadcastReceiver() {
    private val status = MutableSharedFlow<BatteryStatus>(replay = 1)
    val batteryStatus: Flow<BatteryStatus> = status.asSharedFlow()

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        val present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)
        status.tryEmit(BatteryStatus(if (scale > 0) level * 100 / scale else 0, plugged != 0, present))
    }
}
