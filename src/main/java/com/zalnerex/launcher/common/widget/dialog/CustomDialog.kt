/*
 * Builds its whole view in init from the builder's fields, which are read just once, so changing
 * the builder afterwards does not affect a dialog already made.
 */
package com.zalnerex.launcher.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.zalnerex.launcher.R

/**
 * The dialog a [DialogProvider.Builder] describes. Only the buttons the builder set are shown; a
 * click closes the dialog, then runs the button's action.
 */
class CustomDialog(context: Context, builder: DialogProvider.Builder) : Dialog(context) {

    init {
        // Must come before setContentView, since Android throws when a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.common_custom_dialog)
        setCancelable(builder.cancelable)
        // Ties outside-touch closing to the same flag, so a dialog that cannot be cancelled also
        // ignores touches outside it.
        setCanceledOnTouchOutside(builder.cancelable)
        showText(R.id.commonDialogTitle, builder.title)
        showText(R.id.commonDialogMessage, builder.message)
        showButton(R.id.commonDialogNegative, builder.negativeAction, R.string.common_dialog_negative)
        showButton(R.id.commonDialogPositive, builder.positiveAction, R.string.common_dialog_positive)
    }

    private fun showText(id: Int, text: CharSequence?) {
        val view = findViewById<TextView>(id)
        view.text = text
        // A null or empty title or message hides its view instead of leaving an empty gap.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun showButton(id: Int, action: DialogProvider.Action?, @StringRes defaultText: Int) {
        val button = findViewById<Button>(id)
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        // Falls back to the string resource only when the builder left the text null.
        button.text = action.text ?: context.getString(defaultText)
        button.setOnClickListener {
            // Dismisses first, so the dialog closes even when onClick is null or throws.
            dismiss()
            action.onClick?.invoke(it)
        }
    }
}
