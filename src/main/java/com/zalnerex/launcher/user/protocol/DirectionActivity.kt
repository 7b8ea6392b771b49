/*
 * Shows the fixed user-notice title and renders the content extra in the WebView as UTF-8 HTML.
 */
package com.zalnerex.launcher.user.protocol

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserAgreementActBinding

/**
 * The user notice: shows the text or HTML passed as "content".
 */
class DirectionActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserAgreementActBinding = DataBindingUtil.setContentView(this, R.layout.user_agreement_act)
        binding.agreementTitleTv.setText(R.string.title_user_need_know)
        // A null base URL loads the data against about:blank; a missing extra shows an empty page.
        binding.agreementWv.loadDataWithBaseURL(null, intent.getStringExtra("content") ?: "", "text/html", "utf-8", null)
    }
}
