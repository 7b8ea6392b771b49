/*
 * Shows the locked message through showMessagePage; its close action only finishes this activity.
 */
package com.zalnerex.launcher.user.lock

import android.os.Bundle
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.utils.showMessagePage

/**
 * The account-locked screen.
 */
class UserLockActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        showMessagePage(getString(R.string.user_locked)) { finish() }
    }
}
