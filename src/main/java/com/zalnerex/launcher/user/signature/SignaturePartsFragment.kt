/*
 * Shows the parts text from resources on a fresh binding each time the view is built. Tapping the
 * next button moves to the contact step.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.SignaturePartsFragBinding

/**
 * Second step: the parts delivered with the device.
 */
class SignaturePartsFragment : AbsFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignaturePartsFragBinding.inflate(inflater, container, false)
        binding.partsTv.setText(R.string.signature_parts)
        binding.nextTv.setOnClickListener {
            // Navigates by action id, so the destination is whatever the navigation graph links to
            // that action.
            findNavController().navigate(R.id.signature_contact_action)
        }
        return binding.root
    }
}
