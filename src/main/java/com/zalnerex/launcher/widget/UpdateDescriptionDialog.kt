/*
 * Shows a Material alert titled with the update's version name (empty when null) and its content
 * as the message; the positive button only dismisses it.
 */
package com.zalnerex.launcher.widget

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalnerex.launcher.common.model.UpdateExplain

/**
 * What the last platform update brought.
 */
class UpdateDescriptionDialog(private val activity: Activity, private val info: UpdateExplain) {
    fun show() {
        MaterialAlertDialogBuilder(activity)
            .setTitle("更新说明 ${info.versionName.orEmpty()}")
            .setMessage(info.content)
            .setPositiveButton("知道了", null)
            .show()
    }
}
