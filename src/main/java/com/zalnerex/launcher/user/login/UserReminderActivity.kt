package com.zalnerex.launcher.user.login

import android.app.Activity
import android.os.Bundle
import com.bumptech.glide.Glide
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.utils.showMessagePage

/**
 * A reminder shown at login (extras "message" and "imageUrl"); confirming returns RESULT_OK so
 * the login goes on.
 */
class UserReminderActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val image = showMessagePage(intent.getStringExtra("message")) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        intent.getStringExtra("imageUrl")?.let { Glide.with(this).load(it).into(image) }
    }
}
