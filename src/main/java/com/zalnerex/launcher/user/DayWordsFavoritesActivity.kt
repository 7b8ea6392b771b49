/*
 * Shows the student's favourite day words. The layout is set through data binding, then the
 * repository's "favorites" list is fetched and written into the list view line by line.
 */
package com.zalnerex.launcher.user

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.databinding.ActivityDayWordsFavoritesBinding
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showLines

/**
 * The day words the student keeps as favourites.
 */
class DayWordsFavoritesActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ActivityDayWordsFavoritesBinding = DataBindingUtil.setContentView(this, R.layout.activity_day_words_favorites)
        // The same reqDayWords call serves history and search; only the kind string differs.
        request(UserRepository().reqDayWords("favorites")) { binding.dayWordsLv.showLines(it) }
    }
}
