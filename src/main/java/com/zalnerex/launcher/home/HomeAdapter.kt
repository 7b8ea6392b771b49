/*
 * Supplies a RecyclerView with the tiles of one grid page from a private copy of the items.
 * setDataList swaps that copy, notify redraws only the tiles of one package, and
 * refreshControlApps redraws everything when the set of controlled packages changes. Each item
 * picks its layout through getItemViewType. AppCardHolder.bind reads the controlled set and the
 * update progress at bind time, so only a redraw brings new marks onto the tiles.
 */
package com.zalnerex.launcher.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.platform.R
import com.zalnerex.launcher.platform.databinding.HomeAppCardItem1x1Binding
import com.zalnerex.launcher.platform.databinding.HomeAppCardItem1x2Binding
import com.zalnerex.launcher.platform.databinding.HomeDayWordItemBinding

/**
 * The items of one home grid page: app tiles (1x1, or 1x2 when wider), the day word and the empty
 * placeholder. Tiles of controlled apps are marked.
 */
class HomeAdapter(data: List<HomeItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied so later changes to the caller's list do not reach the adapter; a null list gives an
     * empty page.
     */
    private val items = ArrayList<HomeItem>(data.orEmpty())
    /**
     * Package names whose tiles show the controlled mark; read in AppCardHolder.bind.
     */
    private var controlApps: Set<String> = emptySet()

    /**
     * Returns null instead of throwing for a position outside the list, unlike the direct indexing
     * in getItemViewType and onBindViewHolder.
     */
    fun getItem(position: Int): HomeItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * With refresh false the list is swapped without any notify, so the view shows the new items
     * only after a later notify call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<HomeItem>?, refresh: Boolean) {
        items.clear()
        list?.let { items.addAll(it) }
        if (refresh) notifyDataSetChanged()
    }

    /**
     * Redraws each tile whose package matches, so a changed update progress or status reaches its
     * mark; other items are left alone.
     */
    fun notify(packageName: String) {
        items.forEachIndexed { i, item ->
            if (item is HomeItem.AppCard && item.packageName == packageName) notifyItemChanged(i)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshControlApps(apps: Set<String>) {
        // Equal sets cause no redraw, so repeating the same set costs nothing.
        if (apps != controlApps) {
            controlApps = apps
            notifyDataSetChanged()
        }
    }

    /**
     * A tile wider than one cell, e.g. spanSize 2, takes the 1x2 layout; spanSize 1 or less takes
     * the 1x1 layout.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is HomeItem.AppCard -> if (item.spanSize > 1) TYPE_APP_1X2 else TYPE_APP_1X1
        is HomeItem.DayWord -> TYPE_DAY_WORD
        is HomeItem.EmptyView -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both tile layouts feed the same AppCardHolder, so bind serves either; the empty
        // placeholder and any other type get a bare View.
        return when (viewType) {
            TYPE_APP_1X1 -> HomeAppCardItem1x1Binding.inflate(inflater, parent, false).let {
                AppCardHolder(it.root, it.appIconIv, it.appNameTv, it.appStatusTv)
            }
            TYPE_APP_1X2 -> HomeAppCardItem1x2Binding.inflate(inflater, parent, false).let {
                AppCardHolder(it.root, it.appIconIv, it.appNameTv, it.appStatusTv)
            }
            TYPE_DAY_WORD -> DayWordHolder(HomeDayWordItemBinding.inflate(inflater, parent, false))
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Holders of other types, such as the empty placeholder, are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppCardHolder -> holder.bind(items[position] as HomeItem.AppCard)
            is DayWordHolder -> holder.binding.dayWordTv.text = (items[position] as HomeItem.DayWord).dayWords.content
        }
    }

    inner class AppCardHolder(
        view: View,
        private val icon: android.widget.ImageView,
        private val name: android.widget.TextView,
        private val status: android.widget.TextView
    ) : RecyclerView.ViewHolder(view) {
        fun bind(card: HomeItem.AppCard) {
            name.text = card.appName
            // A non-zero special is a drawable resource and wins over the installed app's icon.
            if (card.special != 0) {
                icon.setImageResource(card.special)
            } else {
                // A package that is not installed makes the lookup throw; the failure is swallowed
                // and the default icon is shown.
                runCatching { icon.context.packageManager.getApplicationIcon(card.packageName) }.getOrNull()
                    ?.let { icon.setImageDrawable(it) } ?: icon.setImageResource(R.drawable.ic_home_app_default)
            }
            val detail = AppProgressHandler.getUpdateDetail(card.packageName)
            // The first matching case wins: a controlled app shows 管控中 even while it updates, a
            // pausable update shows its progress such as 42%, a failed one shows 更新失败, and no
            // match hides the label.
            val mark = when {
                controlApps.contains(card.packageName) -> "管控中"
                detail.canPause() -> "${detail.progress}%"
                detail.needReUpdate() -> "更新失败"
                else -> null
            }
            status.text = mark
            status.visibility = if (mark == null) View.GONE else View.VISIBLE
            // The update detail is read again at click time, so the callback sees the current
            // state rather than the one from bind.
            itemView.setOnClickListener { card.onClick?.invoke(it, card, AppProgressHandler.getUpdateDetail(card.packageName)) }
            // Returns true to consume the long press only when the card has a long-click callback.
            itemView.setOnLongClickListener { v ->
                card.onLongClick?.let { it(card); true } ?: false
            }
        }
    }

    class DayWordHolder(val binding: HomeDayWordItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_APP_1X1 = 1
        const val TYPE_APP_1X2 = 2
        const val TYPE_DAY_WORD = 3
        const val TYPE_EMPTY = 4
    }
}
