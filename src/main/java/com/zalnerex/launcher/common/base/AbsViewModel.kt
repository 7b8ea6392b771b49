package com.zalnerex.launcher.common.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screens' view models: progress and messages for the screen to show, and the
 * subscriptions to drop when the screen goes.
 */
abstract class AbsViewModel : ViewModel(), ScreenEvents by ScreenEventsHolder() {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
