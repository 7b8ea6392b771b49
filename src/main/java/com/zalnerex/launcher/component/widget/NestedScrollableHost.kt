package com.zalnerex.launcher.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Wraps a ViewPager2 that sits inside another pager: a drag along the inner pager's axis stays
 * with it while it has a page to go to, and passes to the outer pager at its first or last page.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f
    private var childPager: ViewPager2? = null
    private var childPage = 0

    /** Tells the host which inner pager it holds, and follows that pager's current page. */
    fun registerChildViewPagerOnPageChangeCallback(viewPager: ViewPager2) {
        childPager = viewPager
        childPage = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                childPage = position
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = childPager
        if (pager != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    val along = if (horizontal) e.x - initialX else e.y - initialY
                    val across = if (horizontal) e.y - initialY else e.x - initialX
                    if (abs(along) > touchSlop || abs(across) > touchSlop) {
                        parent.requestDisallowInterceptTouchEvent(
                            abs(along) > abs(across) && canChildTurn(pager, along)
                        )
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /** A drag towards the start (negative) shows the next page, towards the end the previous. */
    private fun canChildTurn(pager: ViewPager2, delta: Float): Boolean {
        val count = pager.adapter?.itemCount ?: 0
        return if (delta < 0) childPage < count - 1 else childPage > 0
    }
}
