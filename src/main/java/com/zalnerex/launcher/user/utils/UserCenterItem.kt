package com.zalnerex.launcher.user.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the user center: an item with its icon, name, status and click, or a blank spacer.
 */
sealed class UserCenterItem {

    class DataItem(
        @StringRes val name: Int,
        @DrawableRes val iconDrawId: Int,
        var click: (() -> Unit)? = null
    ) : UserCenterItem() {
        /** Whether the row shows the arrow that says it opens something. */
        var arrowEnable: Boolean = true

        /** Text shown at the row's end, e.g. the bound phone number. */
        var statusStr: String? = null
    }

    /** A blank row [height] dp high that splits the items into groups. */
    class EmptyItem(val height: Int) : UserCenterItem()
}
