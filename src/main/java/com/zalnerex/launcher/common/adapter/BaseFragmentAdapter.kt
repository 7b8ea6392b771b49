package com.zalnerex.launcher.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter with one fragment per item of [list]; subclasses create the fragments.
 */
abstract class BaseFragmentAdapter<T>(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    protected val list: Collection<T>?
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = list?.size ?: 0
}
