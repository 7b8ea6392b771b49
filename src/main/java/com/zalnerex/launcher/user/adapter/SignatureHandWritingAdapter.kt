/*
 * Keeps one Path for each character in a list of its own, so the strokes live apart from recycled
 * views. Each bound pad is handed the Path of its position. After a stroke the pad renders itself
 * to a bitmap for the listener. clear resets one Path and rebinds that pad.
 */
package com.zalnerex.launcher.user.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.signature.SignatureHandWritingView

/**
 * One writing pad per character of the signature (the character shows faintly behind the
 * strokes). The listener gets the character's index and its writing after each stroke.
 */
class SignatureHandWritingAdapter(private val context: Context, private val data: List<String>) :
    RecyclerView.Adapter<SignatureHandWritingAdapter.Holder>() {

    /**
     * One Path is created up front for each entry of data, and index i belongs to character i.
     */
    private val paths = data.map { Path() }
    private var listener: ((Int, Bitmap) -> Unit)? = null

    class Holder(val padView: SignatureHandWritingView) : RecyclerView.ViewHolder(padView)

    fun setListener(listener: (Int, Bitmap) -> Unit) {
        this.listener = listener
    }

    /** Wipes the strokes of character [index]. */
    fun clear(index: Int) {
        // Resetting the kept Path empties that character's strokes, and notifyItemChanged makes
        // its pad redraw.
        paths[index].reset()
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Pads are 140dp square; the margins are raw pixels.
        val size = (140 * context.resources.displayMetrics.density).toInt()
        val padView = SignatureHandWritingView(context)
        padView.layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(6, 6, 6, 6) }
        padView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
        return Holder(padView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.padView.hint = data[position]
        // Each bind hands the pad the Path kept for this position.
        holder.padView.path = paths[position]
        // adapterPosition is read when the stroke ends, not at bind time, so a moved holder
        // reports its current index.
        holder.padView.onStrokeEnd = {
            listener?.invoke(holder.adapterPosition, holder.padView.toBitmap())
        }
        // Forces a redraw with the newly assigned hint and Path.
        holder.padView.invalidate()
    }

    override fun getItemCount() = data.size
}
