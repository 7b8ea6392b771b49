/*
 * Base fragment that adds a lookup of dimension resources as whole pixel sizes.
 */
package com.zalnerex.launcher.common.base

import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

abstract class AbsFragment : Fragment() {

    fun getDimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}
