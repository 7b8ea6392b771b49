package com.zalnerex.launcher.user.graduate

import android.os.Bundle
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.utils.showMessagePage

/**
 * Tells the student the account has graduated; closing returns to the login.
 */
class StudentGraduateActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        showMessagePage(getString(R.string.user_graduated)) { finish() }
    }
}
