/*
 * Reuses the phone-and-code layout. One button requests a code for the typed phone. The other
 * passes the logged-in account name, phone and code to PasswordSetActivity and closes this screen.
 */
package com.zalnerex.launcher.user.password

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.utils.request

/**
 * Changes the password by the bound phone: a code is sent to it, then PasswordSetActivity.
 */
class PasswordModifyByPhoneActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.user_phone_code_act)
        val phone = findViewById<EditText>(R.id.phoneEt)
        val code = findViewById<EditText>(R.id.codeEt)
        findViewById<Button>(R.id.sendCodeBtn).setOnClickListener {
            request(AccountRepository().sendPhoneCode(phone.text.toString())) { showToast("验证码已发送") }
        }
        findViewById<Button>(R.id.submitBtn).setOnClickListener {
            // The code is not checked here; it goes along and is sent when the new password is
            // set. The account name is null when no account is in the session.
            PasswordSetActivity.startByPhone(this, SessionData.account?.accountName, phone.text.toString(), code.text.toString())
            finish()
        }
    }
}
