/*
 * Rx observers that log failures under the "[Lc]::Rx" tag and ignore the other events; subclasses
 * override the callbacks they need.
 */
package com.zalnerex.launcher.data.util.plugins.rx

import com.zalnerex.launcher.component.MyLog
import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Subscribes for a screen: its subscription goes with the screen's [compositeDisposable]. */
open class MyObserver<T : Any>(private val compositeDisposable: CompositeDisposable) : Observer<T> {
    /**
     * Clearing the composite cancels this subscription. If the composite is already disposed, add
     * disposes the subscription at once.
     */
    override fun onSubscribe(d: Disposable) {
        compositeDisposable.add(d)
    }

    override fun onNext(result: T) {}

    override fun onError(e: Throwable) {
        MyLog.e("[Lc]::Rx", "request failed: $e")
    }

    override fun onComplete() {}
}

/** Runs the logout stream; a failure is only logged. */
class MyLogoutObserver(compositeDisposable: CompositeDisposable) : MyObserver<Any>(compositeDisposable)

open class MyMaybeObserver<T : Any> : MaybeObserver<T> {
    /**
     * The Disposable is not stored here, so the subscription ends only through success, error or
     * completion.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(result: T) {}

    override fun onError(e: Throwable) {
        MyLog.e("[Lc]::Rx", "request failed: $e")
    }

    override fun onComplete() {}
}
