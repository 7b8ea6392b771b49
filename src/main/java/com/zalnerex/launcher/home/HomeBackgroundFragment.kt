/*
 * Shows the home background layer, made of a themed background drawable and an exam countdown
 * banner, both driven by LiveData from HomeViewModel. On Samsung-supported devices the banner's
 * bottom margin is cleared when the view is inflated. After that, the observers hide the banner or
 * feed it items as the countdown data changes.
 */
package com.zalnerex.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.xh.response.libcommon.extension.gone
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.device.DeviceSupportCompat
import com.zalnerex.launcher.common.widget.TextBannerView
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.platform.R

class HomeBackgroundFragment : AbsFragment() {

    private val viewModel: HomeViewModel by myActivityViewModels()
    private var tvExamTime: TextBannerView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.home_background_frag, container, false)
        tvExamTime = view.findViewById(R.id.tvExamTime)
        // Only ConstraintLayout params are changed; assigning layoutParams again makes the view
        // apply the zero margin.
        if (DeviceSupportCompat.isSamSungSupportDevice()) {

            tvExamTime?.let {
                when (val layoutParams = it.layoutParams) {
                    is ConstraintLayout.LayoutParams -> {
                        layoutParams.bottomMargin = 0
                        it.layoutParams = layoutParams
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.themeData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val ctx = context ?: return@observe
            // The theme value is a style resource id, and mainBackground is resolved from that
            // style. The array is recycled right after its drawable is read. An unset attribute
            // gives a null drawable and leaves the current background in place.
            val array = ctx.obtainStyledAttributes(
                it,
                intArrayOf(R.attr.mainBackground)
            ) ?: return@observe
            val background = array.getDrawable(0).also { array.recycle() } ?: return@observe
            view.background = background
        }

        viewModel.countDown.observe(viewLifecycleOwner) countDown@{
            if (it == null) {
                tvExamTime.gone()
                return@countDown
            }
            // The banner is hidden when there is no data or no enabled item.
            val list = it.filter { item ->
                item.isEnabled
            }
            if (list.isEmpty()) {
                tvExamTime.gone()
                return@countDown
            }
            // Shown items must also have the personal switch on, so this list can be empty even
            // when enabled items exist. For example, two enabled items that both have the switch
            // off still reach startCountDown, with an empty list.
            val shownItems = it.filter { item ->
                item.isEnabled && item.isPersonalSwitchEnabled
            }
            tvExamTime.startCountDown(shownItems)
        }

    }
}
