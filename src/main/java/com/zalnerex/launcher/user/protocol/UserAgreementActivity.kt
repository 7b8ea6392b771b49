package com.zalnerex.launcher.user.protocol

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserAgreementActBinding

/**
 * Shows the page at "url" under its "title". Returns RESULT_OK when closed, having been read.
 */
open class UserAgreementActivity : AbsActivity() {

    /** The title shown when none is passed. */
    protected open val defaultTitle: String? = null

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserAgreementActBinding = DataBindingUtil.setContentView(this, R.layout.user_agreement_act)
        binding.agreementTitleTv.text = intent.getStringExtra("title") ?: defaultTitle
        intent.getStringExtra("url")?.let { binding.agreementWv.loadUrl(it) }
        setResult(Activity.RESULT_OK)
    }
}
