/*
 * No-argument callback that hides the model's progress indicator when invoked.
 */
package com.zalnerex.launcher.home

/**
 * desc   : 隐藏加载
 */
class HideProgressCallback(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        model.hideProgress()
    }
}
