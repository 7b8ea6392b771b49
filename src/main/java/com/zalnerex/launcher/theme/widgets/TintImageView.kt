package com.zalnerex.launcher.theme.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * An ImageView whose background tint the theme code sets from a colour resource.
 */
class TintImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    fun setBackgroundTintList(@ColorRes colorRes: Int) {
        setBackgroundTintList(ContextCompat.getColorStateList(context, colorRes))
    }
}
