/*
 * Reacts to screen state events; only the user-present event acts, switching the countdown status,
 * while screen on and screen off do nothing.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.component.receiver.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateCollector(private val activity: HomeActivity) : FlowCollector<ScreenState> {
    override suspend fun emit(value: ScreenState) {
        when (value) {
            ScreenState.ScreenOn -> {

            }
            ScreenState.ScreenOff -> {

            }
            ScreenState.UserPresent -> {
                // runCatching absorbs any exception, so a failure here does not end the
                // collection.
                runCatching { activity.viewModel.switchCountdownStatus() }
            }
        }
    }
}
