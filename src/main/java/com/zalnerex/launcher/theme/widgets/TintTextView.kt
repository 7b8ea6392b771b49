package com.zalnerex.launcher.theme.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A TextView whose background tint the theme code sets from a colour resource.
 */
class TintTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun setBackgroundTintList(@ColorRes colorRes: Int) {
        setBackgroundTintList(ContextCompat.getColorStateList(context, colorRes))
    }
}
