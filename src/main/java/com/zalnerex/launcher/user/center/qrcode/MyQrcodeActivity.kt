/*
 * Shows the signed-in account's account name as a QR code image, with a caption below giving the
 * user name followed by the account name in brackets. Both views read SessionData.account once,
 * when the screen is set up.
 */
package com.zalnerex.launcher.user.center.qrcode

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserMyQrcodeActBinding
import com.zalnerex.launcher.user.utils.qrCode

/**
 * The student's QR code (the account name), with the student's name under it.
 */
class MyQrcodeActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserMyQrcodeActBinding = DataBindingUtil.setContentView(this, R.layout.user_my_qrcode_act)
        // With no account, an empty string is passed to qrCode instead of null.
        binding.qrcodeIv.setImageBitmap(qrCode(SessionData.account?.accountName ?: ""))
        binding.qrcodeTv.text = "${SessionData.account?.userName} (${SessionData.account?.accountName})"
    }
}
