/*
 * Lists the enabled exam count-downs as a multiple-choice list whose row checks mirror each
 * count-down's personal switch. Tapping a row copies the row's new check state into that
 * count-down. It then saves the count-downs through CountDownConfig and posts CountDownSwitchEvent
 * on the default EventBus.
 */
package com.zalnerex.launcher.user.countdown

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.event.EventObject
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.ActivityCountDownBinding
import org.greenrobot.eventbus.EventBus

/**
 * The exams' count-downs, each checked when the student shows it. A switch is saved in
 * CountDownConfig and posts CountDownSwitchEvent so the home screen follows.
 */
class CountDownActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityCountDownBinding = DataBindingUtil.setContentView(this, R.layout.activity_count_down)
        val config = CountDownConfig.getInstance()
        // Only enabled count-downs are shown, and a null list from the config shows none.
        val countDowns = config.countDowns.orEmpty().filter { it.isEnabled }
        // In multiple-choice mode the ListView itself keeps each row's check, which the click
        // handler reads back after the toggle.
        binding.countDownLv.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        binding.countDownLv.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            countDowns.map { "${it.examName}  ${it.examDate ?: ""}" })
        // Row positions equal indices in countDowns, because the adapter was built from the same
        // filtered list in the same order; the click handler depends on this too.
        countDowns.forEachIndexed { i, it -> binding.countDownLv.setItemChecked(i, it.isPersonalSwitchEnabled) }
        binding.countDownLv.setOnItemClickListener { _, _, position, _ ->
            countDowns[position].isPersonalSwitchEnabled = binding.countDownLv.isItemChecked(position)
            // Saves the config's full list rather than the filtered one, so disabled count-downs
            // are written back as well.
            config.saveCountDowns(config.countDowns.orEmpty())
            // Posted only after saving, so a receiver that reads CountDownConfig sees the new
            // switch.
            EventBus.getDefault().post(EventObject.CountDownSwitchEvent)
        }
    }
}
