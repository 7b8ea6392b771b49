/*
 * Lists the lines MyLog keeps, either all of them or only errors as the checkbox chooses, together
 * with their count and the newest error line. The clear button empties the kept lines and redraws
 * the page.
 */
package com.zalnerex.launcher.developer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.component.MyLog
import com.zalnerex.launcher.databinding.DebugActBinding

/**
 * The debug page: the lines MyLog keeps, all or errors only, and clearing them.
 */
class DebugActivity : AbsActivity() {
    private lateinit var binding: DebugActBinding
    private val adapter = TextListAdapter()

    override fun init(savedInstanceState: Bundle?) {
        binding = DebugActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.debugRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.debugRecyclerView.adapter = adapter
        binding.debugErrorLogBtn.setOnCheckedChangeListener { _, _ -> showLog() }
        binding.debugClearBtn.setOnClickListener {
            MyLog.clearKeptLines()
            showLog()
        }
        showLog()
    }

    private fun showLog() {
        val lines = MyLog.getKeptLines(binding.debugErrorLogBtn.isChecked)
        adapter.items = lines
        binding.debugLogContent.text = "共 ${lines.size} 条"
        // This always reads the error lines, whatever the checkbox says, and shows the last one;
        // with no errors the text is empty.
        binding.debugErrorContent.text = MyLog.getKeptLines(true).lastOrNull() ?: ""
    }
}
