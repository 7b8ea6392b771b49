/*
 * Shows the token passed in the intent extra. Tapping the reset button runs ResetAllClickAction
 * with the tapped view, then shows a done toast.
 */
package com.zalnerex.launcher.developer

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.zalnerex.launcher.R
import com.zalnerex.launcher.common.base.AbsActivity

/**
 * The developer page (opened with the developer's token): one-click restore of the device.
 */
class DeveloperActivity : AbsActivity() {
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_developer)
        // Without a "token" extra, the text view keeps its layout text.
        intent.getStringExtra("token")?.let {
            findViewById<TextView>(R.id.developer_token).text = it
        }
        findViewById<TextView>(R.id.developer_reset_btn).setOnClickListener {
            ResetAllClickAction(it)
            Toast.makeText(this, R.string.device_reset_done, Toast.LENGTH_SHORT).show()
        }
    }
}
