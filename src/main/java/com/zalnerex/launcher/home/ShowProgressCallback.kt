/*
 * Callback that passes each progress message to the model to show.
 */
package com.zalnerex.launcher.home

/**
 * desc   : 显示加载进度
 */
class ShowProgressCallback(private val model: HomeViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        model.showProgress(message)
    }
}
