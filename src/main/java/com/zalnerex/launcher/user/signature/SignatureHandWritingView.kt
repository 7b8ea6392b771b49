/*
 * Records finger strokes as one path and draws them over a large grey hint character centred in
 * the view. Each touch event extends the path and redraws, and lifting the finger calls
 * onStrokeEnd, after which toBitmap can capture the strokes without the hint.
 */
package com.zalnerex.launcher.user.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad that draws the finger's strokes over a faint [hint] character.
 */
class SignatureHandWritingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Drawn behind the strokes; null draws no hint.
     */
    var hint: String? = null
    /**
     * Every stroke goes into this one path, so replacing it with an empty Path clears what both
     * onDraw and toBitmap draw.
     */
    var path = Path()
    var onStrokeEnd: (() -> Unit)? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 10f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hint?.let {
            // The glyph scales with the pad: a 100 px tall pad gets 70 px text.
            hintPaint.textSize = height * 0.7f
            // Ascent is negative and descent positive, so this baseline centres the glyph box
            // vertically.
            canvas.drawText(it, width / 2f, (height - hintPaint.ascent() - hintPaint.descent()) / 2f, hintPaint)
        }
        canvas.drawPath(path, strokePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each touch-down starts a new subpath so separate strokes are not joined by a line.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                onStrokeEnd?.invoke()
            }
        }
        invalidate()
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true
    }

    /** The strokes alone (no hint) on a transparent bitmap of the pad's size. */
    fun toBitmap(): Bitmap {
        // The size is kept at least 1 px because createBitmap rejects a zero size, as before
        // layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPath(path, strokePaint)
        return bitmap
    }
}
