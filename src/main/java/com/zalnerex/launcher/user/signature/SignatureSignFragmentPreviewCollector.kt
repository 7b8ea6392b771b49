/*
 * Builds the signing screen's lists from each emitted string list: a preview list, an initially
 * empty selection list and a handwriting list. Selection, handwriting and the finish button are
 * all wired to the same preview adapter. Every emission replaces all three adapters and the finish
 * listener.
 */
package com.zalnerex.launcher.user.signature

import androidx.navigation.NavArgsLazy
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.user.adapter.SignatureHandWritingAdapter
import com.zalnerex.launcher.user.adapter.SignaturePreviewAdapter
import com.zalnerex.launcher.user.adapter.SignatureSelectAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class SignatureSignFragmentPreviewCollector(private val fragment: SignatureSignFragment, private val safeArgsDelegate: NavArgsLazy<SignatureSignFragmentArgs>) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        val previewAdapter = SignaturePreviewAdapter(fragment.requireContext(), value)
        fragment.binding.rvPreview.adapter = previewAdapter
        // Starts empty and is handed to the handwriting callback below.
        val selectAdapter = SignatureSelectAdapter(fragment.requireContext(), arrayListOf())
        selectAdapter.setOnItemSelectedListener(SignatureItemSelectedListener(fragment, previewAdapter))
        fragment.binding.rvSelect.adapter = selectAdapter

        val handWritingAdapter = SignatureHandWritingAdapter(fragment.requireContext(), value)
        handWritingAdapter.setListener(SignatureHandWritingCallback(selectAdapter, fragment, previewAdapter))
        // With four or more entries the handwriting list gets a fixed 304 dp height, and with
        // three or fewer its layout height is left as it was.
        if (value.size > 3) {
            fragment.binding.rvHandWriting.layoutParams.height = DensityUtil.dp2px(304f)
        }
        fragment.binding.rvHandWriting.adapter = handWritingAdapter
        fragment.binding.tvFinish.onClick(SignatureFinishClickListener(fragment, previewAdapter, safeArgsDelegate))
    }
}
