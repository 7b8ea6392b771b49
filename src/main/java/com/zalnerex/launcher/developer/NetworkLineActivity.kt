package com.zalnerex.launcher.developer

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.config.Configuration
import com.zalnerex.launcher.databinding.NetworkLineActBinding
import com.zalnerex.provider.core.db.CPVDRemoteConfig

/**
 * The server line page (debug builds): pick a line of the platform server, save it as the
 * platform URL setting, or clear the setting. With "remote", the lines the platform pushed are
 * listed too.
 */
class NetworkLineActivity : AbsActivity() {
    private lateinit var binding: NetworkLineActBinding
    private val selectedText by lazy { TextView(this) }
    private var picked: String? = null
    private val adapter = TextListAdapter { position -> pick(lines()[position]) }

    override fun init(savedInstanceState: Bundle?) {
        binding = NetworkLineActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.networkLineToolbar.title = "网络线路"
        binding.networkLineSelectedLayout.addView(selectedText)
        binding.networkLineRv.layoutManager = LinearLayoutManager(this)
        binding.networkLineRv.adapter = adapter
        binding.networkLineRemoteCb.setOnCheckedChangeListener { _, _ -> show() }
        binding.networkLineSaveBtn.setOnClickListener {
            picked?.let { System.setProperty(PLATFORM_URL, it) }
            show()
        }
        binding.networkLineClearBtn.setOnClickListener {
            System.clearProperty(PLATFORM_URL)
            picked = null
            show()
        }
        show()
    }

    /** The current line first, then the platform's lines when "remote" is checked. */
    private fun lines(): List<String> {
        val lines = linkedSetOf(Configuration.platformUrl)
        if (binding.networkLineRemoteCb.isChecked) {
            CPVDRemoteConfig.getConfig("networkLines", List::class.java)?.forEach { lines.add(it.toString()) }
        }
        return lines.toList()
    }

    private fun pick(line: String) {
        picked = line
        show()
    }

    private fun show() {
        adapter.items = lines()
        selectedText.text = "当前: ${Configuration.platformUrl}" + (picked?.let { "\n选择: $it" } ?: "")
    }

    private companion object {
        const val PLATFORM_URL = "platform.url"
    }
}
