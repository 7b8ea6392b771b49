package com.zalnerex.launcher.common.constants

/**
 * The launcher layouts an account can have. [layoutType] is the code in the account's
 * layoutTypes; [appLayoutType] lists the layout's home pages in order.
 */
sealed class LauncherLayoutType(val layoutType: Int, val appLayoutType: List<AppLayoutType>) {

    data object Default : LauncherLayoutType(0, listOf(AppLayoutType.Default))

    data object ZhiZi : LauncherLayoutType(1, listOf(AppLayoutType.General, AppLayoutType.Personal))

    companion object {
        /** The layouts named by the account's codes; unknown codes are skipped. */
        @JvmStatic
        fun trans(layoutTypes: Collection<Int>?): List<LauncherLayoutType> =
            layoutTypes.orEmpty().mapNotNull { code ->
                listOf(Default, ZhiZi).firstOrNull { it.layoutType == code }
            }
    }
}
