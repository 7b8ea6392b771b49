/*
 * Kotlin extensions for view visibility, clicks and tint, plus a data-binding adapter; JvmName
 * makes Java see them as static methods on ViewExt that take the view as their first argument.
 */
@file:JvmName("ViewExt")

package com.zalnerex.launcher.component.ext

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** VISIBLE when [show], else GONE. */
fun View.showView(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun ImageView.setImageTintRes(@ColorRes colorRes: Int) {
    imageTintList = ContextCompat.getColorStateList(context, colorRes)
}

/** Gives the view a touch ripple of [color] over its background. */
@BindingAdapter("rippleColor")
fun setRippleColor(view: View, color: Int) {
    val ripple = ColorStateList.valueOf(color)
    val background = view.background
    // An existing ripple only gets a new color, so repeated calls do not wrap one ripple inside
    // another.
    if (background is RippleDrawable) {
        background.setColor(ripple)
    } else {
        // Wraps the old background as the ripple's content; a null background leaves just the
        // ripple, and the null mask bounds it by its content or, with no content, by the view.
        view.background = RippleDrawable(ripple, background, null)
    }
}
