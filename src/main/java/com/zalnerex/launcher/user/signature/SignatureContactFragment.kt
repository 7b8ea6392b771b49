/*
 * Shows a page where the user picks a contact from a five-column grid and types a phone number,
 * then moves on to the signing step with both values. Clicks and text edits go to the view model,
 * and three of its flows drive the grid contents, the error label and the submit button. Each flow
 * is collected in the view's lifecycle scope, so collection stops when the view is destroyed.
 */
package com.zalnerex.launcher.user.signature

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.component.ext.showView
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.adapter.SignatureContactAdapter
import com.zalnerex.launcher.user.databinding.SignatureContactsFragBinding
import kotlinx.coroutines.launch

/**
 * 家长联系方式页面
 */
class SignatureContactFragment : AbsFragment() {
    private val viewModel: SignatureContactViewModel by myViewModels()
    lateinit var binding: SignatureContactsFragBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment adds the returned view to its
        // container.
        binding = SignatureContactsFragBinding.inflate(inflater, container, false)
        binding.title = resources.getText(R.string.user_stu_please_write_parent_contact_way).toString()
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactAdapter = SignatureContactAdapter(requireContext(), null)
        contactAdapter.setOnItemClickListener {
            viewModel.contactSelected(it)
        }

        binding.chooseWhoRv.layoutManager = GridLayoutManager(context, 5)
        binding.chooseWhoRv.adapter = contactAdapter
        // With no item animator, no change animation runs each time the list is replaced.
        binding.chooseWhoRv.itemAnimator = null

        binding.phoneInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the final text is reported, so the view model sees each edit once, as a string
            // or null.
            override fun afterTextChanged(s: Editable?) = viewModel.phoneNumberChanged(s?.toString())
        })

        binding.submitTv.setOnClickListener {
            // A null choice or phone number is sent as an empty string; whether the button can be
            // pressed depends only on the submitEnable flow.
            findNavController().navigate(SignatureContactFragmentDirections.signatureSignAction(
                viewModel.chooseContact ?: "",
                viewModel.inputPhone ?: ""
            ))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contactChoiceList.collect { list ->
                contactAdapter.setDataList(list)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.phoneNumberIsError.collect {
                // Each emitted boolean shows or hides the error label.
                binding.phoneErrorTv.showView(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submitEnable.collect {
                binding.submitTv.isEnabled = it
            }
        }

    }

}
