/*
 * Shows one square icon for each login mode except the first, and reports a tap with the mode and
 * its index in the full list.
 */
package com.zalnerex.launcher.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zaze.utils.DisplayUtil
import com.zalnerex.launcher.user.login.LoginMode

/**
 * The icons of the other login modes; the first mode (the one in use) is not shown.
 */
class LoginModelAdapter(private val context: Context, private val data: List<LoginMode>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ((View, LoginMode, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, LoginMode, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 88dp converted to pixels gives the width and height of each icon view.
        val size = DisplayUtil.pxFromDp(88f).toInt()
        val view = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions are shifted by one to skip data[0], so position 0 shows data[1] and position 2
        // shows data[3].
        val index = position + 1
        val mode = data[index]
        (holder.itemView as ImageView).setImageResource(mode.icon)
        // The listener gets the index into data, which is position + 1, not the adapter position.
        holder.itemView.setOnClickListener { listener?.invoke(it, mode, index) }
    }

    /**
     * One fewer than data, floored at 0, so an empty list gives 0 rows, not -1.
     */
    override fun getItemCount(): Int = (data.size - 1).coerceAtLeast(0)
}
