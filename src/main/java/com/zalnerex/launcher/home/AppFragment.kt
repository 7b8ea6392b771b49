/*
 * Shows one page of home-screen items as a grid, with the page picked by a type and an index kept
 * in the fragment arguments. Once the view exists, three coroutines collect view-model and
 * application flows and push page contents, control-app changes and full rebinds into a
 * HomeAdapter. EventBus page-refresh events and AppProgressHandler progress callbacks also reach
 * that adapter. Both listeners are registered in onViewCreated and removed in onDestroyView, so
 * the adapter field must be set before either registration.
 */
package com.zalnerex.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalnerex.launcher.application.util.AppProgressHandler
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.base.BaseApplication
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.data.util.app.ApplicationManager
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.platform.databinding.AppFragBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppFragment : AbsFragment(), AppProgressHandler.AppProgressCallback {

    companion object {
        private const val PAGE_TYPE = "pageType"
        private const val PAGE_INDEX = "pageIndex"

        fun newInstance(pageType: Int, pageIndex: Int): AppFragment {
            MyLog.i("[Lc]::", "AppFragment newInstance pageType:$pageType; pageIndex:$pageIndex")
            return AppFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, pageType)
                    putInt(PAGE_INDEX, pageIndex)
                }
            }
        }
    }

    private val viewModel: HomeViewModel by myActivityViewModels()
    private lateinit var adapter: HomeAdapter
    private lateinit var dataBinding: AppFragBinding
    /**
     * Kept so that a repeated onViewCreated cancels the previous collector before starting a new
     * one; the view lifecycle scope also cancels them when the view is destroyed.
     */
    private var homePageItemsJob: Job? = null
    private var controlAppsJob: Job? = null
    private var topStateJob: Job? = null

    /**
     * Reads the saved state first and then the arguments, returning -1 only when both are null;
     * onSaveInstanceState copies the arguments into the saved bundle, so both sources carry the
     * same keys.
     */
    fun getPageType(savedInstanceState: Bundle?): Int {
        val bundle = savedInstanceState ?: arguments ?: return -1
        return bundle.getInt(PAGE_TYPE)
    }

    fun getPageIndex(savedInstanceState: Bundle?): Int {
        val bundle = savedInstanceState ?: arguments ?: return -1
        return bundle.getInt(PAGE_INDEX)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = AppFragBinding.inflate(inflater)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageType = getPageType(savedInstanceState)
        val pageIndex = getPageIndex(savedInstanceState)
        MyLog.i("[Lc]::", "AppFragment onViewCreated pageType:$pageType; pageIndex:$pageIndex")

        val appAdapter = HomeAdapter(null)
        dataBinding.appRecyclerView.apply {
            val gridManager = GridLayoutManager(
                activity, ApplicationManager.invariantDeviceProfile.numColumns
            )
            // Span width comes from the item and is clamped to the grid: with 4 columns, a
            // spanSize of 6 becomes 4, while a missing item or a spanSize of 0 becomes 1.
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = appAdapter.getItem(position)
                    val itemSpanSize = item?.spanSize ?: 1
                    return itemSpanSize.coerceAtLeast(1).coerceAtMost(gridManager.spanCount)
                }

            }
            layoutManager = gridManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Inside apply this sets the RecyclerView's adapter; the next statement stores the
            // same instance in the fragment field that the callbacks use.
            adapter = appAdapter
        }
        adapter = appAdapter

        homePageItemsJob?.cancel()
        homePageItemsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored; each emission re-reads the items for this fragment's
            // own page type and index.
            viewModel.homePageItemsData.collect {
                adapter.setDataList(viewModel.getContentItems(pageType, pageIndex), true)
            }
        }
        controlAppsJob?.cancel()
        controlAppsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.controlApps.collect {
                adapter.refreshControlApps(it)
            }
        }
        topStateJob?.cancel()
        topStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each emission of true rebinds every item, and false does nothing.
            BaseApplication.instance.topState.collect { isTop ->
                if (isTop) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.loadControlApps()
        // Paired with the unregister calls in onDestroyView, so callbacks arrive only while a view
        // and its adapter exist.
        EventBus.getDefault().register(this)
        AppProgressHandler.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.let { outState.putAll(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppProgressHandler.unRegister(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the package name is used: the adapter refreshes that package's entries, and the status
     * and progress values are not passed on.
     */
    override fun onProgress(packageName: String, updateStatus: Int, progress: Int) {
        adapter.notify(packageName)
    }

    /**
     * Delivered on the main thread, so the full rebind can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAppPages(event: EventObject.RefreshPageData) {
        adapter.notifyDataSetChanged()
    }
}
