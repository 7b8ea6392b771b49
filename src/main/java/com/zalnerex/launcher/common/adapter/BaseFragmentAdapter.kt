package com.zalnerex.launcher.common.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter with one fragment per item of [list]; subclasses create the fragments.
 * [setData] replaces the items.
 */
abstract class BaseFragmentAdapter<T>(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    protected var list: Collection<T>?
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = list?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: Collection<T>?) {
        this.list = list
        notifyDataSetChanged()
    }
}
