/*
 * Asks the control model for a dialog for the card's package; if one is returned it is logged and
 * shown, and the function returns true.
 */
package com.zalnerex.launcher.home

import android.content.Context
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.component.MyLog

internal fun needControl(context: Context, appCard: HomeItem.AppCard): Boolean {
    return ModelFactory.getControlModel().getControlDialog(context, appCard.packageName)?.run {
        MyLog.d("[Lc]::Control", "管控窗口弹出")
        show()
        true
    } ?: false
}
