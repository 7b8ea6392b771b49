package com.zalnerex.launcher.user.signature

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.data.entity.SignatureInfo
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.SignatureDeviceInfoFragBinding

/**
 * First step: the device being received (model, serial number, system version); then its parts,
 * or the parents' contact when no parts wait.
 */
class SignatureDeviceInfoFragment : AbsFragment() {

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignatureDeviceInfoFragBinding.inflate(inflater, container, false)
        binding.deviceInfoTv.text = getString(R.string.signature_device_info, Build.MODEL, Build.SERIAL, Build.DISPLAY)
        val partsStatus = arguments?.getInt("partsStatus") ?: SignatureInfo.PARTS_NONE
        binding.nextTv.setOnClickListener {
            // The parts step shows only while the device's parts still wait to be received.
            if (partsStatus == SignatureInfo.PARTS_PENDING) {
                findNavController().navigate(R.id.signature_parts_action)
            } else {
                findNavController().navigate(R.id.signature_contact_action)
            }
        }
        return binding.root
    }
}
