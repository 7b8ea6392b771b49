package com.zalnerex.launcher.common.widget.dialog

import android.content.Context
import android.view.View

/**
 * Describes a dialog for a view model to post and a screen to show: title, message, up to two
 * buttons and whether it can be cancelled.
 */
object DialogProvider {

    /** A button: its text (null: the default) and what a click does besides closing the dialog. */
    class Action internal constructor(val text: String?, val onClick: ((View) -> Unit)?)

    class Builder {
        var title: String? = null
            private set
        var message: CharSequence? = null
            private set
        var positiveAction: Action? = null
            private set
        var negativeAction: Action? = null
            private set
        var cancelable: Boolean = true
            private set

        fun title(text: String?): Builder = apply { title = text }

        fun message(text: CharSequence?): Builder = apply { message = text }

        /** Shows the positive button; a null [text] keeps the text set before, else the default. */
        fun positive(text: String? = null, onClick: ((View) -> Unit)? = null): Builder = apply {
            positiveAction = Action(text ?: positiveAction?.text, onClick)
        }

        /** Shows the negative button; a null [text] keeps the text set before, else the default. */
        fun negative(text: String? = null, onClick: ((View) -> Unit)? = null): Builder = apply {
            negativeAction = Action(text ?: negativeAction?.text, onClick)
        }

        fun cancelable(flag: Boolean): Builder = apply { cancelable = flag }

        fun buildCustomDialog(context: Context): CustomDialog = CustomDialog(context, this)
    }
}
