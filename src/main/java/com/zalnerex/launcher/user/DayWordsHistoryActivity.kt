/*
 * Shows past day words by fetching the repository's "history" list and writing it into the
 * layout's list view once the request returns.
 */
package com.zalnerex.launcher.user

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.databinding.ActivityDayWordsHistoryBinding
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showLines

/**
 * The past day words, newest first.
 */
class DayWordsHistoryActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityDayWordsHistoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_day_words_history)
        // Lines appear in the order the request returns them; nothing here sorts them.
        request(UserRepository().reqDayWords("history")) { binding.dayWordsLv.showLines(it) }
    }
}
