package com.zalnerex.launcher.common.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the app's screens. It shows what its view models ask for (progress, messages, dialogs,
 * pages to open, finishing); myViewModels hands each view model to it.
 */
abstract class AbsActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null
    private val observed = HashSet<ScreenEvents>()

    abstract fun init(savedInstanceState: Bundle?)

    open fun isFullScreen(): Boolean = false

    open fun isLayoutFullScreen(): Boolean = false

    /** A colour resource for the status bar, or 0 to keep the theme's. */
    @ColorRes
    open fun statusBarColor(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (isLayoutFullScreen()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (statusBarColor() != 0) window.statusBarColor = ContextCompat.getColor(this, statusBarColor())
        init(savedInstanceState)
    }

    /**
     * Shows [events] on this screen for as long as [owner] lives; each view model is observed once.
     */
    fun observeEvents(owner: LifecycleOwner, events: ScreenEvents) {
        if (!observed.add(events)) return
        events.progress.observe(owner) { if (it == null) hideProgress() else progress(it) }
        events.showMessage.observe(owner) { if (!it.isNullOrEmpty()) showToast(it) }
        events.toast.observe(owner) { if (!it.isNullOrEmpty()) showToast(it) }
        events.tipDialog.observe(owner) { it?.buildCustomDialog(this)?.show() }
        events.postcard.observe(owner) { it?.navigate(this) }
        events.finish.observe(owner) { finish() }
    }

    fun progress(message: String) {
        val dialog = progressDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            progressDialog = it
        }
        dialog.setMessage(message)
        if (!dialog.isShowing && !isFinishing) dialog.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }
}
