package com.zalnerex.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.router.ZRouter

/**
 * The launcher's start: home when the saved session may log in by itself, the login screen
 * otherwise.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZRouter.build(if (SessionData.isAutoLogin()) "/app/home" else "/user/login").navigate(this)
        finish()
    }
}
