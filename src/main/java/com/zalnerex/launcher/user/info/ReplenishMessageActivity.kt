/*
 * Loads the phone-and-code layout and shows the password field only when the modifyPassword extra
 * is set. Two buttons drive AccountRepository through request: one sends a code to the typed
 * phone, the other submits the phone, code, authCode and optional password.
 */
package com.zalnerex.launcher.user.info

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.AccountRepository
import com.zalnerex.launcher.user.utils.request

/**
 * Completes the profile by binding a phone (a new one when "authCode" allows the change); with
 * "modifyPassword" a new password is set too. Returns RESULT_OK when saved.
 */
class ReplenishMessageActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.user_phone_code_act)
        // One repository serves both buttons.
        val repository = AccountRepository()
        val phone = findViewById<EditText>(R.id.phoneEt)
        val code = findViewById<EditText>(R.id.codeEt)
        val password = findViewById<EditText>(R.id.passwordEt)
        val modifyPassword = intent.getBooleanExtra("modifyPassword", false)
        // Without the extra, the field keeps its layout visibility, and its text is never sent.
        if (modifyPassword) password.visibility = View.VISIBLE
        findViewById<Button>(R.id.sendCodeBtn).setOnClickListener {
            request(repository.sendPhoneCode(phone.text.toString())) { showToast("验证码已发送") }
        }
        findViewById<Button>(R.id.submitBtn).setOnClickListener {
            // Null rather than an empty string when the field was not offered.
            val newPassword = if (modifyPassword) password.text.toString() else null
            request(repository.replenishInfo(phone.text.toString(), code.text.toString(),
                intent.getStringExtra("authCode"), newPassword)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
