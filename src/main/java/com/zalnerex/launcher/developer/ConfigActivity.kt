/*
 * Shows a radio button for each environment in Configuration and checks the one whose name equals
 * the current description. Below it, a list shows the current environment, platform URL, app
 * version and package name. Pressing the button applies the checked environment, refreshes the
 * list, opens the login route and closes this page.
 */
package com.zalnerex.launcher.developer

import android.os.Bundle
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.config.ClientConfig
import com.zalnerex.launcher.common.config.Configuration
import com.zalnerex.launcher.databinding.ActivityConfigBinding
import com.zalnerex.launcher.router.ZRouter

/**
 * The environment config page (debug builds): choose an environment, see its properties, apply it
 * and go back to the login screen.
 */
class ConfigActivity : AbsActivity() {
    private lateinit var binding: ActivityConfigBinding
    private val adapter = TextListAdapter()

    override fun init(savedInstanceState: Bundle?) {
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.configToolbar.title = "环境配置"
        Configuration.environments.forEachIndexed { index, environment ->
            binding.configSegmentGroup.addView(RadioButton(this).apply {
                // Ids start at 1 because a RadioGroup reports -1 when nothing is checked. For
                // example, the environment at index 2 gets id 3 and is read back as environments[3
                // - 1].
                id = index + 1
                text = environment
                isChecked = environment == Configuration.getEnvironmentDesc()
            })
        }
        binding.configPropertyList.layoutManager = LinearLayoutManager(this)
        binding.configPropertyList.adapter = adapter
        binding.configBtn.setOnClickListener {
            val checked = binding.configSegmentGroup.checkedRadioButtonId
            // When nothing is checked (-1), the current environment stays as it is.
            if (checked > 0) {
                Configuration.setEnvironment(Configuration.environments[checked - 1])
            }
            // The list is refreshed so it shows the values after the change, before the page
            // closes.
            showProperties()
            ZRouter.build("/user/login").navigate(this)
            finish()
        }
        showProperties()
    }

    private fun showProperties() {
        adapter.items = listOf(
            "环境: ${Configuration.getEnvironmentDesc()}",
            "平台地址: ${Configuration.platformUrl}",
            "版本: ${ClientConfig.getAppVersion()}",
            "包名: ${ClientConfig.getPackageName()}"
        )
    }
}
