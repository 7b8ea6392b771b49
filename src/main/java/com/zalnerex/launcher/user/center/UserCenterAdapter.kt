/*
 * Shows a list of UserCenterItem rows with two view types. A DataItem is shown in an inflated
 * user_center_item row, and any other item is a bare View sized by the item's height in dp.
 * Assigning items rebinds the whole list.
 */
package com.zalnerex.launcher.user.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.user.databinding.UserCenterItemBinding
import com.zalnerex.launcher.user.utils.UserCenterItem

/**
 * Shows the user center's rows: each DataItem in user_center_item, each EmptyItem as a blank gap.
 */
class UserCenterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<UserCenterItem> = emptyList()
        set(value) {
            field = value
            // The whole list rebinds on every assignment, even for a one-row change.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Type 0 is for DataItem and 1 for anything else; onCreateViewHolder depends on this split,
     * and onBindViewHolder casts only DataItem rows to ItemHolder.
     */
    override fun getItemViewType(position: Int) = if (items[position] is UserCenterItem.DataItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A plain View whose height is set at bind time from the item.
        if (viewType == 1) return object : RecyclerView.ViewHolder(View(parent.context)) {}
        return ItemHolder(UserCenterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // EmptyItem height is in dp, so a height of 10 on a density-2 screen gives a 20px gap.
        when (val item = items[position]) {
            is UserCenterItem.EmptyItem -> holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (item.height * holder.itemView.resources.displayMetrics.density).toInt()
            )
            is UserCenterItem.DataItem -> (holder as ItemHolder).binding.run {
                userCenterItemNameTv.setText(item.name)
                userCenterItemNameTv.setCompoundDrawablesWithIntrinsicBounds(item.iconDrawId, 0, 0, 0)
                // A null status shows as empty, and with the arrow enabled "  >" is appended, so a
                // status "On" becomes "On  >".
                userCenterItemStatusTv.text = (item.statusStr ?: "") + if (item.arrowEnable) "  >" else ""
                // A null click leaves the row tappable but doing nothing.
                root.setOnClickListener { item.click?.invoke() }
            }
        }
    }

    /**
     * Keeps the inflated binding so that bind can set its views directly.
     */
    private class ItemHolder(val binding: UserCenterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
