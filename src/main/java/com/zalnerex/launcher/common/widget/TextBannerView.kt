package com.zalnerex.launcher.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.ViewFlipper

/**
 * A one-line banner that shows its texts in turn, each sliding up out of view as the next comes in.
 */
class TextBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    private var textColor: Int = 0xFF333333.toInt()

    /** The text views, one per text given to [setDatas], in order. */
    val textViews: MutableList<TextView> = mutableListOf()

    init {
        flipInterval = INTERVAL_MS
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    fun setTextColor(color: Int) {
        textColor = color
        textViews.forEach { it.setTextColor(color) }
    }

    /** Replaces the texts; the first one shows. */
    fun setDatas(list: List<String>) {
        removeAllViews()
        textViews.clear()
        list.forEach { text ->
            val view = TextView(context).apply {
                this.text = text
                setTextColor(textColor)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
            }
            textViews.add(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** Starts turning the texts; a single text just stays. */
    fun startViewAnimator() {
        if (childCount > 1) {
            startFlipping()
        }
    }

    fun stopViewAnimator() {
        stopFlipping()
    }

    private fun slide(fromY: Float, toY: Float): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = ANIMATION_MS }

    private companion object {
        const val INTERVAL_MS = 3000
        const val ANIMATION_MS = 500L
    }
}
