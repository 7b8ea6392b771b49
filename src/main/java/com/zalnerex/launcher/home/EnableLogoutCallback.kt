/*
 * Callback that makes the logout button clickable again when invoked.
 */
package com.zalnerex.launcher.home

/**
 * desc   : 启用注销按钮
 */
class EnableLogoutCallback(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        model.setLogoutClickable(true)
    }
}
