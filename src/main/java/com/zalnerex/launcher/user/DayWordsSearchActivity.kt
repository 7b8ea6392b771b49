/*
 * Searches day words. Each tap of the button sends the typed text as a "search" request and
 * replaces the list with the lines returned.
 */
package com.zalnerex.launcher.user

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.databinding.ActivityDayWordsSearchBinding
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showLines

/**
 * Finds the day words that contain a word.
 */
class DayWordsSearchActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityDayWordsSearchBinding = DataBindingUtil.setContentView(this, R.layout.activity_day_words_search)
        // No request runs before the first tap, and each further tap starts another request.
        binding.dayWordsSearchBtn.setOnClickListener {
            // The text is trimmed, so leading and trailing spaces don't change the query; an empty
            // box is still sent.
            request(UserRepository().reqDayWords("search", binding.dayWordsSearchEt.text.toString().trim())) {
                binding.dayWordsLv.showLines(it)
            }
        }
    }
}
