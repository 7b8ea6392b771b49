package com.zalnerex.launcher.common.constants

/**
 * The kinds of home page. [type] is the page's code: apps carry it as their layoutAppType, and it
 * keys the page's items and tags its tab indicator.
 */
sealed class AppLayoutType(val type: Int) {
    /** Every app, with the day word, settings and logout cards. */
    data object Default : AppLayoutType(0)

    /** ZhiZi's shared (公用) page. */
    data object General : AppLayoutType(1)

    /** ZhiZi's personal (个人) page. */
    data object Personal : AppLayoutType(2)

    /** The page left of the main one (负一屏). */
    data object NegativeScreen : AppLayoutType(3)

    /** The school/nation page. */
    data object SchoolNation : AppLayoutType(4)
}
