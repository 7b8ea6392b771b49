package com.zalnerex.launcher.user.signature

import android.graphics.Bitmap
import com.zalnerex.launcher.user.adapter.SignaturePreviewAdapter
import com.zalnerex.launcher.user.adapter.SignatureSelectAdapter

/**
 * After each stroke on a pad: the character's writing goes to the written list and the preview;
 * finishing is possible once every character is written.
 */
internal class SignatureHandWritingCallback(
    private val selectAdapter: SignatureSelectAdapter,
    private val fragment: SignatureSignFragment,
    private val previewAdapter: SignaturePreviewAdapter
) : (Int, Bitmap) -> Unit {

    override fun invoke(index: Int, bitmap: Bitmap) {
        selectAdapter.put(index, bitmap)
        previewAdapter.setSign(index, bitmap)
        fragment.binding.tvFinish.isEnabled = previewAdapter.isComplete()
    }
}
