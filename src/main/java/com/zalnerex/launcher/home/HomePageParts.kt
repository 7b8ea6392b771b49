package com.zalnerex.launcher.home

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.Fragment
import com.zalnerex.launcher.common.data.entity.HomePage
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.platform.R

/**
 * The app list of one home page, held without a view by its pager fragment: it refills the
 * pager's app pages when the items change.
 */
class HomeAppListFragment : Fragment() {
    private val viewModel: HomeViewModel by myActivityViewModels()

    /** Refills its pager fragment's app pages from the view model. */
    fun requestUpdateApps() {
        val pages = viewModel.getHomePageItems(viewModel.getHomePage(requireArguments().getInt(PAGE_INDEX)))
        MyLog.i("[Lc]::", "requestUpdateApps page:${arguments?.getInt(PAGE_INDEX)}; ${pages?.size}")
        (parentFragment?.view?.findViewById<ViewPager2>(R.id.homeAppPager)?.adapter as? AppPagerAdapter)?.setData(pages)
    }

    companion object {
        private const val PAGE_INDEX = "pageIndex"

        fun newInstance(homePage: HomePage, pageIndex: Int): Fragment = HomeAppListFragment().apply {
            arguments = Bundle().apply { putInt(PAGE_INDEX, pageIndex) }
        }
    }
}

/**
 * A page's own background picture (kept without a view; the theme background shows behind it).
 */
class BackGroundFragment : Fragment() {
    companion object {
        fun newInstance(backGroundUrl: String?, mainPage: Boolean): Fragment = BackGroundFragment().apply {
            arguments = Bundle().apply {
                putString("backGroundUrl", backGroundUrl)
                putBoolean("mainPage", mainPage)
            }
        }
    }
}

/** The home's binding to LogService. */
class HomeServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        MyLog.i("[Lc]::", "LogService connected")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        MyLog.i("[Lc]::", "LogService disconnected")
    }
}
