/*
 * View model base with application access that carries the screen events by delegating to its own
 * ScreenEventsHolder and keeps the Rx subscriptions it drops when cleared.
 */
package com.zalnerex.launcher.common.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * AbsViewModel for view models that need the application.
 */
abstract class AbsAndroidViewModel(application: Application) : AndroidViewModel(application),
    ScreenEvents by ScreenEventsHolder() {
    val compositeDisposable = CompositeDisposable()

    fun getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)

    /**
     * Resolves the text through the application, then posts it like any other progress text.
     */
    fun showProgress(@StringRes messageRes: Int) = showProgress(getString(messageRes))

    override fun onCleared() {
        // clear disposes every held subscription but leaves the container usable.
        compositeDisposable.clear()
        super.onCleared()
    }
}
