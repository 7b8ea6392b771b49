package com.zalnerex.launcher.data.util.ext

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for events: each value reaches one observer once, not again on re-subscription.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/** Sets the value on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.set(value: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

@JvmName("setLiveData")
fun <T> set(liveData: MutableLiveData<T>, value: T?) = liveData.set(value)

fun <T> LiveData<T>.get(): T? = value

/** Fires an event that carries no value. */
fun <T> MutableLiveData<T>.action() = set(null)
