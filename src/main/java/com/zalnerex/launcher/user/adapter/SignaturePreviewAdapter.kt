/*
 * Holds one optional bitmap per character in a fixed-size array and shows each in a 56dp box.
 * setSign fills or empties a slot and rebinds that box. isComplete tells whether every slot has a
 * bitmap, and getSigns returns them in order.
 */
package com.zalnerex.launcher.user.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.user.R

/**
 * One box per character of the signature, showing what has been written for it so far.
 */
class SignaturePreviewAdapter(private val context: Context, data: List<String>) :
    RecyclerView.Adapter<SignaturePreviewAdapter.Holder>() {

    /**
     * The size is fixed when the adapter is built, so an index outside 0 until data.size throws.
     */
    private val signs = arrayOfNulls<Bitmap>(data.size)

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /** Sets (or with null clears) the writing of character [index]. */
    fun setSign(index: Int, bitmap: Bitmap?) {
        signs[index] = bitmap
        notifyItemChanged(index)
    }

    /**
     * Returns a copy, so a caller's changes don't reach the slots.
     */
    fun getSigns(): List<Bitmap?> = signs.toList()

    /**
     * For empty data this is true, so zero characters count as complete.
     */
    fun isComplete() = signs.all { it != null }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (56 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(4, 0, 4, 0) }
        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.signature_hint))
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null slot clears the image and leaves only the box's background colour.
        holder.imageView.setImageBitmap(signs[position])
    }

    override fun getItemCount() = signs.size
}
