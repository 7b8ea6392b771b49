/*
 * Adapts a no-argument callback to TextWatcher: the before-change and on-change hooks do nothing,
 * and afterTextChanged calls the callback without the edited text.
 */
package com.zalnerex.launcher.data.util

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that runs [afterChanged] after each change. */
class TextWatchAdapter(private val afterChanged: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = afterChanged()
}
