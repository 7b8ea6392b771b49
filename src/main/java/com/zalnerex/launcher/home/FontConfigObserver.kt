package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.model.FontConfig
import com.zalnerex.launcher.data.util.plugins.rx.MyObserver
import io.reactivex.disposables.CompositeDisposable

/**
 * Applies the font scale the platform sets for the device.
 */
class FontConfigObserver(compositeDisposable: CompositeDisposable) : MyObserver<FontConfig>(compositeDisposable) {
    override fun onNext(t: FontConfig) {
        super.onNext(t)
        FontConfig.current = t
    }
}
