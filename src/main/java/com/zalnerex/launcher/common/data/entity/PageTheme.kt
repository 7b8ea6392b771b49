package com.zalnerex.launcher.common.data.entity

import androidx.annotation.StyleRes

/**
 * The theme styles of an account's layout: home by day and by night (curfew), user center, login,
 * the other pages, and dialogs.
 */
class PageTheme(
    @StyleRes private val main: Int,
    @StyleRes private val night: Int,
    @StyleRes val userCenter: Int,
    @StyleRes val userLogin: Int,
    @StyleRes val other: Int,
    @StyleRes val materialDialogTheme: Int
) {
    fun getMain(): Int = main

    fun getNight(): Int = night
}
