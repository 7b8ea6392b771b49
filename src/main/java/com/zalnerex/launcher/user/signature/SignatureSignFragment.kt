/*
 * Lays out the three lists of the signing step and fills them once the view model emits the
 * characters to write. A collector builds the lists from those characters and the navigation args.
 * sign() is the way out: it saves the image and navigates to the finish step only when the save
 * succeeded. On failure it stays put, and the view model carries the message.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.SignatureSignFragBinding
import kotlinx.coroutines.launch

/**
 * The handwritten signature: one pad per character, a preview of the whole, and the written
 * characters to pick one for rewriting.
 */
class SignatureSignFragment : AbsFragment() {
    private val viewModel: SignatureViewModel by myActivityViewModels()
    private val args = navArgs<SignatureSignFragmentArgs>()
    /**
     * Public and lateinit because the collector, the stroke callback and the select listener reach
     * into it; reading it before onCreateView throws.
     */
    lateinit var binding: SignatureSignFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignatureSignFragBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvPreview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelect.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The pads sit in a grid three columns wide.
        binding.rvHandWriting.layoutManager = GridLayoutManager(context, 3)
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.signWords().collect(SignatureSignFragmentPreviewCollector(this@SignatureSignFragment, args))
        }
    }

    /** Saves the signature image; once the platform has it the flow moves to its finish step. */
    fun sign(contact: String, phone: String, image: ByteArray) {
        // Uses the same view scope: if the view goes before the save ends, the navigation does not
        // happen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sign(contact, phone, image).collect { saved ->
                if (saved) findNavController().navigate(R.id.signature_finish_action)
            }
        }
    }
}
