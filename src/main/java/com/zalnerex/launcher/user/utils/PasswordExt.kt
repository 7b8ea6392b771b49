/*
 * Starts an EditText masked and lets a toggle view flip it between masked and plain text. The
 * toggle's selected state marks plain mode.
 */
package com.zalnerex.launcher.user.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/** [toggle] shows and hides the password (selected while shown). */
fun EditText.setupPasswordTransformation(toggle: View) {
    transformationMethod = PasswordTransformationMethod.getInstance()
    toggle.isSelected = false
    toggle.setOnClickListener {
        it.isSelected = !it.isSelected
        transformationMethod = if (it.isSelected) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the switch.
        setSelection(text.length)
    }
}
