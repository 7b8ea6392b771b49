package com.zalnerex.launcher.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screens' view models: progress and messages for the screen to show, and the
 * subscriptions to drop when the screen goes.
 */
abstract class AbsViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()
    val showMessage = MutableLiveData<String>()
    val progress = MutableLiveData<String?>()

    fun showProgress(message: String) {
        progress.postValue(message)
    }

    fun hideProgress() {
        progress.postValue(null)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
