package com.zalnerex.launcher.user.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.user.R

/**
 * Last step: the signature is saved; the button closes the flow so the login can go on.
 */
class SignatureFinishFragment : AbsFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.signature_finish_frag, container, false)
        view.findViewById<View>(R.id.finishBtn).setOnClickListener { requireActivity().finish() }
        return view
    }
}
