package com.zalnerex.launcher.component.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the screen's on/off/unlocked broadcasts in [screenState] once [register]ed (the
 * launcher starts with the screen on).
 */
object ScreenReceiver : BroadcastReceiver() {
    private val _screenState = MutableStateFlow(ScreenState.ScreenOn)
    val screenState: StateFlow<ScreenState> = _screenState

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> _screenState.value = ScreenState.ScreenOn
            Intent.ACTION_SCREEN_OFF -> _screenState.value = ScreenState.ScreenOff
            Intent.ACTION_USER_PRESENT -> _screenState.value = ScreenState.UserPresent
        }
    }
}
