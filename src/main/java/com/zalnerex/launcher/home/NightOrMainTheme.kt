/*
 * Picks a theme resource id: the night variant during curfew, the main one otherwise.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.common.data.entity.LongTimeAndNightForbid
import com.zalnerex.launcher.common.data.entity.PageTheme
import com.zalnerex.launcher.common.model.ModelFactory

/**
 * desc   : 根据宵禁状态选择夜间或主主题
 */
suspend fun nightOrMainTheme(pageTheme: PageTheme): Int {
    val nightForbid: LongTimeAndNightForbid.NightForbid? = ModelFactory.getControlModel().getNightForbid()
    // Having no night-forbid config counts as being outside curfew; the check uses the current
    // wall-clock time.
    return if (nightForbid == null || !nightForbid.isInCurfew(System.currentTimeMillis())) {
        pageTheme.getMain()
    } else {
        pageTheme.getNight()
    }
}
