/*
 * Declares a home pager adapter that adds nothing to HomePagerAdapter and passes the fragment
 * manager, lifecycle and optional page collection (empty by default) to it unchanged.
 */
package com.zalnerex.launcher.home

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zalnerex.launcher.common.data.entity.HomePage

class HomePagerAdapterStudent(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    list: Collection<HomePage>? = emptyList()
) : HomePagerAdapter(fm, lifecycle, list) {

}
