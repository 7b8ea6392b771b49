/*
 * On first use, builds a popup listing an app's name, package, version and install state as four
 * text rows on white. It shows the popup centred in the anchor's window.
 */
package com.zalnerex.launcher.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zalnerex.launcher.data.entity.AppShortcut

/**
 * An app's detail window (long press on its tile): name, package, version and whether it is
 * installed.
 */
class AppOperateWindow(private val activity: Activity, private val shortcut: AppShortcut) {
    /**
     * Lazy: the views are built once and reused by every show call on this object.
     */
    val window: PopupWindow by lazy {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            // Padding is in raw pixels and colours are ARGB literals, not resources.
            setPadding(32, 32, 32, 32)
            listOf(
                shortcut.appName.orEmpty(),
                shortcut.packageName,
                "版本: ${shortcut.versionName.orEmpty()}",
                if (shortcut.isInstalled) "已安装" else "未安装"
            ).forEach { addView(TextView(activity).apply { text = it; setTextColor(0xFF3E5073.toInt()) }) }
        }
        PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
    }

    fun show(anchor: View) {
        // With Gravity.CENTER and zero offsets, the anchor only supplies the window to show in.
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
