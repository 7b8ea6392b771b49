package com.zalnerex.launcher.user.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalnerex.launcher.user.R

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
