package com.zalnerex.launcher.user.signature

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.SignatureDeviceInfoFragBinding

/**
 * First step: the device being received (model, serial number, system version).
 */
class SignatureDeviceInfoFragment : AbsFragment() {

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignatureDeviceInfoFragBinding.inflate(inflater, container, false)
        binding.deviceInfoTv.text = getString(R.string.signature_device_info, Build.MODEL, Build.SERIAL, Build.DISPLAY)
        binding.nextTv.setOnClickListener {
            findNavController().navigate(R.id.signature_parts_action,
                bundleOf("partsStatus" to (arguments?.getInt("partsStatus") ?: 0)))
        }
        return binding.root
    }
}
