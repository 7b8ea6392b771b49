/*
 * Reuses the security-question layout with the question editable. Both fields are trimmed and
 * required, then setSecurityQuestion saves them. On success it toasts, may open the
 * password-change page, returns RESULT_OK and closes.
 */
package com.zalnerex.launcher.user.security.question

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.databinding.UserFragmentVerifySecurityQuestionBinding
import com.zalnerex.launcher.user.utils.request

/**
 * Sets the security question and its answer. With "modifyPassword", the password change follows.
 */
class SecurityQuestionActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserFragmentVerifySecurityQuestionBinding =
            DataBindingUtil.setContentView(this, R.layout.user_fragment_verify_security_question)
        binding.questionNextBtn.setOnClickListener {
            val question = binding.questionEt.text.toString().trim()
            val answer = binding.answerEt.text.toString().trim()
            // Input of only spaces counts as empty after trimming.
            if (question.isEmpty() || answer.isEmpty()) {
                showToast("请输入密保问题和答案")
                return@setOnClickListener
            }
            request(AccountRepository().setSecurityQuestion(question, answer)) {
                showToast("密保设置成功")
                // The password page starts first and this screen then finishes, so the caller
                // receives RESULT_OK while that page is shown.
                if (intent.getBooleanExtra("modifyPassword", false)) ZRouter.build("/user/password/modify").navigate(this)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
