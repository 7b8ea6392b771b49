/*
 * Shows a list of text choices as centred rows and keeps one selected index. A tap moves the
 * selection, redraws the old and new rows, and passes the chosen text to the listener. setDataList
 * swaps in new data and drops the selection.
 */
package com.zalnerex.launcher.user.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.user.R

/**
 * The contact choices (爸爸, 妈妈...); the chosen one is drawn highlighted.
 */
class SignatureContactAdapter(private val context: Context, data: List<String>?) :
    RecyclerView.Adapter<SignatureContactAdapter.Holder>() {

    /**
     * The data is copied into a list owned here, so a null argument starts the list empty and
     * later changes to the caller's list don't show.
     */
    private val dataList = ArrayList<String>(data ?: emptyList())
    /**
     * -1 means nothing is chosen; any other value is a position in dataList.
     */
    private var selected = -1
    private var onItemClick: ((String) -> Unit)? = null

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        /**
         * The old index could point past the new list, so the selection is reset with the data.
         */
        selected = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.textSize = 16f
        // The padding is in raw pixels, not dp.
        textView.setPadding(0, 24, 0, 24)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = dataList[position]
        val chosen = position == selected
        holder.textView.setTextColor(if (chosen) ContextCompat.getColor(context, R.color.color_white)
            else ContextCompat.getColor(context, R.color.signature_text))
        // A colour of 0 is transparent, so unchosen rows have no background.
        holder.textView.setBackgroundColor(if (chosen) ContextCompat.getColor(context, R.color.signature_grey) else 0)
        holder.textView.setOnClickListener {
            val old = selected
            // adapterPosition is read at tap time, because the position this row was bound with
            // can be stale by then.
            selected = holder.adapterPosition
            // Only the old and new rows rebind, and the old one is skipped when nothing was chosen
            // before.
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(selected)
            onItemClick?.invoke(dataList[selected])
        }
    }

    override fun getItemCount() = dataList.size
}
