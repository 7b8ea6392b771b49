package com.zalnerex.launcher.user.login

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.databinding.ActivityWechatLoginBindInfoBinding
import com.zalnerex.launcher.user.utils.request

/**
 * Binds the WeChat that scanned the login code ("authCode", "nickName") to an account and its
 * password. Returns RESULT_OK when bound, so the WeChat login runs again.
 */
class WeChatLoginBindInfoActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityWechatLoginBindInfoBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_wechat_login_bind_info)
        binding.bindInfoNickTv.text = intent.getStringExtra("nickName")
        binding.bindInfoBtn.setOnClickListener {
            request(AccountRepository().bindWeChatAccount(intent.getStringExtra("authCode") ?: "",
                binding.bindInfoAccountEt.text.toString(), binding.bindInfoPasswordEt.text.toString())) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
