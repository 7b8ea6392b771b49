/*
 * Shows one text: the app name with the version name and version code from PackageManager, then
 * the Android release on the next line.
 */
package com.zalnerex.launcher.user.center

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.ActivityAboutBinding

/**
 * About us: the launcher's version and the system's.
 */
class AboutActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityAboutBinding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        val info = packageManager.getPackageInfo(packageName, 0)
        // With versionName 2.1 and code 210, this reads the app name, " 2.1 (210)", a newline,
        // then "Android " and the release string.
        binding.aboutVersionTv.text =
            "${getString(R.string.app_name)} ${info.versionName} (${info.longVersionCode})\nAndroid ${Build.VERSION.RELEASE}"
    }
}
