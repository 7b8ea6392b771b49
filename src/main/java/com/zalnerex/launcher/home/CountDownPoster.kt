/*
 * Posts the countdowns to the model's LiveData; a null list is posted as is.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.data.CountDown

/**
 * desc   : 发送倒计时
 */
suspend fun postCountDowns(model: HomeViewModel, countDowns: List<CountDown>?) {
    model.countDown.postValue(countDowns)
}
