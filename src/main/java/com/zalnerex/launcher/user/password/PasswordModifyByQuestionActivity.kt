/*
 * Loads the question for the account extra into a read-only field. It then sends the typed answer,
 * and the code that comes back goes with the account to PasswordSetActivity before this screen
 * closes.
 */
package com.zalnerex.launcher.user.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.databinding.UserFragmentVerifySecurityQuestionBinding
import com.zalnerex.launcher.user.utils.request

/**
 * Shows the security question of "account"; the right answer earns a code for PasswordSetActivity.
 */
class PasswordModifyByQuestionActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserFragmentVerifySecurityQuestionBinding =
            DataBindingUtil.setContentView(this, R.layout.user_fragment_verify_security_question)
        // A missing extra becomes an empty account, which is still sent in both requests.
        val account = intent.getStringExtra("account") ?: ""
        val repository = AccountRepository()
        // The question is display-only here; SecurityQuestionActivity uses the same layout with
        // the field editable.
        binding.questionEt.isEnabled = false
        request(repository.reqSecurityQuestion(account)) { binding.questionEt.setText(it) }
        binding.questionNextBtn.setOnClickListener {
            request(repository.verifySecurityQuestion(account, binding.answerEt.text.toString())) { code ->
                PasswordSetActivity.startByVerifyCode(this, account, code)
                finish()
            }
        }
    }
}
