/*
 * Lets a user type a new password twice and submit it. The account, phone number and verify code
 * arrive as Intent extras, and init passes them to PasswordSetViewModel. One text watcher on both
 * fields keeps the finish button enabled only while neither field is empty. The activity never
 * compares the two entries itself; both go to commit.
 */
package com.zalnerex.launcher.user.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.databinding.DataBindingUtil

import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.data.util.ActivityUtil
import com.zalnerex.launcher.data.util.TextWatchAdapter
import com.zalnerex.launcher.data.util.ext.obtainViewModel
import com.zalnerex.launcher.data.util.ext.setupActionBar
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserFragmentSetNewPasswordBinding

class PasswordSetActivity : AbsActivity() {

    private lateinit var binding: UserFragmentSetNewPasswordBinding
    private lateinit var viewModel: PasswordSetViewModel

    companion object {
        /**
         * These keys are shared by the start helpers and init, so a renamed key silently turns
         * that extra into null.
         */
        private const val ACCOUNT = "account"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val VERIFY_CODE = "verifyCode"

        fun startByPhone(context: Context, account: String?, phoneNumber: String?, verifyCode: String?) {
            Intent(context, PasswordSetActivity::class.java).let {
                it.putExtra(ACCOUNT, account)
                it.putExtra(PHONE_NUMBER, phoneNumber)
                it.putExtra(VERIFY_CODE, verifyCode)
                ActivityUtil.startActivity(context, it)
            }
        }

        /**
         * No PHONE_NUMBER extra is put here, so init passes null for the phone number on this
         * path.
         */
        fun startByVerifyCode(context: Context, account: String?, verifyCode: String?) {
            Intent(context, PasswordSetActivity::class.java).let {
                it.putExtra(ACCOUNT, account)
                it.putExtra(VERIFY_CODE, verifyCode)
                ActivityUtil.startActivity(context, it)
            }
        }
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun init(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.user_fragment_set_new_password)

        binding.passwordSetToolbar.let {
            setupActionBar(it) {}
            it.setNavigationIcon(R.drawable.nav_back_grey_selector)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        viewModel = this.obtainViewModel(PasswordSetViewModel::class.java)
        // getStringExtra returns null for any extra the starting helper did not put.
        viewModel.setup(
            intent.getStringExtra(ACCOUNT),
            intent.getStringExtra(PHONE_NUMBER),
            intent.getStringExtra(VERIFY_CODE)
        )

        // Both fields share one watcher, so an edit to either one re-checks both.
        val textWatcher = TextWatchAdapter {
            verifyPassword()
        }

        binding.userEtPasswordAgain.addTextChangedListener(textWatcher)
        binding.userEtPassword.addTextChangedListener(textWatcher)

        binding.userForgotPasswordFinish.onClick {
            // Both texts are read at click time, so they reflect the latest edits.
            val password = binding.userEtPassword.text.toString()
            val passwordAgain = binding.userEtPasswordAgain.text.toString()
            viewModel.commit(password, passwordAgain)
        }
        // The button starts disabled because the watcher only runs after a text change, not for
        // the empty fields at start.
        binding.userForgotPasswordFinish.isEnabled = false
    }

    // The finish button is enabled only when both password fields are filled in.
    private fun verifyPassword() {
        // TextUtils.isEmpty counts null or zero length as empty, so a field holding only spaces
        // still counts as filled.
        binding.userForgotPasswordFinish.isEnabled =
            !TextUtils.isEmpty(binding.userEtPassword.text) && !TextUtils.isEmpty(binding.userEtPasswordAgain.text)
    }
}
