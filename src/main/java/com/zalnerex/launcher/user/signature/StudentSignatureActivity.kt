/*
 * Runs a signature flow inside a navigation graph and passes the launch intent's "partsStatus" to
 * the graph as its start argument. The action bar follows the nav controller, and the device-info
 * and finish destinations count as top level. Each destination change tells the view model whether
 * skipping is allowed, which is false only on the finish screen. A flow from the view model shows
 * or hides the ignore button. Tapping that button collects the view model's ignore flow and
 * finishes the activity when it emits true.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.showView
import com.zalnerex.launcher.data.entity.SignatureInfo
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.data.util.ext.setupActionBar
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.SignatureActBinding
import kotlinx.coroutines.launch

class StudentSignatureActivity : AbsActivity() {

    /**
     * Set only when the nav host fragment is found; while it is null, onSupportNavigateUp falls
     * back to super.
     */
    private var myNavController: NavController? = null

    private var partsStatus: Int = SignatureInfo.PARTS_NONE

    internal val viewModel by myViewModels<SignatureViewModel>()

    /**
     * These destinations get no up arrow, and the destination listener skips setting the grey back
     * icon for them.
     */
    private val topLevelDestinationIds: Set<Int> by lazy {
        setOf(
            R.id.signature_device_info_dest, R.id.signature_finish_dest
        )
    }

    @ColorRes
    override fun statusBarColor(): Int {
        return R.color.color_white
    }

    override fun init(savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.setContentView<SignatureActBinding>(this, R.layout.signature_act)

        // Defaults to PARTS_NONE when the extra is absent and is handed to the graph as its start argument.
        partsStatus = intent.getIntExtra("partsStatus", SignatureInfo.PARTS_NONE)
        setupActionBar(binding.toolbar) {
            //使用自定义的标题布局
            setDisplayShowTitleEnabled(false)
        }
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment?)
            ?.navController?.let { navController ->
                navController.setGraph(
                    R.navigation.nav_signature, bundleOf(
                        "partsStatus" to partsStatus
                    )
                )
                // No openable (drawer) layout is attached, so up navigation depends only on the
                // top-level set.
                val appBarConfiguration = AppBarConfiguration
                    .Builder(topLevelDestinationIds)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener {
                        return@setFallbackOnNavigateUpListener false
                    }.build()
                setupActionBarWithNavController(navController, appBarConfiguration)
                // Runs on every destination change, so the ignore flag is recomputed from the
                // destination the user is on.
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    if (!topLevelDestinationIds.contains(destination.id)) {
                        binding.toolbar.setNavigationIcon(R.drawable.nav_back_grey_selector)
                    }
                    viewModel.canIgnore(destination.id != R.id.signature_finish_dest)
                }
                myNavController = navController
                binding.signatureIgnoreTv.onClick {
                    // Each click starts a new collection in the activity's lifecycle scope, so it
                    // is cancelled when the activity is destroyed.
                    this@StudentSignatureActivity.lifecycleScope.launch {
                        viewModel.ignore().collect {
                            if(it) {
                                finish()
                            }
                        }
                    }
                }
                this.lifecycleScope.launch {
                    // Keeps the ignore button's visibility in step with the value that canIgnore
                    // sets.
                    viewModel.signIgnoreEnable.collect {
                        binding.signatureIgnoreTv.showView(it)
                    }
                }
                // Enables ignore once setup is done, whatever the current destination is.
                viewModel.canIgnore(true)
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pops the navigation back stack; it returns super's result only when no controller was
        // set.
        return myNavController?.navigateUp() ?: super.onSupportNavigateUp()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning true consumes the back key, so it never reaches super and does not close
            // the activity.
            KeyEvent.KEYCODE_BACK -> true
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

}
