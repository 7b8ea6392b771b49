/*
 * Hosts the login method area. The shared login view model supplies the current method's fragment,
 * which is swapped into the content container. It also supplies the list of methods, shown as a
 * horizontal strip only when there is more than one. Tapping a method either switches to it or,
 * for the TianYi type, runs the SDK login and logs in directly. Methods are loaded at start and
 * after a successful refresh, and synced at start and whenever the network reports enabled.
 */
package com.zalnerex.launcher.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.component.ext.showView
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.util.NetworkUtil
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.adapter.LoginModelAdapter
import com.zalnerex.launcher.user.databinding.UserLoginModeFragBinding
import com.zaze.utils.DisplayUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginModeFragment : AbsFragment() {

    private lateinit var dataBinding: UserLoginModeFragBinding

    private val loginViewModel: LoginViewModel by myActivityViewModels()
    /**
     * Child index the strip was last scrolled to. The scroll listener compares against it so that
     * it scrolls only once per settled layout.
     */
    private var scrollerPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = UserLoginModeFragBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel.latelyLoginModelData.observe(viewLifecycleOwner) {
            // Emissions without a fragment are ignored. commitAllowingStateLoss lets the replace
            // run even after the state was saved.
            if (it == null) return@observe
            if (it.fragment == null) return@observe
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .replace(R.id.loginModeContentLayout, it.fragment!!)
                .commitAllowingStateLoss()
        }
        loginViewModel.loginModesData.observe(viewLifecycleOwner) { list ->
            if (list != null && list.size > 1) {
                dataBinding.loginModeSwitchView.showView(true)
                dataBinding.loginModeSwitchView.let { recyclerView ->
                    (recyclerView.layoutParams ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )).width =
                        (DisplayUtil.pxFromDp(88f) * (list.size - 1).coerceAtLeast(0)).toInt()
                    recyclerView.adapter = LoginModelAdapter(requireContext(), list).apply {
                        setOnItemClickListener { _, item, position ->
                            if (item.loginType == LoginRequest.TYPE_TIANYI) {
                                ModelFactory.getLoginSdkModel()
                                    .toLoginTY(activity) { appId, accessToken ->
                                        loginViewModel.login(
                                            LoginRequest.tianYiLogin(
                                                appId,
                                                accessToken, XhApplication.getInstance().deviceId
                                            )
                                        )
                                    }
                            } else {
                                loginViewModel.switchLoginMode(item, position)
                            }
                        }
                    }
                    // Posted so the scroll runs after the new adapter is laid out. Resetting
                    // scrollerPosition lets the listener scroll again.
                    recyclerView.post {
                        scrollerPosition = 0
                        recyclerView.smoothScrollToPosition(list.size - 1)
                    }
                }
            } else {
                dataBinding.loginModeSwitchView.showView(false)
            }
        }
        dataBinding.loginModeSwitchView.layoutManager =
            object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {}
        dataBinding.loginModeSwitchView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // childCount counts the attached child views, not the adapter items.
                val lastChildIndex = recyclerView.childCount - 1
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Storing the index before scrolling stops the next idle state from scrolling
                    // again. With 3 children, the first idle scrolls to index 2 and the second
                    // idle does nothing.
                    if (scrollerPosition != lastChildIndex) {
                        scrollerPosition = lastChildIndex
                        recyclerView.smoothScrollToPosition(lastChildIndex)
                    }
                }
            }
        })

        loginViewModel.refreshStatus.observe(viewLifecycleOwner) {
            if (it == StuLoginViewModel.RefreshStatus.Succeed) {
                loadLoginModes()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle. Each emission where the network is enabled
            // triggers a sync, and collectLatest cancels a block still running when a new type
            // arrives.
            NetworkUtil.networkType.collectLatest {
                if (it.isEnable()) {
                    loginViewModel.syncLoginModes()
                }
            }
        }

        // 开始加载
        loadLoginModes()
        loginViewModel.syncLoginModes()
    }

    /**
     * 加载登入方式
     */
    private fun loadLoginModes() {
        // The TianYi method is offered only if the system authority's login type flags contain it.
        val hasTy =
            ModelFactory.getSystemModel().sysAuthority.loginTypeFlags.contains(LoginRequest.TYPE_TIANYI)
        loginViewModel.loadLoginModes(hasTy)
    }
}
