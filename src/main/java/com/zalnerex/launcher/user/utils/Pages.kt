package com.zalnerex.launcher.user.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows user_message_act: [message], and a button that runs [onConfirm]. Returns the image view
 * above the text for a picture or QR code.
 */
fun Activity.showMessagePage(message: CharSequence?, onConfirm: () -> Unit): ImageView {
    setContentView(R.layout.user_message_act)
    findViewById<TextView>(R.id.messageTv).text = message
    findViewById<Button>(R.id.messageBtn).setOnClickListener { onConfirm() }
    return findViewById(R.id.messageIv)
}

/** A [size] x [size] black-on-white QR code of [text]. */
fun qrCode(text: String, size: Int = 240): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/**
 * Runs [source] for this screen with a progress dialog: [onResult] gets its value on the main
 * thread, a failure shows its message. The request is dropped when the screen goes.
 */
fun <T : Any> AbsActivity.request(source: Observable<T>, onResult: (T) -> Unit) {
    progress("")
    val disposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe({
        hideProgress()
        onResult(it)
    }, {
        hideProgress()
        showToast(it.message ?: "请求失败")
    })
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}

/** Shows [lines] in [list], one row each. */
fun ListView.showLines(lines: List<String>) {
    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, lines)
}
