package com.zalnerex.launcher.user.signature

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.navigation.NavArgsLazy
import com.zalnerex.launcher.user.adapter.SignaturePreviewAdapter
import java.io.ByteArrayOutputStream

/**
 * Joins the written characters side by side into one PNG and hands it, with the contact from the
 * previous step, to the fragment to save.
 */
internal class SignatureFinishClickListener(
    private val fragment: SignatureSignFragment,
    private val previewAdapter: SignaturePreviewAdapter,
    private val safeArgsDelegate: NavArgsLazy<SignatureSignFragmentArgs>
) : (View) -> Unit {

    override fun invoke(view: View) {
        val signs = previewAdapter.getSigns().filterNotNull()
        if (signs.isEmpty()) return
        val image = Bitmap.createBitmap(signs.sumOf { it.width }, signs.maxOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        var left = 0f
        signs.forEach {
            canvas.drawBitmap(it, left, 0f, null)
            left += it.width
        }
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val args = safeArgsDelegate.value
        fragment.sign(args.contact, args.phone, png)
    }
}
