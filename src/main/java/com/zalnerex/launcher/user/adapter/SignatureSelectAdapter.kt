package com.zalnerex.launcher.user.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The characters written so far, in order (character index to writing). Choosing one takes it
 * out so that character can be written again.
 */
class SignatureSelectAdapter(private val context: Context, private val data: ArrayList<Pair<Int, Bitmap>>) :
    RecyclerView.Adapter<SignatureSelectAdapter.Holder>() {

    private var onItemSelected: ((Int) -> Unit)? = null

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    /** Puts the writing of character [index] in its place, replacing an earlier one. */
    fun put(index: Int, bitmap: Bitmap) {
        data.removeAll { it.first == index }
        data.add(index to bitmap)
        data.sortBy { it.first }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.imageView.setImageBitmap(data[position].second)
        holder.imageView.setOnClickListener {
            val index = data.removeAt(holder.adapterPosition).first
            notifyDataSetChanged()
            onItemSelected?.invoke(index)
        }
    }

    override fun getItemCount() = data.size
}
