/*
 * On the button, checks that the old and new passwords are both typed and that the new one matches
 * its confirmation. It then sends old and new through AccountRepository, and on success toasts and
 * closes.
 */
package com.zalnerex.launcher.user.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.databinding.ActivityModifyPwdBinding
import com.zalnerex.launcher.user.utils.request

/**
 * Changes the password: the old one, and the new one typed twice.
 */
class ModifyPasswordActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityModifyPwdBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_pwd)
        binding.modifyPwdBtn.setOnClickListener {
            val old = binding.modifyOldPwdEt.text.toString()
            val new = binding.modifyNewPwdEt.text.toString()
            // Checks run in order, so an empty field is reported before a mismatch; passwords are
            // compared untrimmed.
            when {
                old.isEmpty() || new.isEmpty() -> showToast("请输入原密码和新密码")
                new != binding.modifyConfirmPwdEt.text.toString() -> showToast("两次输入的新密码不一致")
                else -> request(AccountRepository().modifyPassword(old, new)) {
                    showToast("密码修改成功")
                    finish()
                }
            }
        }
    }
}
