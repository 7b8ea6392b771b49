/*
 * Declares the streams a view model posts its screen requests to, with helpers that post to them.
 * ScreenEventsHolder supplies the streams, using SingleLiveEvent for every one except progress.
 */
package com.zalnerex.launcher.common.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.util.ext.SingleLiveEvent
import com.zalnerex.launcher.router.Postcard

/**
 * What a view model asks its screen to show or do; AbsActivity observes it.
 */
interface ScreenEvents {
    /** The progress text, null when no progress shows. */
    val progress: MutableLiveData<String?>
    val showMessage: MutableLiveData<String>
    val toast: SingleLiveEvent<String>
    val tipDialog: MutableLiveData<DialogProvider.Builder>
    val postcard: MutableLiveData<Postcard>
    val finish: SingleLiveEvent<Void>

    /**
     * postValue lets these helpers run on any thread. The value reaches observers later on the
     * main thread, and if two posts land before that, only the last is delivered.
     */
    fun showProgress(message: String) = progress.postValue(message)

    fun hideProgress() = progress.postValue(null)

    /**
     * The hide is queued on the main looper, so a showProgress made during the delay is still
     * cleared when the delay ends.
     */
    fun hideProgress(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ hideProgress() }, delayMillis)
    }

    fun toastMessage(message: String) = toast.postValue(message)
}

class ScreenEventsHolder : ScreenEvents {
    /**
     * Plain LiveData, so a screen that observes again gets the current progress text back.
     */
    override val progress = MutableLiveData<String?>()
    override val showMessage = SingleLiveEvent<String>()
    override val toast = SingleLiveEvent<String>()
    override val tipDialog = SingleLiveEvent<DialogProvider.Builder>()
    override val postcard = SingleLiveEvent<Postcard>()
    override val finish = SingleLiveEvent<Void>()
}
