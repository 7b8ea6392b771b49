package com.zalnerex.launcher.data.util

import android.content.Context
import android.view.View
import com.zalnerex.launcher.common.widget.dialog.DialogProvider

object DialogUtil {
    /** A dialog with [title], a confirm action running [onConfirm] and a cancel button. */
    @JvmStatic
    fun showCancelDialog(context: Context, title: String?, onConfirm: (View) -> Unit) {
        DialogProvider.Builder().message(title).positive("查看", onConfirm).negative("取消")
            .buildCustomDialog(context).show()
    }
}
