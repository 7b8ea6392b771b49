/*
 * A click handler that opens the storage screen path through ZRouter from the home activity.
 */
package com.zalnerex.launcher.home

import android.view.View
import com.zalnerex.launcher.router.ZRouter

class StorageFullNavigator(private val activity: HomeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        ZRouter.build("/application/storage")
            .navigate(activity)
    }
}
