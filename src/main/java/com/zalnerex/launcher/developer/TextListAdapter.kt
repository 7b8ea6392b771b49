/*
 * Binds a list of strings to plain padded TextViews; assigning new items redraws the whole list.
 */
package com.zalnerex.launcher.developer

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of text lines for the developer and debug pages; a tap reports the line's position.
 */
internal class TextListAdapter(private val onClick: (Int) -> Unit = {}) :
    RecyclerView.Adapter<TextListAdapter.Holder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position]
        // adapterPosition is read at tap time, so the tap reports the row's current place. It
        // gives -1 (NO_POSITION) while the row is being removed.
        holder.textView.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}
