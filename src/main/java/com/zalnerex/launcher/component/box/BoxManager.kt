package com.zalnerex.launcher.component.box

import com.zalnerex.service.ServiceStatus

/**
 * The box (update) service: no separate service app runs here, so it reports itself connected.
 */
object BoxManager {
    @JvmStatic
    fun checkBox(onStatus: (ServiceStatus) -> Unit, force: Boolean) {
        onStatus(ServiceStatus(true))
    }
}
