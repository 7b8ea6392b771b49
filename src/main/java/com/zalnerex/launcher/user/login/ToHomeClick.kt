/*
 * Click handler that routes to the protocol screen rather than any home screen.
 */
package com.zalnerex.launcher.user.login

import android.view.View

import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.protocol.ProtocolActivity

fun LoginViewModel.toHomeClick(view: View) {
    // The finish flag is set inside also, so it is already on the route when postcard receives it.
    postcard.set(
        ZRouter.build(ProtocolActivity::class.java).also {
            it.finish = true
        }
    )
}
