package com.zalnerex.launcher.user.signature

import com.zalnerex.launcher.user.adapter.SignatureHandWritingAdapter
import com.zalnerex.launcher.user.adapter.SignaturePreviewAdapter

/**
 * A written character chosen from the list is wiped from the preview and its pad, to be written
 * again.
 */
internal class SignatureItemSelectedListener(
    private val fragment: SignatureSignFragment,
    private val previewAdapter: SignaturePreviewAdapter
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        previewAdapter.setSign(index, null)
        (fragment.binding.rvHandWriting.adapter as? SignatureHandWritingAdapter)?.clear(index)
        fragment.binding.tvFinish.isEnabled = false
    }
}
