package com.zalnerex.launcher.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.component.MyLog

/**
 * A request to open the page registered under [path] (or [target]), with its extras.
 */
class Postcard @JvmOverloads constructor(val path: String, private val target: Class<*>? = null) {
    var extras: Bundle? = null

    /** When set (not -1), the page is started for a result with this code. */
    var requestCode: Int = -1

    /** Finish the calling activity once the page is opened. */
    var finish: Boolean = false

    /**
     * Opens the page from [context] (the application when null). An unknown path is logged and
     * shown, and nothing opens.
     */
    @JvmOverloads
    fun navigate(context: Context? = null) {
        val from = context ?: BaseApplication.instance
        val page = target ?: ServiceLoader.getPage(path)
        if (page == null) {
            MyLog.w("[Lc]::Router", "no page registered for $path")
            Toast.makeText(from, "页面不存在: $path", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(from, page)
        extras?.let { intent.putExtras(it) }
        if (from is Activity) {
            if (requestCode != -1) from.startActivityForResult(intent, requestCode) else from.startActivity(intent)
            if (finish) from.finish()
        } else {
            from.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
