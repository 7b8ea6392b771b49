/*
 * Lists the student's apps from the repository. Each line shows the app name followed by a label
 * saying whether the package is installed, disabled or missing on this device.
 */
package com.zalnerex.launcher.user

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.databinding.ActivityApplicationBinding
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showLines

/**
 * The apps the platform gives the student, each with its state on this device.
 */
open class ApplicationActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityApplicationBinding = DataBindingUtil.setContentView(this, R.layout.activity_application)
        // The lambda receives the fetched list, and each package is checked against PackageManager
        // when the list arrives.
        request(UserRepository().reqStudentApps()) { apps ->
            binding.applicationLv.showLines(apps.map { "${it.appName}  ${state(it.packageName)}" })
        }
    }

    private fun state(packageName: String?): String {
        val info = try {
            // A null name becomes an empty one, so the lookup still runs and the catch below
            // handles a missing package.
            packageManager.getApplicationInfo(packageName ?: "", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return "未安装"
        }
        // An app that is installed but disabled gets the third label.
        return if (info.enabled) "已安装" else "已停用"
    }
}
