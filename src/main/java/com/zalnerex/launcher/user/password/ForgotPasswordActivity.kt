/*
 * Fills in the account from the extra. On Next, the account is trimmed and, if not empty, routed
 * to the question page. This activity stays open underneath.
 */
package com.zalnerex.launcher.user.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserActivityForgotPasswordBinding

/**
 * Forgot password: the account (extra "account" fills it), then its security question.
 */
class ForgotPasswordActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserActivityForgotPasswordBinding =
            DataBindingUtil.setContentView(this, R.layout.user_activity_forgot_password)
        // A missing extra gives null, which leaves the field empty.
        binding.forgotAccountEt.setText(intent.getStringExtra("account"))
        binding.forgotNextBtn.setOnClickListener {
            // Trimming makes input of only spaces count as empty, and " ab " is sent as "ab".
            val account = binding.forgotAccountEt.text.toString().trim()
            if (account.isEmpty()) {
                showToast("请输入账号")
                return@setOnClickListener
            }
            ZRouter.build("/user/password/modifyByQuestion").apply {
                extras = Bundle().apply { putString("account", account) }
            }.navigate(this)
        }
    }
}
